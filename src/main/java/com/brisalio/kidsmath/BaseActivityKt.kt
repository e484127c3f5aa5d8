@file:JvmName("BaseActivityKt")

package com.brisalio.kidsmath

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException

var countAds = 0
/**
 * Shared by all activities: onPause clears play, and onResume sets it again.
 */
var mediaPlayerBG: MediaPlayer? = null
var play = true

fun playSoundWithNameBG(filename: String, context: Context?) {
    // One looping player for the whole app. A second call (MainActivity created again) keeps the
    // existing player; BaseActivity.onResume restarts it after onPause paused it.
    if (context == null || mediaPlayerBG != null) return
    val player = MediaPlayer()
    try {
        player.setDataSource(context, Uri.parse("android.resource://${context.packageName}/raw/$filename"))
        player.isLooping = true
        player.prepare()
        player.start()
        mediaPlayerBG = player
    } catch (e: IOException) {
        e.printStackTrace()
        player.release()
    }
}
