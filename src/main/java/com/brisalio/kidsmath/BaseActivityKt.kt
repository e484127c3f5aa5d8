@file:JvmName("BaseActivityKt")

package com.brisalio.kidsmath

import android.content.Context
import android.media.MediaPlayer

var countAds = 0
/**
 * Shared by all activities: onPause clears play, and onResume sets it again.
 */
var mediaPlayerBG: MediaPlayer? = null
var play = true

fun playSoundWithNameBG(filename: String, context: Context?) {
}
