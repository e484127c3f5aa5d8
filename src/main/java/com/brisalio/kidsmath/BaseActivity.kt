/*
 * Plays app sounds and loads and shows interstitial ads for the activities that extend
 * BaseActivity. A top-level function starts one shared looping background player held in
 * mediaPlayerBG. onPause pauses it and sets play to false, and onResume restarts it only when play
 * is false, so the music keeps going as the user moves between these activities. Each activity
 * also has its own short-sound player and an interstitial that must be loaded with loadAds or
 * loadAds_main before showAds can display it.
 */
package com.brisalio.kidsmath

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.io.IOException

var countAds = 0
var mediaPlayerBG: MediaPlayer? = null
/**
 * Tracks whether background music is running; false means onPause paused it and the next onResume
 * should restart it.
 */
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
        // Set only after start succeeds, so a failed prepare leaves mediaPlayerBG null and a later
        // call can try again.
        mediaPlayerBG = player
    } catch (e: IOException) {
        e.printStackTrace()
        player.release()
    }
}

open class BaseActivity : AppCompatActivity() {

    var mInterstitialAd: InterstitialAd? = null
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onResume() {
        super.onResume()
        if (null != mediaPlayerBG && !play) {
            play = true
            mediaPlayerBG?.start()
        }
    }

    fun loadAds() {
        // A second call reuses the existing InterstitialAd and only requests a new ad, so the unit
        // id from the first call stays.
        if (mInterstitialAd == null) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd?.adUnitId = trunggianID
            mInterstitialAd?.loadAd(
                AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build()
            )
        } else
            mInterstitialAd?.loadAd(
                AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build()
            )


    }

    fun loadAds_main() {
        // Same reuse as loadAds, so calling loadAds first keeps trunggianID here instead of
        // trunggianID2.
        if (mInterstitialAd == null) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd?.adUnitId = trunggianID2
            mInterstitialAd?.loadAd(
                AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build()
            )
        } else
            mInterstitialAd?.loadAd(
                AdRequest.Builder().tagForChildDirectedTreatment(true)
                    .build()
            )


    }

    fun showAds() {
        // Does nothing if no ad has been created or the loaded ad is not ready yet.
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != mediaPlayerBG) {
            mediaPlayerBG?.pause()
            // Setting this to false lets the next resumed activity's onResume restart the music.
            play = false
        }
    }

    fun playSoundWithName(filename: String) {
        // Stop and free the previous sound before starting a new one
        if (null != mediaPlayer) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer()
        val uri = "android.resource://$packageName/raw/$filename"
        try {
            mediaPlayer?.setDataSource(this, Uri.parse(uri))
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun playSoundWithSingle(filename: String) {
        // This local player is separate from mediaPlayer, so it can overlap that sound and
        // playSoundWithName never stops it. It frees itself when its sound ends.
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setOnCompletionListener { it.release() }
        val uri = "android.resource://$packageName/raw/$filename"
        try {
            mediaPlayer.setDataSource(this, Uri.parse(uri))
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
