/*
 * Builds the app's start menu: a welcome text typed out letter by letter, firework particle
 * bursts, a startup sound and background music, a banner ad, and eight buttons that each open one
 * math activity. Each button stores a number in state, and that number picks the activity to open.
 * The activity opens either after a short delay in pushVC or, for four of the buttons, after an
 * interstitial ad is closed. A launch counter kept in default SharedPreferences decides when the
 * rating dialog appears.
 */
package com.brisalio.kidsmath

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.plattysoft.leonids.ParticleSystem

import kotlinx.android.synthetic.main.activity_main.*

var idAds = "ca-app-pub-0000000000000000/0000000000"

/**
 * Shares mInterstitialAd, countAds, compareType and addQuizType with its base class and the
 * activities it opens, so changing their meaning affects more than this screen.
 */
class MainActivity: BaseActivity() {
    var showLoaderValue = false
    /**
     * Set on the first onResume, so the startup sound and typing animation play only once for this
     * activity instance, not each time the user comes back to the menu.
     */
    var itFirsyStart = false

    /**
     * Used up by repeat, which removes one character per step; once it is empty the typing cannot
     * replay.
     */
    var text = "Well come"
    /**
     * Activity selector, 1 to 8, read later by both pushVC and onAdClosed; it must be set before
     * either one runs.
     */
    var state = 1

    var intentPush = Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // The Float textSize setter uses scaled pixels, so 100 here is 100sp.
        lblCenter.textSize = 100.0f
        val tf = Typeface.createFromAsset(assets, "fonts/Crumble.ttf")
        lblCenter.setTypeface(lblCenter.typeface, Typeface.BOLD)
        lblCenter.setTypeface(tf)

        buttonSetting()
        showLoader(false)
        // The banner request is marked child-directed; the interstitial reload in onAdClosed
        // builds its request the same way.
        val adRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        adView.loadAd(adRequest)

        playSoundWithNameBG("bg_1", this)

        loadAds_main()


