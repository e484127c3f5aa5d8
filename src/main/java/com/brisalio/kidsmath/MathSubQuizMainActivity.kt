/*
 * Menu screen with four buttons. Each button picks a quiz variant by setting subQuizType to 1–4
 * and then opens MathSubQuizActivity. A tap plays a sound, dims that button and shows the loader.
 * If the interstitial is loaded and countAds is a multiple of 8, the ad is shown and all buttons
 * are hidden; otherwise pushVC runs at once. When an ad was shown, navigation waits for
 * onAdClosed, which reloads the ad and then calls pushVC. pushVC starts the quiz and restores the
 * buttons and loader one second later. subQuizType, countAds and mInterstitialAd are declared
 * outside this class and shared with it.
 */
package com.brisalio.kidsmath

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class MathSubQuizMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_math_sub_quiz_main)

        // Gửi tagForChildDirectedTreatment to Admob
        val adRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        setting()
        loadAds_main()
        // The loader starts hidden; taps show it and pushVC hides it again.
        this.showLoader(false)
        // The listener is attached only if the interstitial exists when onCreate runs. With no
        // listener, closing an ad does not call pushVC.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    Log.d("ADS", "onAdLoaded")
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.d("ADS", "onAdFailedToLoad")
                }

                // Requests the next ad with the same child-directed tag, then performs the
                // navigation the tap put off while the ad was on screen.
                override fun onAdClosed() {
                    mInterstitialAd?.loadAd(
                        AdRequest.Builder().tagForChildDirectedTreatment(true).build()
                    )
                    pushVC()
                }

                override fun onAdLeftApplication() {
                }

                override fun onAdOpened() {
                }
            })

        }
    }

    public override fun onResume() {
        super.onResume()
        // addQuizType is cleared each time this screen returns to the foreground.
        addQuizType = 0
    }

    fun showLoader(flag: Boolean) {
        if (flag) {
            val spinner = findViewById<SpinKitView>(R.id.spin_kit)
            spinner.setVisibility(View.VISIBLE)
            val viewLoader = findViewById<FrameLayout>(R.id.viewLoader)
            viewLoader.setVisibility(View.VISIBLE)
        } else {
            val spinner = findViewById<SpinKitView>(R.id.spin_kit)
            spinner.setVisibility(View.GONE)
            val viewLoader = findViewById<FrameLayout>(R.id.viewLoader)
            viewLoader.setVisibility(View.GONE)
        }
    }


    fun setting() {

        val btnBack = findViewById<android.widget.Button>(R.id.btnHome)
        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                playSoundWithName("z_tap")

                // Routes the Home button through the activity's normal back handling.
                super@MathSubQuizMainActivity.onBackPressed()

            }

        })
        val btnAddSub = findViewById<android.widget.Button>(R.id.btnCompare1)
        btnAddSub.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {

                playSoundWithName("z_tap_2")
                // Must be set before pushVC runs, because pushVC reads it to choose what to start.
                subQuizType = 1;
                val b = findViewById<android.widget.Button>(R.id.btnCompare1)
                // A dimmed 0.7 alpha marks the pressed button until showBtn sets it back to 1.0.
                b.alpha = 0.7f;
                showLoader(true)
                // Interstitial is shown on every 8th tap when loaded
                if (mInterstitialAd?.isLoaded == true && countAds % 8 == 0) {
                    mInterstitialAd?.show()
                    hideBtn();
                } else {
                    pushVC()
                }
                // Incremented after the check. With a loaded ad, count 0 shows an ad, counts 1–7
                // go straight to the quiz and count 8 shows an ad again. If no ad is loaded at
                // count 0, the counter still advances, so the next chance is count 8.
                countAds++
            }

        })
        val btnMultiDiv = findViewById<android.widget.Button>(R.id.btnCompare2)
        btnMultiDiv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                subQuizType = 2;
                playSoundWithName("z_tap_2")
                val b = findViewById<android.widget.Button>(R.id.btnCompare2)
                b.alpha = 0.7f;
                showLoader(true)
                if (mInterstitialAd?.isLoaded == true && countAds % 8 == 0) {
                    mInterstitialAd?.show()
                    hideBtn();
                } else {
                    pushVC()
                }

                countAds++


            }

        })
        val btnOperator = findViewById<android.widget.Button>(R.id.btnCompare3)
        btnOperator.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                subQuizType = 3;
                playSoundWithName("z_tap_2")
                val b = findViewById<android.widget.Button>(R.id.btnCompare3)
                b.alpha = 0.7f;
                showLoader(true)
                if (mInterstitialAd?.isLoaded == true && countAds % 8 == 0) {
                    mInterstitialAd?.show()
                    hideBtn();
                } else {
                    pushVC()
                }

                countAds++


            }

        })


        val btnNumberLine = findViewById<android.widget.Button>(R.id.btnCompare4)

        btnNumberLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                subQuizType = 4;
                playSoundWithName("z_tap_2")
                val b = findViewById<android.widget.Button>(R.id.btnCompare4)
                b.alpha = 0.7f;
                showLoader(true)
                if (mInterstitialAd?.isLoaded == true && countAds % 8 == 0) {
                    mInterstitialAd?.show()
                    hideBtn();
                } else {
                    pushVC()
                }

                countAds++

            }

        })


    }

    /**
     * Sets all four buttons fully transparent while the interstitial is on screen; showBtn
     * reverses it.
     */
    fun hideBtn() {
        val b1 = findViewById<android.widget.Button>(R.id.btnCompare1)
        b1.alpha = 0.0f;
        val b2 = findViewById<android.widget.Button>(R.id.btnCompare2)
        b2.alpha = 0.0f;
        val b3 = findViewById<android.widget.Button>(R.id.btnCompare3)
        b3.alpha = 0.0f;
        val b4 = findViewById<android.widget.Button>(R.id.btnCompare4)
        b4.alpha = 0.0f;

    }

    fun showBtn() {
        val b1 = findViewById<android.widget.Button>(R.id.btnCompare1)
        b1.alpha = 1.0f;
        val b2 = findViewById<android.widget.Button>(R.id.btnCompare2)
        b2.alpha = 1.0f;
        val b3 = findViewById<android.widget.Button>(R.id.btnCompare3)
        b3.alpha = 1.0f;
        val b4 = findViewById<android.widget.Button>(R.id.btnCompare4)
        b4.alpha = 1.0f;

    }


    /**
     * All four branches start the same activity, so the variant reaches it only through
     * subQuizType. Any other value starts nothing, but the delayed reset below still runs.
     */
    fun pushVC() {

        if(subQuizType==1){
            val intent = Intent(this@MathSubQuizMainActivity, MathSubQuizActivity::class.java)
            startActivity(intent)
        }else if(subQuizType==2){
            val intent = Intent(this@MathSubQuizMainActivity, MathSubQuizActivity::class.java)
            startActivity(intent)

        }else if(subQuizType==3){
            val intent = Intent(this@MathSubQuizMainActivity, MathSubQuizActivity::class.java)
            startActivity(intent)

        }else if(subQuizType==4){
            val intent = Intent(this@MathSubQuizMainActivity, MathSubQuizActivity::class.java)
            startActivity(intent)

        }


        // Handler() binds to the calling thread's looper, the main thread here. After 1000 ms it
        // restores the buttons and hides the loader, so the menu is usable when the user comes
        // back.
        val handler = Handler()
        handler.postDelayed({
            showBtn();
            showLoader(false);
        }, 1000)

    }
}
