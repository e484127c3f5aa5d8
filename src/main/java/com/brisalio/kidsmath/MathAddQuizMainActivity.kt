/*
 * Shows a menu of four addition-quiz buttons, each of which records a quiz type in addQuizType and
 * opens MathAddQuizActivity, sometimes with an interstitial ad first. A tap dims its button and
 * shows the loader. Then either the interstitial is shown and the buttons hidden, or pushVC runs
 * at once. When a shown ad closes, its listener requests a new ad and calls pushVC, so the quiz
 * opens on both paths. pushVC also posts a one-second task that restores the buttons and hides the
 * loader. countAds, addQuizType, subQuizType and mInterstitialAd are declared outside this class
 * and shared through it.
 */
package com.brisalio.kidsmath

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_math_add_quiz_main.*

class MathAddQuizMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_add_quiz_main)

        // The banner request is flagged as child-directed, matching the interstitial requests made
        // later.
        val adRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        adView.loadAd(adRequest)

        // Listeners are wired and the loader hidden before ads start loading.
        setting()
        showLoader(false)
        loadAds_main()

        // The listener is attached only if mInterstitialAd is non-null once loadAds_main returns.
        // If it is null, taps skip the ad branch and call pushVC directly.
        mInterstitialAd?.let {
            it.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    Log.d("ADS","onAdLoaded")
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.d("ADS","onAdFailedToLoad")
                }

                override fun onAdOpened() {}

                override fun onAdLeftApplication() {}

                // A fresh interstitial is requested before navigating, so it can load while the
                // quiz screen is open.
                override fun onAdClosed() {
                    mInterstitialAd?.loadAd(AdRequest.Builder().tagForChildDirectedTreatment(true).build())
                    pushVC()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the menu returns to the foreground, including coming back from a
        // quiz.
        subQuizType = 0
    }

    // The spinner and its overlay always switch together. GONE also removes them from layout.
    fun showLoader(show: Boolean){
        if (show) {
            spin_kit.visibility = View.VISIBLE
            viewLoader.visibility = View.VISIBLE
        } else {
            spin_kit.visibility = View.GONE
            viewLoader.visibility = View.GONE
        }
    }

    fun setting(){
        //set Btn
        btnHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap")
                // The super@ label reaches the superclass's onBackPressed from inside the
                // anonymous listener.
                super@MathAddQuizMainActivity.onBackPressed()
            }
        })
        btnCompare1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap_2")
                addQuizType = 1
                btnCompare1.alpha = .7f
                showLoader(true)
                // show an interstitial on every 8th tap if one is loaded
                if (mInterstitialAd != null) {
                    // The counter is read before it is incremented, so taps made while countAds is
                    // 0, 8, 16 and so on qualify. If no ad is loaded on such a tap, the next
                    // chance is eight taps later. All four buttons share this one counter.
                    if (mInterstitialAd!!.isLoaded && countAds %8 == 0) {
                        mInterstitialAd?.show()
                        // pushVC is not called here. It waits for onAdClosed, and the buttons stay
                        // hidden until then.
                        hideBtn()
                    } else {
                        pushVC()
                    }
                } else {
                    pushVC()
                }
                // The counter advances on every tap, whether or not an ad was shown.
                countAds = countAds + 1
            }
        })
        btnCompare2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This follows the same flow as btnCompare1, with only the quiz type changed.
                addQuizType = 2
                playSoundWithName("z_tap_2")
                btnCompare2.alpha = .7f
                showLoader(true)
                // show an interstitial on every 8th tap if one is loaded
                if (mInterstitialAd != null) {
                    if (mInterstitialAd!!.isLoaded && countAds %8 == 0) {
                        mInterstitialAd?.show()
                        hideBtn()
                    } else {
                        pushVC()
                    }
                } else {
                    pushVC()
                }
                countAds = countAds + 1
            }
        })
        btnCompare3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addQuizType = 3
                playSoundWithName("z_tap_2")
                btnCompare3.alpha = .7f
                showLoader(true)
                // show an interstitial on every 8th tap if one is loaded
                if (mInterstitialAd != null) {
                    if (mInterstitialAd!!.isLoaded && countAds %8 == 0) {
                        mInterstitialAd?.show()
                        hideBtn()
                    } else {
                        pushVC()
                    }
                } else {
                    pushVC()
                }
                countAds = countAds + 1
            }
        })

        btnCompare4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addQuizType = 4
                playSoundWithName("z_tap_2")
                btnCompare4.alpha = .7f
                showLoader(true)
                // show an interstitial on every 8th tap if one is loaded
                if (mInterstitialAd != null) {
                    if (mInterstitialAd!!.isLoaded && countAds %8 == 0) {
                        mInterstitialAd?.show()
                        hideBtn()
                    } else {
                        pushVC()
                    }
                } else {
                    pushVC()
                }
                countAds = countAds + 1
            }
        })
    }

    // Only opacity changes, so the buttons keep their place in the layout.
    fun hideBtn(){
        btnCompare1.alpha = 0f
        btnCompare2.alpha = 0f
        btnCompare3.alpha = 0f
        btnCompare4.alpha = 0f
    }
    // Full opacity also undoes the 0.7 dimming applied on tap.
    fun showBtn(){
        btnCompare1.alpha = 1f
        btnCompare2.alpha = 1f
        btnCompare3.alpha = 1f
        btnCompare4.alpha = 1f
    }

    fun pushVC(){
        //push to VC
        when (addQuizType) {
            1 -> {
                val intent = Intent(this@MathAddQuizMainActivity, MathAddQuizActivity::class.java)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this@MathAddQuizMainActivity, MathAddQuizActivity::class.java)
                startActivity(intent)
            }
            3 -> {
                val intent = Intent(this@MathAddQuizMainActivity, MathAddQuizActivity::class.java)
                startActivity(intent)
            }
            4 -> {
                val intent = Intent(this@MathAddQuizMainActivity, MathAddQuizActivity::class.java)
                startActivity(intent)
            }
        }
        // After 1000 ms the buttons and loader are reset, so the menu looks idle when the user
        // returns from the quiz.
        Handler().postDelayed(object: Runnable{
            override fun run() {
                showBtn()
                showLoader(false)
            }
        }, 1000)
    }
}
