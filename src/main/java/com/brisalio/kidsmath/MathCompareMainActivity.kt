/*
 * Runs the comparison menu screen. Each of four buttons stores a choice in the top-level
 * compareType and then opens MathCompareActivity, sometimes after an interstitial ad. A tap dims
 * its button and shows the loader. It then either calls pushVC directly, or shows the ad and hides
 * the buttons, and in that case the ad's close callback calls pushVC. pushVC starts the next
 * screen and, one second later, restores the buttons and hides the loader. countAds and
 * mInterstitialAd belong to BaseActivity and are shared with it.
 */
package com.brisalio.kidsmath

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import kotlinx.android.synthetic.main.activity_math_compare_main.*

var compareType : Int = 1

class MathCompareMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before anything touches adView, spin_kit or the buttons, because
        // the synthetic view properties resolve against this layout.
        setContentView(R.layout.activity_math_compare_main)

        // The banner request is tagged for child-directed treatment, matching the interstitial
        // reload in onAdClosed.
        val adRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        adView.loadAd(adRequest)

        this.setting()
        this.showLoader(false)
        loadAds_main()
        // The listener is attached only if loadAds_main left a non-null interstitial. Without one,
        // every tap fails the ad check and navigates directly.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.adListener = object : AdListener() {

                override fun onAdLoaded() {
                    Log.d("ADS", "onAdLoaded")
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.d("ADS", "onAdFailedToLoad")
                }

                override fun onAdOpened() {
                }

                // This only follows an ad shown from a tap. Calling pushVC here finishes the
                // navigation that the tap deferred while the ad was on screen.
                override fun onAdClosed() {
                    // Preload the next interstitial before continuing
                    mInterstitialAd?.loadAd(AdRequest.Builder().tagForChildDirectedTreatment(true).build())
                    pushVC()
                }

                override fun onAdLeftApplication() {
                }
            }
        }
    }

    /**
     * Toggles the spinner and its overlay together. GONE, rather than INVISIBLE, means they take
     * no layout space while hidden.
     */
    fun showLoader(show : Boolean) {
        if (show){
            spin_kit.visibility = View.VISIBLE
            viewLoader.visibility = View.VISIBLE
        }else{
            spin_kit.visibility = View.GONE
            viewLoader.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Must run after setContentView. It wires the home button and the four mode buttons.
     */
    fun setting(){
        btnHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap")
                // Delegates to the superclass back behaviour, bypassing any override of
                // onBackPressed in this class.
                super@MathCompareMainActivity.onBackPressed()
            }
        })
        btnCompare1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap_2")
                compareType = 1
                // The 0.7 alpha marks the tapped button until showBtn resets it to 1.0 in pushVC's
                // delayed restore.
                btnCompare1.alpha = 0.7f
                showLoader(true)
                // Show an interstitial on every 8th selection when one is ready
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded && (countAds % 8 == 0)) {
                    mInterstitialAd?.show()
                    // The buttons stay transparent behind the ad until pushVC's delayed restore,
                    // which runs after the ad closes.
                    hideBtn()
                }else{
                    pushVC()
                }
                // The counter rises after the check. With countAds at 0 the tap can show an ad,
                // taps at 1 through 7 go straight through, and 8 is eligible again. A tap whose ad
                // was not loaded still uses up its count.
                countAds = countAds + 1
            }
        })
        // Same flow as btnCompare1 with type 2. The listeners for types 3 and 4 below repeat it.
        btnCompare2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                compareType = 2
                playSoundWithName("z_tap_2")
                btnCompare2.alpha = 0.7f
                showLoader(true)
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded && (countAds % 8 == 0)) {
                    mInterstitialAd?.show()
                    hideBtn()
                }else{
                    pushVC()
                }
                countAds = countAds + 1
            }
        })
        btnCompare3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                compareType = 3
                playSoundWithName("z_tap_2")
                btnCompare3.alpha = 0.7f
                showLoader(true)
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded && (countAds % 8 == 0)) {
                    mInterstitialAd?.show()
                    hideBtn()
                }else{
                    pushVC()
                }
                countAds = countAds + 1
            }
        })
        btnCompare4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                compareType = 4
                playSoundWithName("z_tap_2")
                btnCompare4.alpha = 0.7f
                showLoader(true)
                if (mInterstitialAd != null && mInterstitialAd!!.isLoaded && (countAds % 8 == 0)) {
                    mInterstitialAd?.show()
                    hideBtn()
                }else{
                    pushVC()
                }
                countAds = countAds + 1
            }
        })
    }

    /**
     * Changes only alpha, so the buttons keep their place in the layout.
     */
    fun hideBtn(){
        btnCompare1.alpha =  0f
        btnCompare2.alpha =  0f
        btnCompare3.alpha =  0f
        btnCompare4.alpha =  0f
    }

    fun showBtn(){
        btnCompare1.alpha =  1.0f
        btnCompare2.alpha =  1.0f
        btnCompare3.alpha =  1.0f
        btnCompare4.alpha =  1.0f
    }

    /**
     * Every branch starts MathCompareActivity. The chosen mode reaches it only through
     * compareType. A value outside 1 to 4 starts nothing but still schedules the restore.
     */
    fun pushVC(){
        when (compareType) {
            1 ->  startActivity(Intent(this@MathCompareMainActivity, MathCompareActivity::class.java))
            2 ->  startActivity(Intent(this@MathCompareMainActivity, MathCompareActivity::class.java))
            3 ->  startActivity(Intent(this@MathCompareMainActivity, MathCompareActivity::class.java))
            4 ->  startActivity(Intent(this@MathCompareMainActivity, MathCompareActivity::class.java))
        }

        // Restore the menu once the next screen has been opened
        Handler().postDelayed(object : Runnable {
            override fun run() {
                showBtn()
                showLoader(false)
            }
        }, 1000)
    }
}