        // Navigation for the ad-gated buttons happens here rather than in the click handler, so
        // the chosen activity opens only after the user dismisses the ad.
        mInterstitialAd?.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Log.d("ADS", "onAdLoaded")
            }
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d("ADS", "onAdFailedToLoad")
            }

            override fun onAdOpened() {
            }

            override fun onAdLeftApplication() {
            }

            override fun onAdClosed() {
                // Requests the next interstitial first, so one can be loaded for a later tap.
                mInterstitialAd?.loadAd(AdRequest.Builder().tagForChildDirectedTreatment(true).build())
                // This mapping from state to activity must match the one in pushVC, including the
                // compareType and addQuizType values set for states 3 to 6.
                when(state){
                    1->{
                        var intent = Intent(this@MainActivity, MathCountingActivity::class.java)
                        startActivity(intent)
                    }
                    2->{
                        var intent = Intent(this@MainActivity, MathCompareMainActivity::class.java)
                        startActivity(intent)
                    }
                    3->{
                        compareType = 3
                        var intent = Intent(this@MainActivity, MathAddPuzzleActivity::class.java)
                        startActivity(intent)
                    }
                    4->{
                        compareType = 3
                        var intent = Intent(this@MainActivity, MathSubPuzzleActivity::class.java)
                        startActivity(intent)
                    }
                    5->{
                        addQuizType = 1
                        var intent = Intent(this@MainActivity, MathAddFunActivity::class.java)
                        startActivity(intent)
                    }
                    6->{
                        addQuizType = 1
                        var intent = Intent(this@MainActivity, MathSubFunActivity::class.java)
                        startActivity(intent)
                    }
                    7->{
                        var intent = Intent(this@MainActivity, MathAddQuizMainActivity::class.java)
                        startActivity(intent)
                    }
                    8->{
                        var intent = Intent(this@MainActivity, MathSubQuizMainActivity::class.java)
                        startActivity(intent)
                    }
                }
                // The click handler that showed the ad called hideBtn and showed the loader; this
                // restores both after 2 seconds.
                Handler().postDelayed(
                    {
                        showBtn()
                        showLoader(false)
                    },
                    2000
                )
            }
        })
        // Runs 2.1 seconds after creation, once each time the activity is created, so every cold
        // start counts once toward the rating prompt.
        Handler().postDelayed(
            {
                showRating()
            },
            2100
        )

    }

    override fun onResume() {
        super.onResume()
        // Puts back the normal counting image, because the click handler switches it to the tapped
        // image before leaving the screen.
        btnCounting.setBackgroundResource(R.drawable.ic_counting)
        if (!itFirsyStart){
            itFirsyStart = true
            playSoundWithName("startup")
            // The 700 ms wait lets the startup sound begin before the letters start to appear.
            Handler().postDelayed(
                {
                    repeat()
                },
                700
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Applies the fade transition only when the activity is really closing, not when it is
        // only covered by another activity.
        if (isFinishing) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }


    /**
     * Shows or hides the spinner together with the overlay view behind it.
     */
    fun showLoader(show: Boolean){
        if (show) {
            spin_kit.visibility = View.VISIBLE
            viewLoader.visibility = View.VISIBLE
        }else{
            spin_kit.visibility = View.GONE
            viewLoader.visibility = View.GONE
        }

    }

    /**
     * Counting, compare and the two quiz buttons always open their activity through pushVC. The
     * puzzle and fun buttons may show an interstitial first.
     */
    fun buttonSetting(){
        btnCounting.setOnClickListener {
            state = 1
            playSoundWithName("z_tap_2")
            btnCounting.setBackgroundResource(R.drawable.ic_counting_tap)
            pushVC()
            animationClick(btnCounting)
        }
        btnCompare.setOnClickListener {
            state = 2
            animationClick(btnCompare)
            playSoundWithName("z_tap_2")
            pushVC()
        }
        btnAddPuzzle.setOnClickListener {
            state = 3
            playSoundWithName("z_tap_2")

            // The ad is shown only when it is loaded and countAds is a multiple of 8. Starting
            // from 0, tap 1 shows the ad, taps 2 to 8 go straight through, and tap 9 shows it
            // again. If the ad is not loaded when the count is 0, the next chance comes at 8.
            if ((mInterstitialAd?.isLoaded == true) && (countAds % 8 == 0)){
                showLoader(true)
                showLoaderValue = false
                mInterstitialAd?.show()
                hideBtn()
            }else{
                animationClick(btnAddPuzzle)
                pushVC()
            }
            // Counts every tap on these four buttons whether or not an ad was shown, so the
            // every-eighth rule counts taps, not ads.
            countAds = countAds + 1
        }
        btnSubPuzzle.setOnClickListener {
            state = 4
            playSoundWithName("z_tap_2")

            if ((mInterstitialAd?.isLoaded == true) && (countAds % 8 == 0)){
                showLoader(true)
                showLoaderValue = false
                mInterstitialAd?.show()
                hideBtn()
            }else{
                animationClick(btnSubPuzzle)
                pushVC()
            }
            countAds = countAds + 1
        }
        btnAddFun.setOnClickListener {
            state = 5
            playSoundWithName("z_tap_2")

            if ((mInterstitialAd?.isLoaded == true) && (countAds % 8 == 0)){
                showLoader(true)
                showLoaderValue = false
                mInterstitialAd?.show()
                hideBtn()
            }else{
                animationClick(btnAddFun)
                pushVC()
            }
            countAds = countAds + 1
        }
        btnSubFun.setOnClickListener {
            state = 6
            playSoundWithName("z_tap_2")
            if ((mInterstitialAd?.isLoaded == true) && (countAds % 8 == 0)){
                showLoader(true)
                showLoaderValue = false
                mInterstitialAd?.show()
                hideBtn()
            }else{
                animationClick(btnSubFun)
                pushVC()
            }
            countAds = countAds + 1
        }
        btnAddQuiz.setOnClickListener {
            state = 7
            animationClick(btnAddQuiz)
            playSoundWithName("z_tap_2")
            pushVC()
        }
        btnSubQuiz.setOnClickListener {
            state = 8
            animationClick(btnSubQuiz)
            playSoundWithName("z_tap_2")
            pushVC()
        }
    }
    /**
     * Plays a single flip on the tapped button, lasting 800 ms.
     */
    fun animationClick(btn: Button){
        YoYo.with(Techniques.FlipInX)
            .duration(800)
            .repeat(0)
            .playOn(btn)
    }
    /**
     * Makes the buttons invisible while an interstitial is up; they are still in the layout and
     * can still be clicked.
     */
    fun hideBtn(){
        btnCounting.alpha = 0f
        btnCompare.alpha = 0f
        btnAddPuzzle.alpha = 0f
        btnSubPuzzle.alpha = 0f
        btnAddFun.alpha = 0f
        btnSubFun.alpha = 0f
        btnAddQuiz.alpha = 0f
        btnSubQuiz.alpha = 0f
    }
    fun showBtn(){
        btnCounting.alpha = 1.0f
        btnCompare.alpha = 1.0f
        btnAddPuzzle.alpha = 1.0f
        btnSubPuzzle.alpha = 1.0f
        btnAddFun.alpha = 1.0f
        btnSubFun.alpha = 1.0f
        btnAddQuiz.alpha = 1.0f
        btnSubQuiz.alpha = 1.0f
    }
    /**
     * The target activity opens 500 ms after the tap, so the tap sound and flip can start first.
     * At 2000 ms the buttons and loader are reset, so the menu looks normal when the user comes
     * back.
     */
    fun pushVC(){
        showLoader(true)
        showLoaderValue = false
        Handler().postDelayed(
            {
               // Must match the mapping in onAdClosed; a state outside 1 to 8 opens nothing, but
               // the loader is still cleared at 2000 ms.
               when(state){
                   1->{
                       var intent = Intent(this@MainActivity, MathCountingActivity::class.java)
                       startActivity(intent)
                   }
                   2->{
                       var intent = Intent(this@MainActivity, MathCompareMainActivity::class.java)
                       startActivity(intent)
                   }
                   3->{
                       compareType = 3
                       var intent = Intent(this@MainActivity, MathAddPuzzleActivity::class.java)
                       startActivity(intent)
                   }
                   4->{
                       compareType = 3
                       var intent = Intent(this@MainActivity, MathSubPuzzleActivity::class.java)
                       startActivity(intent)
                   }
                   5->{
                       addQuizType = 1
                       var intent = Intent(this@MainActivity, MathAddFunActivity::class.java)
                       startActivity(intent)
                   }
                   6->{
                       addQuizType = 1
                       var intent = Intent(this@MainActivity, MathSubFunActivity::class.java)
                       startActivity(intent)
                   }
                   7->{
                       var intent = Intent(this@MainActivity, MathAddQuizMainActivity::class.java)
                       startActivity(intent)
                   }
                   8->{
                       var intent = Intent(this@MainActivity, MathSubQuizMainActivity::class.java)
                       startActivity(intent)
                   }
               }
            },
            500
        )
        Handler().postDelayed(
            {
                showBtn()
                showLoader(false)
            },
            2000
        )
    }
    /**
     * Adds one character every 100 ms by calling itself until text is empty. Every call, including
     * the last one with empty text, also schedules the three bursts and the startView flash. For
     * the 9-character text that makes 10 calls, and each one schedules its own set.
     */
    fun repeat(){
        // Types the welcome text into the label one character at a time
        if (text.length != 0){
            var strNow = lblCenter.text.toString()
            strNow += text.first()
            // Drops the character just added, so text always holds only the characters still to be
            // typed.
            text = text.removeRange(0,1).toString()
            lblCenter.text = strNow
            Handler().postDelayed(
                {
                    repeat()
                },
                100
            )
        }

        // Burst times are counted from this call: 100, 300 and 600 ms, going from left to right.
        Handler().postDelayed(
            {
                animationFireWork(fireWord1)
            },
            100
        )
        Handler().postDelayed(
            {
                animationFireWork(fireWord2)
            },
            300
        )
        Handler().postDelayed(
            {
                animationFireWork(fireWord3)
            },
            600
        )

        // After 2 seconds startView fades in over 600 ms and then fades back out over 600 ms.
        Handler().postDelayed(
            {
                startView.animate().alpha(1f).setDuration(600).setInterpolator(
                    DecelerateInterpolator()
                ).withEndAction{
                    startView.animate().alpha(0f).setDuration(600)
                        .setInterpolator(AccelerateInterpolator()).start();
                }.start()
            },
            2000
        )


    }
    fun animationLeft(){
        var x = imgFrom.left
        var y = imgFrom.top
        var toX = fireWord1.left
        var toY = fireWord1.top

        imgFireLeft.x = x.toFloat()
        imgFireLeft.y = y.toFloat()
        imgFireLeft.visibility = View.VISIBLE
        imgFireLeft.animate().x(toX.toFloat()).y(toY.toFloat()).setDuration(1500)
        Handler().postDelayed(
            {
                animationLeft()
                imgFireLeft.visibility = View.GONE
                animationFireWork(fireWord1)
            },
            1800
        )
    }
    fun animationCenter(){
        var x = imgFrom.left
        var y = imgFrom.top
        var toX = fireWord2.left
        var toY = fireWord2.top

        imgFireCenter.x = x.toFloat()
        imgFireCenter.y = y.toFloat()
        imgFireCenter.visibility = View.VISIBLE
        imgFireCenter.animate().x(toX.toFloat()).y(toY.toFloat()).setDuration(1100)
        Handler().postDelayed(
            {
                animationCenter()
                animationFireWork(fireWord2)
            },
            1400
        )
    }
    fun animationRight(){
        var x = imgFrom.left
        var y = imgFrom.top
        var toX = fireWord3.left
        var toY = fireWord3.top

        imgFireRight.x = x.toFloat()
        imgFireRight.y = y.toFloat()
        imgFireRight.visibility = View.VISIBLE
        imgFireRight.animate().x(toX.toFloat()).y(toY.toFloat()).setDuration(1700)
        Handler().postDelayed(
            {
                animationRight()
                imgFireRight.visibility = View.GONE
                animationFireWork(fireWord3)
            },
            2000
        )
    }

    /**
     * Picks a white or pink star at random for each burst. The system holds up to 100 particles
     * that live 1000 ms each, and oneShot emits 70 of them at once from the given view. The view
     * is used as the emitter.
     */
    fun animationFireWork(sview: View?){
        var img_array = arrayOf(R.drawable.star_white,R.drawable.star_pink)
        var system = ParticleSystem(this, 100, img_array.random(), 1000)
        system.setScaleRange(0.1f, 1.3f)
        system.setSpeedRange(0.1f, 0.25f)
        system.setRotationSpeedRange(90f, 180f)
        system.setFadeOut(500, AccelerateInterpolator())
        system.oneShot(sview, 70)
    }

    /**
     * The counter starts at 0 by default. The first two calls save 1 and then 2, and the third
     * call, which reads 2, shows the dialog. If the user agrees while online, the value becomes 4,
     * and later calls just add 1 from there, so it never shows again. Declining, or agreeing while
     * offline, leaves the value at 2, so the dialog comes back on every launch.
     */
    fun showRating(){

        if (getCache("rate") == 2){
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("Rate us")
            builder.setMessage("We're glad you're enjoying using our app! Would you mind giving us a review in the google play? It readlly helps us out! Thanks for your support :)")
            builder.setPositiveButton("Sure, take me there") { dialog, id ->
                gotostore()
                // Network state is checked after the store is opened; the prompt counts as done
                // only when a connection is present.
                if (isNetworkAvailable()){
                    saveValueCache("rate", 4)
                }
            }
            // The empty handler only closes the dialog and leaves the counter unchanged.
            builder.setNeutralButton("No, Thanks") { dialog, id ->

            }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()

        }else{
            saveValueCache("rate", getCache("rate") + 1)
        }

    }

    /**
     * Tries the market scheme first. If no installed app can handle it, startActivity throws
     * ActivityNotFoundException and the web store address is opened instead.
     */
    fun gotostore(){
        val appPackageName = this.getPackageName() // package name of the app
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
    /**
     * Returns 0 for a missing key, which is the starting point of the rating counter.
     */
    fun getCache(key: String): Int {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(
            key, 0
        )
    }
    fun saveValueCache(key: String, value: Int){
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt(key, value)
        // commit writes to disk synchronously on the calling thread, so the new value is stored
        // before this returns.
        editor.commit()
    }
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE)
        // Treats a missing service or no active network as offline.
        return if (connectivityManager is ConnectivityManager) {
            val networkInfo: NetworkInfo? =
                connectivityManager.activeNetworkInfo
            networkInfo?.isConnected ?: false
        } else false
    }
}
