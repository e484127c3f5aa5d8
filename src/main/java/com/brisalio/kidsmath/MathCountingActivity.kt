/*
 * Runs a counting quiz: each lesson fills a grid with copies of one randomly chosen picture, with
 * the count taken in order from listAllNumber, and the child answers with one of four number
 * buttons aimed at the answer slot on the table. updateData builds each round through calData,
 * getRowColum and genAnswer, then hands currentList to the grid adapter. checkAnswer judges an
 * answer from the move flag and checkPosition's test of xLast and yLast. nextQuestion advances
 * currentLession and wraps to the first lesson after the last. Text-to-speech reads the question,
 * tapped cells and results, while Handler-posted loops drive the hint finger and the label pulses.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.AdapterView
import android.widget.Button

import com.brisalio.kidsmath.Adapter.ImageAdapter
import com.brisalio.kidsmath.Modal.ImageModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.plattysoft.leonids.ParticleSystem

import kotlinx.android.synthetic.main.activity_math_counting.*

import java.util.Locale

class MathCountingActivity : BaseActivity() {

    /**
     * Objects shown on the table for the current lesson; its size is the correct answer, and
     * calData replaces it with a fresh list each round.
     */
    var currentList = ArrayList<ImageModel>()
    /**
     * Grid shape; starts at 4x4, updateData switches non-tablets to 6 columns by 5 rows, and
     * getRowColum then overrides both for counts 1 to 20.
     */
    var numberOfRow = 4
    var numberOfColum = 4

    var count = 5
    /**
     * Index into listAllNumber of the lesson on screen; nextQuestion keeps it in 0 until size - 1.
     */
    var currentLession = 0

    var listLearned = ArrayList<ImageModel>()
    var listAllNumber = ArrayList<Int>()
    var listLearning = ArrayList<Int>()

    var objs = ArrayList<ImageModel>()


    /**
     * Set by genAnswer to currentList.size, the number the correct button shows.
     */
    var ansCorrect = 0
    /**
     * Which of buttons A to D (0 to 3) holds the correct number; genAnswer sets it and
     * showSolution uses it to place the hint finger.
     */
    var indexIDAnswer = 0

    lateinit var mTTS: TextToSpeech
    var timesPlay = 0

    private var mTarget: View? = null
    private var rope: YoYo.YoYoString? = null


    /**
     * Order matters: obj must fill objs before updateData's calData picks from it, and
     * settingGridView must install the adapter before updateData casts gridView.adapter, or the
     * safe cast yields null and the grid keeps an empty list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_counting)

        val adRequest = AdRequest.Builder()
            .tagForChildDirectedTreatment(true)
            .build()
        adView.loadAd(adRequest)

        // Each entry is the number of objects in one lesson, so the list length (37) is the lesson
        // total shown as "n/37" in lblLession.
        listAllNumber.addAll(listOf(2, 3, 8, 6, 18, 10, 4, 3, 12, 16, 20, 19, 11, 14, 12, 8, 19, 18, 19, 7, 5, 18, 1,2,12,7,20,16,18,17,11,6,18,14,13,10,19))
        listLearning = listAllNumber.clone() as ArrayList<Int>
        obj()
        setupData()
        settingButton()
        settingGridView()
        btnNext.visibility = View.GONE
        imgMove.visibility = View.GONE
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE

        imgMove.alpha = 0.9f

        // Zero-length fade-outs hide the result and finish panels at once, so later
        // animationFadeIn calls can fade them back in.
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewResult)
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewFinish)
        updateData()
        // mTTS is assigned right after updateData; the question that updateData queues to speak
        // runs 400 ms later, by which time the lateinit field is set.
        mTTS = TextToSpeech(applicationContext, TextToSpeech.OnInitListener { status ->
            // if No error is found then only it will run
            if (status != TextToSpeech.ERROR) {
                mTTS.setLanguage(Locale.US)
                mTTS.setSpeechRate(0.8f)
            }
        })

        // Delayed so the first layout pass has set the view positions and heights that
        // showSolution reads.
        Handler().postDelayed({
            showSolution()
        }, 310)
        loadAds()
    }

    override fun onDestroy() {
        // Releases the speech engine; onCreate always assigns mTTS, so the lateinit field is set
        // here.
        mTTS.shutdown()
        super.onDestroy()
    }

    fun settingGridView() {
        gridView.adapter = ImageAdapter(this, currentList, "")

        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, v, position, id -> didSelectedItemGridview(position) }

    }

    /**
     * Tapping a cell speaks its 1-based position, so touching objects in order counts them aloud;
     * position 4 says "5".
     */
    fun didSelectedItemGridview(position: Int) {

        mTTS.speak((position + 1).toString(), TextToSpeech.QUEUE_FLUSH, null)

        val adapter = gridView.adapter as? ImageAdapter
        adapter?.indexSelected = position

        // Reassigning the same adapter makes the grid rebuild its cells, so the new indexSelected
        // is drawn.
        gridView.invalidate()
        gridView.adapter = adapter


    }

    /**
     * Wraps to lesson 0 after the last one, which is how btnRestart, shown only on the final
     * lesson, starts over.
     */
    fun nextQuestion() {
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE
        if (currentLession < listAllNumber.size - 1) {
            currentLession += 1
        } else {
            currentLession = 0
        }
        btnAnswer.setBackgroundResource(R.drawable.bg_btn_ques)
        btnAnswer.text = ""
        // The table slides out for 300 ms and the second post slides it back in once that ends,
        // while updateData swaps the contents in between.
        YoYo.with(Techniques.SlideOutLeft).duration(300).repeat(0).playOn(viewTable)

        Handler().postDelayed({
            YoYo.with(Techniques.SlideInRight).duration(300).repeat(0).playOn(viewTable)
        }, 300)


        animationFadeIn(viewResult, false)
        updateData()

        btnNext.visibility = View.GONE
        gridView.visibility = View.VISIBLE
        btnAnswerA.visibility = View.VISIBLE
        btnAnswerB.visibility = View.VISIBLE
        btnAnswerC.visibility = View.VISIBLE
        btnAnswerD.visibility = View.VISIBLE

    }

    var xStart = 0f
    var yStart = 0f
    var xEnd = 0f
    var yEnd = 0f
    var widthItem = 0f

    // true when the dragged answer overlaps the answer slot on the table
    fun checkPosition(): Boolean {
        var rectViewTableStartX = viewTable.left + btnAnswer.left - 20
        var rectViewTableStartY = viewTable.top + btnAnswer.top - 20
        var rectViewTableEndX = viewTable.left + btnAnswer.left + btnAnswer.width + 20
        var rectViewTableEndY = viewTable.top + btnAnswer.top + btnAnswer.height + 20

        var isIn = false


        // Point tested: (xLast, yLast) itself.
        if (xLast >= rectViewTableStartX && xLast <= rectViewTableEndX && yLast >= rectViewTableStartY && yLast <= rectViewTableEndY) {
            isIn = true
        }

        // Point tested: the centre of a button-sized square whose corner is at (xLast, yLast).
        if (xLast + btnAnswerA.width / 2 >= rectViewTableStartX && xLast + btnAnswerA.width / 2 <= rectViewTableEndX && yLast + btnAnswerA.width / 2 >= rectViewTableStartY && yLast + btnAnswerA.width / 2 <= rectViewTableEndY) {
            isIn = true
        }

        if (xLast + btnAnswerA.width >= rectViewTableStartX && xLast + btnAnswerA.width <= rectViewTableEndX && yLast + btnAnswerA.width / 2 >= rectViewTableStartY && yLast + btnAnswerA.width / 2 <= rectViewTableEndY) {
            isIn = true
        }

        // This point and the one at 184 probe one full width to the left and above, so a drop
        // slightly past the slot still counts.
        if (xLast - btnAnswerA.width >= rectViewTableStartX && xLast - btnAnswerA.width <= rectViewTableEndX && yLast + btnAnswerA.width / 2 >= rectViewTableStartY && yLast + btnAnswerA.width / 2 <= rectViewTableEndY) {
            isIn = true
        }

        if (xLast + btnAnswerA.width / 2 >= rectViewTableStartX && xLast + btnAnswerA.width / 2 <= rectViewTableEndX && yLast + btnAnswerA.width >= rectViewTableStartY && yLast + btnAnswerA.width <= rectViewTableEndY) {
            isIn = true
        }

        if (xLast + btnAnswerA.width / 2 >= rectViewTableStartX && xLast + btnAnswerA.width / 2 <= rectViewTableEndX && yLast - btnAnswerA.width >= rectViewTableStartY && yLast - btnAnswerA.width <= rectViewTableEndY) {
            isIn = true
        }

        // The "- 2" keeps the far edge just inside the button's own span.
        if (xLast + btnAnswerA.width - 2 >= rectViewTableStartX && xLast + btnAnswerA.width - 2 <= rectViewTableEndX && yLast >= rectViewTableStartY && yLast <= rectViewTableEndY) {
            isIn = true
        }

        if (xLast >= rectViewTableStartX && xLast <= rectViewTableEndX && yLast + btnAnswerA.width - 2 >= rectViewTableStartY && yLast + btnAnswerA.width - 2 <= rectViewTableEndY) {
            isIn = true
        }

        if (xLast + btnAnswerA.width - 2 >= rectViewTableStartX && xLast + btnAnswerA.width - 2 <= rectViewTableEndX && yLast + btnAnswerA.width - 2 >= rectViewTableStartY && yLast + btnAnswerA.width - 2 <= rectViewTableEndY) {
            isIn = true
        }

        return isIn
    }

    /**
     * A correct answer needs three things: the two ids equal, move true, and checkPosition finding
     * the drop over the slot. A wrong id, a drop elsewhere or a plain tap all fall to the else
     * branch.
     */
    fun checkAnswer(ansId: Int, ansSelected: Int, btn: Button?): Boolean {
        var correct = false
        if (ansId == ansSelected) {
            if (move) {
                if (checkPosition()) {
                    imgMove.visibility = View.GONE
                    correct = true
                    playSoundWithName("z_correct")
                }
            }
        }

        if (correct) {


            YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)
            animationCorrect(btnAnswer)


            animationFadeIn(viewResult, true)

            btnNext.visibility = View.VISIBLE
            btnAnswerA.visibility = View.GONE
            btnAnswerB.visibility = View.GONE
            btnAnswerC.visibility = View.GONE
            btnAnswerD.visibility = View.GONE

            var text = ""
            // Example: 1 Car gives "There is 1 Car"; 5 Cars gives "There are 5 Cars", with the
            // plural formed by appending "s".
            if (currentList.size == 1) {
                text = "There is " + currentList.size.toString() + " " + currentList[0].objName
            } else {
                text = "There are " + currentList.size.toString() + " " + currentList[0].objName + "s"
            }
            lblResult.text = text
            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)

            btnAnswer.setBackgroundResource(R.drawable.bg_btn_6)
            btnAnswer.text = currentList.size.toString()
            YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(btnAnswer)

            // On the last lesson the finish panel replaces Next with Back Home and Restart,
            // fireworks play, and showAds runs 1 s later.
            if (currentLession == listAllNumber.size - 1) {
                playSoundWithName("fireword")
                animationFadeIn(viewFinish, true)
                winAnimation()

                btnBackHome.visibility = View.VISIBLE
                btnRestart.visibility = View.VISIBLE

                gridView.visibility = View.GONE
                btnNext.visibility = View.GONE

                mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)

                Handler().postDelayed({
                    showAds()
                }, 1000)
            }

        } else {
            // With move true the answer was wrong or missed the slot, so the fail sound plays.
            // With move false the button was only tapped, so its number is read out.
            if (move) {
                playSoundWithName("fail")

            } else {
                mTTS.speak(btn?.text.toString(), TextToSpeech.QUEUE_FLUSH, null)
            }
            YoYo.with(Techniques.FlipInY).duration(1000).repeat(0).playOn(btn)
        }

        return correct
    }

    /**
     * Only when solutionCount is 1: puts a finger image on the button that holds the correct
     * answer and animates it toward the slot on the table. Any other value hides it. Every
     * button's Y uses the same formula, centring a btnAnswerD-height button in a viewAnswer-height
     * strip that ends at viewTable's bottom edge.
     */
    fun showSolution() {
        if (solutionCount == 1) {
            var startX = viewTable.x + btnAnswer.x
            var startY = viewTable.y + btnAnswer.y

            var endX = 0f
            var endY = 0f
            when (indexIDAnswer) {
                0 -> {
                    endX = viewTable.x + btnAnswerA.x
                    endY = viewTable.y + viewTable.height + (viewAnswer.height - btnAnswerD.height) / 2 - viewAnswer.height
                }
                1 -> {
                    endX = viewTable.x + btnAnswerB.x
                    endY = viewTable.y + viewTable.height + (viewAnswer.height - btnAnswerD.height) / 2 - viewAnswer.height
                }
                2 -> {
                    endX = viewTable.x + btnAnswerC.x
                    endY = viewTable.y + viewTable.height + (viewAnswer.height - btnAnswerD.height) / 2 - viewAnswer.height
                }
                3 -> {
                    endX = viewTable.x + btnAnswerD.x
                    endY = viewTable.y + viewTable.height + (viewAnswer.height - btnAnswerD.height) / 2 - viewAnswer.height
                }

            }

            imgSolution.x = endX
            imgSolution.y = endY

            imgSolution.visibility = View.VISIBLE
            imgSolution.setBackgroundResource(R.drawable.ic_finger)
            imgSolution.text = ""


            // animationSolution takes the destination first, so the finger travels from the answer
            // button (end values) up to btnAnswer on the table (start values).
            animationSolution(startX, startY, endX, endY)


        } else {
            imgSolution.clearAnimation()
            imgSolution.visibility = View.GONE
        }
    }

    /**
     * Here (x, y) is the point moved to and (fromX, fromY) the point each pass restarts from; each
     * pass posts the next one.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float) {
        if (solutionCount == 1) {
            imgSolution.x = fromX
            imgSolution.y = fromY

            // Duration matches the 1300 ms repost, so each pass starts as the previous one ends.
            // The loop stops on the first tick where solutionCount is no longer 1 or the screen
            // is gone.
            imgSolution.animate().x(x).y(y).setDuration(1300)
            Handler().postDelayed({
                if (solutionCount == 1 && !isDestroyed) {
                    animationSolution(x, y, fromX, fromY)
                } else {
                    imgSolution.visibility = View.GONE
                    imgSolution.clearAnimation()
                }
            }, 1300)

        } else {
            imgSolution.visibility = View.GONE
            imgSolution.clearAnimation()
        }

    }

    /**
     * Both directions run for 400 ms; fadeIn false plays a fade-out.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean) {
        if (fadeIn) {
            YoYo.with(Techniques.FadeIn).duration(400).repeat(0).playOn(view)
        } else {
            YoYo.with(Techniques.FadeOut).duration(400).repeat(0).playOn(view)
        }


    }

    /**
     * Last pointer position, read by checkPosition as the drop point.
     */
    var xLast = 0f
    var yLast = 0f
    /**
     * Tells checkAnswer whether the button was moved (judged by position) or only tapped (number
     * spoken).
     */
    var move = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    fun settingButton() {
        var fontMain = Typeface.createFromAsset(this.getAssets(), "fonts/Crumble.ttf")
        lblMessage.setTypeface(btnAnswer.getTypeface(), Typeface.BOLD);
        lblMessage.setTypeface(fontMain);
        lblResult.setTypeface(fontMain);

        // The table and each answer button get their own touch listener, and each answer listener
        // receives this activity.
        viewTable.setOnTouchListener(CountingFrameTouchListener())

        btnHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                playSoundWithName("z_tap_2")
                onBackPressed()
            }

        })

        btnNext.setOnClickListener {
            playSoundWithName("z_tap_2")
            nextQuestion()
        }

        btnBackHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                playSoundWithName("z_tap_2")
                // Fades the finish panel out before leaving the screen.
                animationFadeIn(viewFinish, false)
                onBackPressed()
            }

        })

        btnRestart.setOnClickListener {
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish, false)
            nextQuestion()
        }

        btnAnswerA.setOnTouchListener(CountingAnswerATouchListener(this))
        btnAnswerB.setOnTouchListener(CountingAnswerBTouchListener(this))
        btnAnswerC.setOnTouchListener(CountingAnswerCTouchListener(this))
        btnAnswerD.setOnTouchListener(CountingAnswerDTouchListener(this))


        // Started once here; each call queues the next through startRepeatAnimationA, so a second
        // call would run a second overlapping cycle.
        animationA()
    }


    fun animationImgMove() {
        // The repeat count of 5000 keeps imgMove pulsing for the length of any session.
        YoYo.with(Techniques.Pulse).duration(300).repeat(5000).playOn(imgMove)
    }

    /**
     * Three-second cycle: lblAnswer3 pulses first, then 0, 1 and 2 follow at 300 ms steps before
     * animationA runs again, until the screen is destroyed.
     */
    fun startRepeatAnimationA() {
        Handler().postDelayed({
            if (!isDestroyed) animationA()
        }, 3000)

        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblAnswer0)
        }, 300)

        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblAnswer1)
        }, 600)

        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblAnswer2)
        }, 900)
    }

    fun animationA() {
        YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblAnswer3)
        startRepeatAnimationA()
    }

    /**
     * Three more firework bursts at 1 s, 2 s and 3 s follow the one checkAnswer plays at once.
     */
    fun winAnimation() {

        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(fireFlower)
        }, 1000)


        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(fireFlower)
        }, 2000)

        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(fireFlower)
        }, 3000)
    }

    /**
     * Two Leonids particle systems, pink and white stars, each allow up to 100 particles living
     * 1500 ms, and oneShot emits 70 from the given view.
     */
    fun animationCorrect(sview: View?) {

        ParticleSystem(this, 100, R.drawable.star_pink, 1500).apply {
            setScaleRange(0.7f, 1.3f)
            setSpeedRange(0.1f, 0.25f)
            setRotationSpeedRange(90f, 180f)
            setFadeOut(200, AccelerateInterpolator())
            oneShot(sview, 70)
        }

        // Star white
        ParticleSystem(this, 100, R.drawable.star_white, 1500).apply {
            setScaleRange(0.7f, 1.3f)
            setSpeedRange(0.1f, 0.25f)
            setRotationSpeedRange(90f, 180f)
            setFadeOut(200, AccelerateInterpolator())
            oneShot(sview, 70)
        }

    }

    /**
     * Rebuilds the round: labels btnAnswer with "?", sets the grid shape, makes new objects and
     * answers, sizes cells, and queues the spoken question.
     */
    fun updateData() {
        // Only screenHeight (210 dp) feeds the cell size; at density 2 it is 420 px.
        var screenWidth = dpsToPixels(this, 250)
        var screenHeight = dpsToPixels(this, 210)

        btnAnswer.setBackgroundResource(R.drawable.bg_btn_12)
        btnAnswer.text = "?"

        if (!isTablet(this)) {
            numberOfColum = 6
            numberOfRow = 5
        }

        calData()
        getRowColum()

        genAnswer()

        widthItem = ((0f - ((numberOfRow - 1) * 2) - 6) / numberOfRow)



        gridView.numColumns = numberOfColum

        var layoutParams = gridView.layoutParams

        gridView.isVerticalScrollBarEnabled = false
        gridView.isHorizontalScrollBarEnabled = false


        var adapter = gridView.adapter as? ImageAdapter
        adapter?.imagelist = currentList

        // Integer cell width: (H - 2 px gap per inner column - 6) / columns. Example: H 420, 4
        // columns gives (420 - 6 - 6) / 4 = 102 px.
        adapter?.widthItem = ((screenHeight - ((numberOfColum - 1) * 2) - 6) / numberOfColum)

        gridView.invalidate()
        gridView.adapter = adapter


        Handler().postDelayed({
            // currentList is never empty here, because every lesson count is at least 1 and
            // calData adds that many items.
            var text = "how many " + currentList[0].objName + "s are there on the table"

            mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        }, 400)

        lblLession.text = (currentLession + 1).toString() + "/" + listAllNumber.size.toString()
    }

    /**
     * densityDpi / 160 is the scale factor, so at 320 dpi 100 px becomes 50 dp.
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        val dp = context.resources.displayMetrics.densityDpi / 160f
        return px / dp
    }

    /**
     * Same conversion as above but rounded to the nearest whole dp.
     */
    fun pixelsToDps(context: Context, pixels: Int): Int {
        val dp = pixels / (context.resources.displayMetrics.densityDpi / 160f)
        return Math.round(dp)
    }

    /**
     * Example: 250 dp at density 2 gives 500 px; any fraction is cut off by toInt.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), activity.resources.displayMetrics
        ).toInt()
    }

    /**
     * Picks a near-square grid for 1 to 20 objects, e.g. 7 gives 3x3 and 17 gives 5x4. Other
     * counts keep whatever shape was set before.
     */
    fun getRowColum() {
        when (currentList.size) {
            1 -> {
                numberOfColum = 1
                numberOfRow = 1
            }
            2 -> {
                numberOfColum = 2
                numberOfRow = 1
            }
            3 -> {
                numberOfColum = 3
                numberOfRow = 1
            }
            4 -> {
                numberOfColum = 2
                numberOfRow = 2
            }
            5 -> {
                numberOfColum = 3
                numberOfRow = 2
            }
            6 -> {
                numberOfColum = 3
                numberOfRow = 2
            }
            7 -> {
                numberOfColum = 3
                numberOfRow = 3
            }
            8 -> {
                numberOfColum = 3
                numberOfRow = 3
            }
            9 -> {
                numberOfColum = 3
                numberOfRow = 3
            }
            10 -> {
                numberOfColum = 4
                numberOfRow = 3
            }
            11 -> {
                numberOfColum = 4
                numberOfRow = 3
            }
            12 -> {
                numberOfColum = 4
                numberOfRow = 3
            }
            13 -> {
                numberOfColum = 4
                numberOfRow = 4
            }
            14 -> {
                numberOfColum = 4
                numberOfRow = 4
            }
            15 -> {
                numberOfColum = 4
                numberOfRow = 4
            }
            16 -> {
                numberOfColum = 4
                numberOfRow = 4
            }
            17 -> {
                numberOfColum = 5
                numberOfRow = 4
            }
            18 -> {
                numberOfColum = 5
                numberOfRow = 4
            }
            19 -> {
                numberOfColum = 5
                numberOfRow = 4
            }
            20 -> {
                numberOfColum = 5
                numberOfRow = 4
            }
            else -> {

            }
        }
    }

    /**
     * Picks a random slot from 0 to 3 and three distinct decoy numbers from 1 to 20. Removing each
     * chosen value first means no decoy can equal the answer or another decoy. Example: 7 objects
     * with slot 2 puts "7" on button C.
     */
    fun genAnswer() {

        indexIDAnswer = listOf(0, 2, 1, 3, 0, 2, 1, 3, 0, 3, 1, 2, 1, 2, 2, 1, 3, 0, 1).random()
        var listNumber = ArrayList<Int>()
        listNumber.addAll(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20))
        ansCorrect = currentList.size
        // On an ArrayList<Int>, Kotlin's remove takes the element, not the index, so this drops
        // the value ansCorrect.
        listNumber.remove(ansCorrect)
        var aws1 = listNumber.random()
        listNumber.remove(aws1)
        var aws2 = listNumber.random()
        listNumber.remove(aws2)
        var aws3 = listNumber.random()
        listNumber.remove(aws3)

        when (indexIDAnswer) {
            0 -> {
                btnAnswerA.text = ansCorrect.toString()
                btnAnswerB.text = aws1.toString()
                btnAnswerC.text = aws2.toString()
                btnAnswerD.text = aws3.toString()
            }
            1 -> {
                btnAnswerA.text = aws1.toString()
                btnAnswerB.text = ansCorrect.toString()
                btnAnswerC.text = aws2.toString()
                btnAnswerD.text = aws3.toString()
            }
            2 -> {
                btnAnswerA.text = aws2.toString()
                btnAnswerB.text = aws1.toString()
                btnAnswerC.text = ansCorrect.toString()
                btnAnswerD.text = aws3.toString()
            }
            3 -> {
                btnAnswerA.text = aws3.toString()
                btnAnswerB.text = aws1.toString()
                btnAnswerC.text = aws2.toString()
                btnAnswerD.text = ansCorrect.toString()
            }
        }
    }

    /**
     * Fills currentList with listAllNumber[currentLession] copies of one random object type, each
     * copy its own instance. If the index is out of range, the previous list is kept.
     */
    fun calData() {
        if (currentLession < listAllNumber.size) {
            currentList = ArrayList()
            var model = objs.random()

            var maxLoop = listAllNumber[currentLession]
            for (i in 1..maxLoop) {
                currentList.add(model.copy())
            }
        }
    }

    /**
     * Appends the 22 picture types that calData picks from; several types share a name, such as
     * three Balls.
     */
    fun obj(): String {
        objs.addAll(listOf(
                ImageModel("", "ob_apple","Apple"),
                ImageModel("", "ob_ball_1","Ball"),
                ImageModel("", "ob_ball_2","Ball"),
                ImageModel("", "ob_ball_3","Ball"),
                ImageModel("", "ob_balloon","Balloon"),
                ImageModel("", "ob_banana","Banana"),
                ImageModel("", "ob_bear","Bear"),
                ImageModel("", "ob_cake","Cake"),
                ImageModel("", "ob_cake_2","Cake"),
                ImageModel("", "ob_car","Car"),
                ImageModel("", "ob_cat","Cat"),
                ImageModel("", "ob_clock","Clock"),
                ImageModel("", "ob_fish","Fish"),
                ImageModel("", "ob_flower_2","Flower"),
                ImageModel("", "ob_house","House"),
                ImageModel("", "ob_monkey","Monkey"),
                ImageModel("", "ob_parrot","Parrot"),
                ImageModel("", "ob_pencil_1","Pencil"),
                ImageModel("", "ob_star","Star"),
                ImageModel("", "ob_strawberry","Strawberry"),
                ImageModel("", "ob_sun","Sun"),
                ImageModel("", "ob_tree","Tree")
        ))
        return ""
    }

    fun setupData() {


    }

}
