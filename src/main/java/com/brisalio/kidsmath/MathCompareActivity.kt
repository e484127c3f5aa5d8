/*
 * Runs a number-comparison lesson where the child drags an answer button onto a chalkboard that
 * shows one question as a single row of cells. onCreate builds the question list for compareType
 * in setupData, and updateData loads the question at currentLession into currentList and the grid
 * adapter, while genAnswer labels the answer buttons. On a drop, checkAnswer reads the move flag
 * and the last drag position in xLast and yLast, then uses checkPosition and checkMatchPosition to
 * find the target zone it hit and compares the button label with the expected answer. A correct
 * result plays sounds, particles and speech and shows Next, which calls nextQuestion to advance
 * (wrapping to 0) and reload. Handler callbacks drive a looping finger hint (showSolution and
 * animationSolution) and a pulse loop (animationA and startRepeatAnimationA).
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
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.brisalio.kidsmath.Adapter.ImageAdapterQuestion
import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.Modal.NumberModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.plattysoft.leonids.ParticleSystem
import kotlinx.android.synthetic.main.activity_math_compare.*
import java.util.Locale

class MathCompareActivity : BaseActivity() {
    /**
     * Index into listAllNumber of the question on screen. It is shown 1-based in lblLession, and
     * nextQuestion wraps it from the last index back to 0.
     */
    var currentLession: Int = 0
    /**
     * Question loaded by calData from listAllNumber[currentLession]. genAnswer and checkAnswer
     * dereference it with !!, so calData must have found a question before either of them runs.
     */
    var currentNumberObj:NumberModel? = null
    /**
     * Answer button (0 = A, 1 = B, 2 = C) where showSolution starts the finger hint. genAnswer
     * sets it for every question.
     */
    var indexIDAnswer: Int = 0
    /**
     * Assigned in onCreate after updateData has already run and released in onDestroy. Every
     * spoken word in this class goes through it with QUEUE_FLUSH, so a new utterance cuts off the
     * one before it.
     */
    lateinit var mTTS : TextToSpeech
    private var mTarget: View? = null
    /**
     * checkAnswer judges the drop position only when this is true. When it is false the touch
     * counts as a tap, and the button label is spoken instead.
     */
    var move: Boolean = false

    private var rope: YoYo.YoYoString? = null
    var timesPlay = 0
    /**
     * Side in pixels of one grid cell, computed in updateData. checkPosition and
     * checkMatchPosition also size their drop zones and probe points from it, so a different cell
     * size changes how forgiving a drop is.
     */
    var widthItem: Int = 0
    var xStart: Float = 0f
    var yStart: Float = 0f
    var xEnd: Float = 0f
    var yEnd: Float = 0f
    /**
     * Top-left of the dragged copy in the coordinates of viewTable's parent (the same frame as
     * checkPosition's zones), set by the answer listeners during ACTION_MOVE.
     */
    var xLast: Float = 0f
    var yLast: Float = 0f
    /**
     * Tokens of the current question, for example ["29", ">", "26"]. calData replaces it with a
     * new list for each question, the grid adapter shows it, and its size becomes the column
     * count.
     */
    var currentList = ArrayList<String>()
    /**
     * updateData overwrites both values for every question: columns become currentList.size and
     * rows become 1.
     */
    var numberOfRow: Int = 4
    var numberOfColum: Int = 4
    var count = 5
    /**
     * Copy of compareAnswer, taken in genAnswer.
     */
    var ansCorrect: String = ""
    var listLearned:ArrayList<ImageModel> = ArrayList()
    /**
     * Questions for the current compareType, filled by setupData. Their order is the lesson order,
     * and the size sets the "n/size" label and the wrap point.
     */
    var listAllNumber:ArrayList<NumberModel> = ArrayList()
    var listLearning:ArrayList<Int> = ArrayList()
    /**
     * Filled by obj() with 22 image entries.
     */
    var objs:ArrayList<ImageModel> = ArrayList()
    /**
     * Numbers already placed correctly in the current type 3 or 4 question. nextQuestion replaces
     * it with a new list, updateData hands it to the adapter, and the question counts as complete
     * once its size equals the number of parts in compareAnswer.
     */
    var listCorrect = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order below matters. setupData must fill listAllNumber and settingGridView must
        // install the adapter before updateData runs, because updateData reads the existing
        // adapter through an as? cast and skips every adapter update if there is none.
        setContentView(R.layout.activity_math_compare)
        // The ad request is tagged for child-directed treatment.
        val adRequest = AdRequest
                .Builder()
                .tagForChildDirectedTreatment(true)
                .build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        obj()
        setupData()
        settingButton()
        settingGridView()

        // Next, the drag copy, Home and Restart start hidden. checkAnswer shows them when an
        // answer is correct or the lesson is finished.
        findViewById<Button>(R.id.btnNext).visibility = View.GONE
        findViewById<Button>(R.id.imgMove).visibility = View.GONE
        findViewById<Button>(R.id.btnBackHome).visibility = View.GONE
        findViewById<Button>(R.id.btnRestart).visibility = View.GONE
        findViewById<Button>(R.id.imgMove).setAlpha(0.9f)
        // A zero-length FadeOut sets these overlays to transparent at once, so the 400 ms FadeIn
        // in animationFadeIn can reveal them later.
        YoYo.with(Techniques.FadeOut)
                .duration(0)
                .repeat(0)
                .playOn(findViewById(R.id.viewResult))
        YoYo.with(Techniques.FadeOut)
                .duration(0)
                .repeat(0)
                .playOn(findViewById(R.id.viewFinish))
        updateData()
        // The US language and the 0.8 speech rate are applied only when initialisation does not
        // report ERROR; otherwise the engine keeps its defaults.
        mTTS = TextToSpeech(applicationContext, TextToSpeech.OnInitListener { status ->
            if (status != TextToSpeech.ERROR) {
                mTTS.setLanguage(Locale.US)
                mTTS.setSpeechRate(0.8f);
            }
        })
        // showSolution reads left, top, width and height from views, and these stay 0 until the
        // first layout pass. Posting it with a short delay lets onCreate return and the layout run
        // before those values are read.
        Handler().postDelayed({
            showSolution()
        },310)
        loadAds()
    }

    override fun onDestroy() {
        // Shuts down the speech engine. Handler callbacks posted earlier may still fire after
        // this, and animationSolution and startRepeatAnimationA check isDestroyed before they
        // reschedule.
        mTTS.shutdown()
        super.onDestroy()
    }

    fun settingGridView() {
        // When called from onCreate, currentList is still empty here. updateData later fills the
        // adapter's list, flags and cell size on this same adapter instance.
        gridView.adapter = ImageAdapterQuestion(this, currentList, "")
        findViewById<GridView>(R.id.gridView).setOnItemClickListener { parent,v, position, id ->
            didSelectedItemGridview(position)
        }
    }

    /**
     * Speaks the tapped cell, mapping the three signs to words as getTextFromSymboy does, for
     * example "<" to "less than". It then marks the cell as selected in the adapter.
     */
    fun didSelectedItemGridview(position: Int) {
        var text = currentList[position]
        if (text.equals(">")) {
            text = "greater than"
        }
        else if (text.equals("<")) {
            text = "less than"
        }
        else if (text.equals("=")) {
            text = "equals"
        }

        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        var adapter = gridView.getAdapter() as? ImageAdapterQuestion
        adapter?.indexSelected = position
        gridView.invalidate()
        // Assigning the adapter again makes the GridView rebuild its cells, so the new
        // indexSelected is drawn.
        gridView.adapter = adapter
    }


    fun nextQuestion() {
        findViewById<Button>(R.id.btnBackHome).visibility = View.GONE
        findViewById<Button>(R.id.btnRestart).visibility = View.GONE
        // A new list replaces the old one. The adapter still points at the old list until
        // updateData assigns this one to it.
        listCorrect = ArrayList()
        // Wraps at the end of the lesson. With 36 questions, index 35 goes back to 0, and this is
        // how the Restart button starts the lesson again after the last question.
        if (currentLession < listAllNumber.size - 1) {
            currentLession += 1
        } else {
                currentLession = 0
        }

        // Puts the "?" placeholder back. In types 1 and 2, a correct answer replaced it with the
        // cell count.
        findViewById<Button>(R.id.btnAnswer).setBackgroundResource(R.drawable.bg_btn_12)
        findViewById<Button>(R.id.btnAnswer).setText("?")
        // Slides the board out and posts the slide-in 300 ms later, which is the length of the
        // slide-out. updateData runs at once, not after the slide-out, so the new question is
        // loaded while the board is still leaving.
        YoYo.with(Techniques.SlideOutLeft)
                .duration(300)
                .repeat(0)
                .playOn(findViewById(R.id.viewTable))
        Handler().postDelayed({
        YoYo.with(Techniques.SlideInRight)
                .duration(300)
                .repeat(0)
                .playOn(findViewById(R.id.viewTable)) }, 300)
                animationFadeIn(findViewById(R.id.viewResult), false)
        updateData()
        findViewById<Button>(R.id.btnNext).visibility = View.GONE
        // Shows the grid and all four answer buttons again. checkAnswer hides them when a question
        // is complete, and the last question also hides the grid.
        gridView.visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }

    /**
     * Returns which target zone the last drop hit, as PositionData. All zones are built in the
     * frame that holds viewTable, by adding viewTable's left and top to child offsets. Types 1 and
     * 2 have a single zone with index 0, and types 3 and 4 have three slots with index 0, 1 and 2.
     */
    fun checkPosition(): PositionData {
        var data = PositionData(false, 0)
        val x = findViewById<FrameLayout>(R.id.viewTable).left
        val y = findViewById<FrameLayout>(R.id.viewTable).top
        val xGridView = gridView.left
        val yGridView = gridView.top

        if (compareType == 1 || compareType == 2) {
            // One square zone, widthItem + 10 pixels wide, centered on viewTable horizontally and
            // on half the chalkboard height vertically. Example: left 100, width 600, widthItem
            // 150 gives startX = 100 + 300 - 75 - 5 = 320 and endX = 480.
            val startX = (x + findViewById<FrameLayout>(R.id.viewTable).width / 2 - widthItem / 2 - 5)
            val endX = (x + findViewById<FrameLayout>(R.id.viewTable).width / 2 + widthItem / 2 + 5)
            // The vertical bounds use viewTable.y, which includes any translation, while the
            // horizontal bounds use left, which does not.
            val startY = (findViewById<FrameLayout>(R.id.viewTable).y + findViewById<ImageView>(R.id.chalkboard).height / 2
                    - (widthItem / 2) - 5)
            val endY = (findViewById<FrameLayout>(R.id.viewTable).y + findViewById<ImageView>(R.id.chalkboard).height / 2 + widthItem / 2 + 5)
            // For a single zone the index is always 0, and checkAnswer ignores it for these types.
            data.index = 0
            if (checkMatchPosition(startX.toFloat(), endX.toFloat(), startY, endY)) {
                data.check = true
            }
        } else {
            //A
            val startXA = (x + xGridView - widthItem / 2)
            val endXA = (x + xGridView + widthItem + widthItem / 2)
            val startYA = (yGridView + y) - 5
            val endYA = startYA + widthItem + 5
            // The two zoneMove values split viewTable's width into thirds. A slot matches only if
            // xLast is also in its own third, so overlapping slot rectangles resolve to one slot.
            val zoneMove1 = (x + findViewById<FrameLayout>(R.id.viewTable).width / 3)
            //B
            val startXB = (x + findViewById<FrameLayout>(R.id.viewTable).width / 2 - widthItem)
            val endXB = (x + findViewById<FrameLayout>(R.id.viewTable).width / 2 + widthItem)
            val startYB = (y + chalkboard.height / 2 - widthItem)
            val endYB = (y + chalkboard.height / 2 + widthItem)
            val zoneMove2 = (x + findViewById<FrameLayout>(R.id.viewTable).width * 2 / 3)
            //C
            val startXC = (x + xGridView + gridView.width - widthItem - widthItem / 2)
            val endXC = (x + xGridView + gridView.width + widthItem / 2)
            val startYC = (y + chalkboard.height / 2 - widthItem)
            val endYC = (y + chalkboard.height / 2 + widthItem)

            // The slots are tested in order A, B, C, and the first match wins. The comparisons
            // with zoneMove1 and zoneMove2 are strict, so an xLast exactly on a third's boundary
            // matches no slot, and data.check stays false.
            if (checkMatchPosition(startXA.toFloat(), endXA.toFloat(), startYA.toFloat(), endYA.toFloat()) && xLast < zoneMove1) {
                data.index = 0
                data.check = true
            }
            else if (checkMatchPosition(startXB.toFloat(), endXB.toFloat(), startYB.toFloat(), endYB.toFloat()) && (xLast > zoneMove1 && xLast < zoneMove2)) {
                data.index = 1
                data.check = true
            }
            else if (checkMatchPosition(startXC.toFloat(), endXC.toFloat(), startYC.toFloat(), endYC.toFloat()) && xLast > zoneMove2) {
                data.index = 2
                data.check = true
            }
        }
        return data
    }

    /**
     * Treats the dragged copy as a widthItem square with its top-left corner at (xLast, yLast). It
     * returns true if any of nine probe points falls inside the inclusive rectangle. The checks
     * only ever set result to true, so their order does not change the outcome.
     */
    fun checkMatchPosition(startXCorrect: Float, endXCorrect: Float, startYCorrect: Float,
                                   endYCorrect: Float): Boolean {
        var result = false

        // Probe point: the top-left corner itself.
        if ( xLast >= startXCorrect && xLast <= endXCorrect &&
                yLast >= startYCorrect && yLast <= endYCorrect) {
            result = true
        }

        // Probe point: the center of the copy. widthItem / 2 is integer division, so 151 gives 75.
        // Example: zone x range 320 to 480, xLast 250, widthItem 150 gives a center of 325, which
        // matches even though the corner lies outside.
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect &&
                yLast+ widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect) {
            result = true
        }
        // Probe point: the middle of the copy's right edge.
        if (xLast + widthItem >= startXCorrect && xLast + widthItem <= endXCorrect &&
                yLast+ widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect) {
            result = true
        }
        // Probe point one full width left of the copy, at mid height, so a copy lying just right
        // of the zone can still match.
        if (xLast - widthItem >= startXCorrect && xLast - widthItem <= endXCorrect &&
                yLast+ widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect) {
            result = true
        }
        // Probe point: the middle of the bottom edge.
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect &&
                yLast+ widthItem >= startYCorrect && yLast + widthItem <= endYCorrect) {
            result = true
        }
        // Probe point one full width above the copy, at its horizontal center, so a copy just
        // below the zone can still match.
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect &&
                yLast- widthItem >= startYCorrect && yLast - widthItem <= endYCorrect) {
            result = true
        }

        // Probe point: the top-right corner, moved 2 pixels inward.
        if (xLast + widthItem - 2 >= startXCorrect && xLast + widthItem - 2 <= endXCorrect &&
                yLast >= startYCorrect && yLast <= endYCorrect) {
            result = true
        }

        // Probe point: the bottom-left corner, moved 2 pixels inward.
        if (xLast >= startXCorrect && xLast <= endXCorrect &&
                yLast + widthItem - 2 >= startYCorrect && yLast + widthItem - 2 <= endYCorrect) {
            result = true
        }
        // Probe point: the bottom-right corner, moved 2 pixels inward on both axes.
        if (xLast + widthItem - 2 >= startXCorrect && xLast + widthItem - 2 <= endXCorrect &&
                yLast + widthItem - 2 >= startYCorrect && yLast + widthItem - 2 <= endYCorrect) {
            result = true
        }

        return result
    }


    /**
     * A drop is judged only when the finger moved (move is true). A plain tap falls through to the
     * !result branch and just speaks the label. For types 1 and 2 the button text (ansSelected)
     * must equal the compare answer (ansId) and the drop must land in the single board zone. For
     * types 3 and 4 the button text must equal the part of the compare answer for the slot it was
     * dropped on.
     */
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button?): Boolean {
        var result = false
        if (move) {
            // The zone is computed once and used by both branches. For types 1 and 2 only
            // data.check matters.
            var data = checkPosition()
            if ((compareType == 1 || compareType == 2) && data.check && ansId.equals(ansSelected)) {
                result = true
                findViewById<Button>(R.id.imgMove).visibility = View.GONE
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY)
                        .duration(800)
                        .repeat(0)
                        .playOn(btn)
                animationCorrect(centerFireword)
                animationFadeIn(findViewById(R.id.viewResult), true)
                findViewById<Button>(R.id.btnNext).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE
                // Builds the sentence to read aloud by joining the cells with signs spelled out.
                // For example, ["29", ">", "26"] becomes " 29 greater than 26".
                var text = ""
                for (ss in currentList) {
                    text += " " + getTextFromSymboy(ss)
                }
                // Sets showAnswer on the adapter and assigns the adapter again so the grid redraws
                // with the flag.
                var adapter = gridView.getAdapter() as? ImageAdapterQuestion
                adapter?.showAnswer = true
                gridView.invalidate()
                gridView.adapter = adapter
                findViewById<TextView>(R.id.lblResult).text = text
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
                // btnAnswer now shows the number of cells in the question, for example "3".
                findViewById<Button>(R.id.btnAnswer).setText(currentList.size.toString())
                YoYo.with(Techniques.Pulse)
                        .duration(400)
                        .repeat(3)
                        .playOn(findViewById(R.id.btnAnswer))
                // Last question of the lesson: shows the finish overlay with Home and Restart,
                // hides the grid and Next, starts the timed fireworks, and shows ads 1 s later.
                if (currentLession == listAllNumber.size - 1) {
                    playSoundWithName("fireword")
                    animationFadeIn(findViewById(R.id.viewFinish), true)
                    findViewById<Button>(R.id.btnBackHome).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btnRestart).visibility = View.VISIBLE
                    winAnimation()
                    gridView.visibility = View.GONE
                    findViewById<Button>(R.id.btnNext).visibility = View.GONE
                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    Handler().postDelayed({
                        showAds()
                    },1000)
                }
            }
            else if ((compareType == 3 || compareType == 4) && data.check) {
                // compareAnswer split on "_" gives the expected number for each slot. For example,
                // "19_20_21" needs "19" in slot 0, "20" in slot 1 and "21" in slot 2. The !! on
                // list and btn throws if either is null.
                var list = currentNumberObj?.compareAnswer?.split("_")
                // The index check guards against a slot index beyond the number of parts. The
                // button text must match that slot's part exactly.
                if (data.index < list!!.size && list[data.index].equals(btn!!.text.toString())) {
                    //Correct
                    result = true
                    findViewById<Button>(R.id.imgMove).visibility = View.GONE
                    playSoundWithName("z_correct")
                    YoYo.with(Techniques.FlipInY)
                            .duration(800)
                            .repeat(0)
                            .playOn(btn)
                    findViewById<TextView>(R.id.lblResult).text = "Great"
                    mTTS.speak("Great", TextToSpeech.QUEUE_FLUSH, null)

                    // toInt throws on a non-numeric part. Every type 3 and 4 answer built in
                    // setupData is made of digits only.
                    listCorrect.add(list[data.index].toInt())
                    var adapter = gridView.getAdapter() as? ImageAdapterQuestion
                    adapter?.showAnswer = false
                    adapter?.listCorrect = listCorrect
                    gridView.invalidate()
                    gridView.adapter = adapter
                    // The question is complete once the number of correct drops equals the number
                    // of parts, for example 3 for "19_20_21". Until then each correct drop only
                    // says "Great".
                    if (listCorrect.size == list.size) {
                        animationCorrect(centerFireword)
                        animationFadeIn(findViewById(R.id.viewResult), true)
                        findViewById<Button>(R.id.btnNext).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                        findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                        findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                        findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE
                        if (currentLession == listAllNumber.size - 1) {
                            playSoundWithName("fireword")
                            animationFadeIn(findViewById(R.id.viewFinish), true)
                            findViewById<Button>(R.id.btnBackHome).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btnRestart).visibility = View.VISIBLE
                            winAnimation()
                            gridView.visibility = View.GONE
                            findViewById<Button>(R.id.btnNext).visibility = View.GONE
                            mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                            Handler().postDelayed({
                                showAds()
                            },1000)
                        }
                    }
                }
            }

        }

        // Reached on a tap, a drop outside every zone, and a wrong label. A drag plays the fail
        // sound, a tap speaks the label with signs spelled out, and both flip the button.
        if (!result) {
            var text = btn?.text.toString()
            if (text.equals(">")) {
                text = "greater than"
            }
            else if (text.equals("<")) {
                text = "less than"
            }
            else if (text.equals("=")) {
                text = "equals"
            }
            if (move)
                playSoundWithName("fail")
            else
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
            YoYo.with(Techniques.FlipInY)
                    .duration(1000)
                    .repeat(0)
                    .playOn(btn)
        }
        return result
    }
    /**
     * Maps 0, 1 and 2 to buttons A, B and C. Any other index, negative ones included, gives button
     * D.
     */
    fun getButton(index: Int): Button {
        if (index == 0)
            return findViewById(R.id.btnAnswerA)
        else if (index == 1)
            return findViewById(R.id.btnAnswerB)
        else if (index == 2)
            return findViewById(R.id.btnAnswerC)
        return findViewById(R.id.btnAnswerD)
    }

    /**
     * Turns the three signs into the words used for speech. Any other string comes back unchanged,
     * so "26" stays "26".
     */
    fun getTextFromSymboy(from: String): String {
        var text = from
        if (text.equals(">")) {
            text = "greater than"
        }
        else if (text.equals("<")) {
            text = "less than"
        }
        else if (text.equals("=")) {
            text = "equals"
        }
        return text
    }

    /**
     * Runs only while solutionCompare is 1. It places the finger image on the answer button chosen
     * by indexIDAnswer and starts the looping slide toward the target.
     */
    fun showSolution() {
        if (solutionCompare == 1) {
            var x = findViewById<FrameLayout>(R.id.viewTable).left
            var y = findViewById<FrameLayout>(R.id.viewTable).top
            var answerTop = findViewById<FrameLayout>(R.id.viewAnswer).top

            // The target is the board center for types 1 and 2, and the grid's left edge at half
            // the chalkboard height for types 3 and 4.
            var endX = x + findViewById<FrameLayout>(R.id.viewTable).width / 2
            var endY = findViewById<FrameLayout>(R.id.viewTable).top + findViewById<ImageView>(R.id.chalkboard).height / 2
            if (compareType == 3 || compareType == 4) {
                endX = x + gridView.left
                endY = findViewById<FrameLayout>(R.id.viewTable).top + findViewById<ImageView>(R.id.chalkboard).height / 2
            }
            var startX = 0f
            var startY = 0f
            // The start point adds viewTable's left and top and viewAnswer's top to the button's
            // own x and y, so it lands in the same frame as the target.
            when (indexIDAnswer) {
                0 -> {
                    startX = x + findViewById<Button>(R.id.btnAnswerA).x
                    startY = y + answerTop + findViewById<Button>(R.id.btnAnswerA).y
                }
                1 -> {
                    startX = x + findViewById<Button>(R.id.btnAnswerB).x
                    startY = y + answerTop + findViewById<Button>(R.id.btnAnswerB).y
                }
                2 -> {
                    startX = x + findViewById<Button>(R.id.btnAnswerC).x
                    startY = y + answerTop + findViewById<Button>(R.id.btnAnswerC).y
                }
                3 -> {
                    startX = x + findViewById<Button>(R.id.btnAnswerD).x
                    startY = y + answerTop + findViewById<Button>(R.id.btnAnswerD).y
                }
            }
            findViewById<Button>(R.id.imgSolution).x = startX
            findViewById<Button>(R.id.imgSolution).y = startY
            findViewById<Button>(R.id.imgSolution).visibility = View.VISIBLE
            findViewById<Button>(R.id.imgSolution).setBackgroundResource(R.drawable.ic_finger)
            findViewById<Button>(R.id.imgSolution).setText("")
            // The target comes first and the start point second, matching animationSolution's
            // parameter order.
            animationSolution(endX.toFloat(), endY.toFloat(), startX, startY)
            // Stores 0 under "Compare" plus the type, for example "Compare3", in the private
            // UserData preferences. commit writes to disk synchronously on the main thread.
            val editor = getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
            editor.putInt("Compare" + compareType.toString() , 0);
            editor.commit();
        } else {
            // With the hint off, the finger image is hidden and any running animation on it is
            // cleared.
            findViewById<Button>(R.id.imgSolution).clearAnimation()
            findViewById<Button>(R.id.imgSolution).visibility = View.GONE
        }
    }

    /**
     * Moves the hint in 1300 ms and reschedules itself after the same 1300 ms, so it loops while
     * solutionCompare stays 1 and the activity lives. Once the flag changes, the next tick hides it.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float) {
        if (solutionCompare == 1) {
            // The image is put back at the start point on every loop, so the finger jumps back and
            // slides again instead of staying at the target.
            findViewById<Button>(R.id.imgSolution).x = fromX
            findViewById<Button>(R.id.imgSolution).y = fromY
            // The view property animation runs for 1300 ms, the same as the reschedule delay, so
            // each slide ends just as the next loop begins.
            findViewById<Button>(R.id.imgSolution).animate().x(x).y(y).duration = 1300
            Handler().postDelayed({
            if (solutionCompare == 1 && !isDestroyed) {
                animationSolution(x, y, fromX, fromY)
            } else {
                findViewById<Button>(R.id.imgSolution).visibility = View.GONE
                findViewById<Button>(R.id.imgSolution).clearAnimation()
            }
            },1300)
        } else {
            findViewById<Button>(R.id.imgSolution).visibility = View.GONE
            findViewById<Button>(R.id.imgSolution).clearAnimation()
        }
    }

    /**
     * Fades the view in or out over 400 ms. Only its alpha is animated and its visibility is not
     * touched here, so a faded-out overlay keeps its place in the layout.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean) {
        if (fadeIn) {
            YoYo.with(Techniques.FadeIn)
                    .duration(400)
                    .repeat(0)
                    .playOn(view)
        } else {
            YoYo.with(Techniques.FadeOut)
                    .duration(400)
                    .repeat(0)
                    .playOn(view)
        }
    }


    /**
     * Passes every touch on to the superclass unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    fun settingButton() {
        // Loads the Crumble font from assets. btnAnswer, lblMessage and lblResult end with the
        // plain Crumble face, because the second setTypeface call on each replaces the first.
        var typeface = Typeface.createFromAsset(assets, "fonts/Crumble.ttf")
        findViewById<Button>(R.id.btnAnswer).setTypeface(findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD)
        findViewById<Button>(R.id.btnAnswer).setTypeface(typeface)
        // The Kotlin textSize setter calls setTextSize(float), which takes scaled pixels, so this
        // is 65 sp.
        findViewById<Button>(R.id.btnAnswer).textSize = 65F
        findViewById<TextView>(R.id.lblMessage).setTypeface(findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD)
        findViewById<TextView>(R.id.lblMessage).setTypeface(typeface)
        findViewById<TextView>(R.id.lblResult).setTypeface(typeface)
        // frameParrent gets its own touch listener, which is separate from the listeners on the
        // answer buttons.
        findViewById<FrameLayout>(R.id.frameParrent).setOnTouchListener(CompareFrameTouchListener())
        findViewById<Button>(R.id.btnHome).setOnClickListener {
            playSoundWithName("z_tap_2")
            // Both Home buttons leave through super.onBackPressed after the tap sound. Back Home
            // first starts the fade-out of the finish overlay.
            super.onBackPressed()
        }
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            playSoundWithName("z_tap_2")
            nextQuestion()
        }
        findViewById<Button>(R.id.btnBackHome).setOnClickListener {
            playSoundWithName("z_tap_2")
            animationFadeIn(findViewById(R.id.viewFinish), false)
            super.onBackPressed()
        }
        // Restart fades the finish overlay and calls nextQuestion. It is shown only after the last
        // question, so the index wraps to 0.
        findViewById<Button>(R.id.btnRestart).setOnClickListener {
            playSoundWithName("z_tap_2")
            animationFadeIn(findViewById(R.id.viewFinish), false)
            nextQuestion()
        }
        // Answer buttons: a tap speaks the answer, a drag onto the board checks it
        findViewById<Button>(R.id.btnAnswerA).setOnTouchListener(CompareAnswerATouchListener(this))
        findViewById<Button>(R.id.btnAnswerB).setOnTouchListener(CompareAnswerBTouchListener(this))
        findViewById<Button>(R.id.btnAnswerC).setOnTouchListener(CompareAnswerCTouchListener(this))
        findViewById<Button>(R.id.btnAnswerD).setOnTouchListener(CompareAnswerDTouchListener(this))

        // Starts the endless pulse cycle once the buttons are set up.
        animationA()
    }

    /**
     * Pulses the drag copy in 300 ms beats, repeated 5000 times.
     */
    fun animationImgMove() {
        YoYo.with(Techniques.Pulse)
                .duration(300)
                .repeat(5000)
                .playOn(findViewById<Button>(R.id.imgMove))
    }

    /**
     * animationA and this method call each other, so the pulse cycle repeats every 3000 ms until
     * the activity is destroyed. The three pulses inside are staggered 300 ms apart.
     */
    fun startRepeatAnimationA() {
        Handler().postDelayed({
            if (!isDestroyed) animationA()
        }, 3000)
        // Each cycle pulses imgCircleF, imgShadowF and imgHandF at 300, 600 and 900 ms after
        // imgCircleA. Each pulse lasts 300 ms, so they follow one another without overlap.
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse)
                    .duration(300)
                    .repeat(0)
                    .playOn(findViewById(R.id.imgCircleF))
        }, 300)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse)
                    .duration(300)
                    .repeat(0)
                    .playOn(findViewById(R.id.imgShadowF))
        }, 600)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse)
                    .duration(300)
                    .repeat(0)
                    .playOn(findViewById(R.id.imgHandF))
        }, 900)
    }


    /**
     * Pulses imgCircleA at once, then hands off to startRepeatAnimationA, which schedules the next
     * call 3000 ms later.
     */
    fun animationA() {
        YoYo.with(Techniques.Pulse)
                .duration(300)
                .repeat(0)
                .playOn(findViewById(R.id.imgCircleA))
        startRepeatAnimationA()

    }

    /**
     * Adds three more sound-and-particle bursts at 1, 2 and 3 seconds after the call. These come
     * on top of the immediate fireworks sound that checkAnswer plays before calling this method.
     */
    fun winAnimation() {
        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 1000)
        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 2000)
        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 3000)
    }

    /**
     * Fires two bursts from the same anchor view, one of pink stars and one of white. Each allows
     * up to 100 particles with a 1500 ms lifetime, and oneShot emits 70 of them. Particles fade
     * out over their last 200 ms with an accelerating curve.
     */
    fun animationCorrect(sview: View?) {
        val activity = this
        val system = ParticleSystem(activity, 100, R.drawable.star_pink, 1500)
        system.setScaleRange(0.7f, 1.3f)
        system.setSpeedRange(0.1f, 0.25f)
        system.setRotationSpeedRange(90f, 180f)
        system.setFadeOut(200, AccelerateInterpolator())
        system.oneShot(sview, 70)
        val system5 = ParticleSystem(activity, 100, R.drawable.star_white, 1500)
        system5.setScaleRange(0.7f, 1.3f)
        system5.setSpeedRange(0.1f, 0.25f)
        system5.setRotationSpeedRange(90f, 180f)
        system5.setFadeOut(200, AccelerateInterpolator())
        system5.oneShot(sview, 70)
    }

    /**
     * Loads the question at currentLession and sizes the grid for it. calData must run first
     * because genAnswer and the column count read what it loads.
     */
    fun updateData() {
        val activity = this
        val spaceBetweenCell = 2
        val widthScreen = dpsToPixels(activity, 300)
        val heightScreen = dpsToPixels(activity, 210)
        calData()
        numberOfColum = currentList.size
        numberOfRow = 1
        genAnswer()
        // The cells share 300 dp minus the 2-pixel gaps between cells and 6 pixels of margin.
        // Example at density 2: 600 px with 3 cells gives (600 - 4 - 6) / 3 = 196, and with 5
        // cells gives (600 - 8 - 6) / 5 = 117 after integer division.
        widthItem = (widthScreen - ((numberOfColum - 1) * spaceBetweenCell)
                - spaceBetweenCell*3) / (numberOfColum)
        gridView.numColumns = numberOfColum
        val layoutParams = gridView.layoutParams
        gridView.setVerticalScrollBarEnabled(false)
        gridView.setHorizontalScrollBarEnabled(false)
        // If the grid has no ImageAdapterQuestion, the as? cast gives null and every adapter line
        // below is skipped.
        var adapter = gridView.getAdapter() as? ImageAdapterQuestion
        adapter?.imagelist = currentList
        adapter?.showAnswer = false
        adapter?.listCorrect = listCorrect
        adapter?.widthItem = widthItem
        adapter?.heightItem = widthItem
        gridView.invalidate()
        gridView.adapter = adapter
        Handler().postDelayed({ }, 400)

        // Shows progress as a fraction such as "1/36".
        findViewById<TextView>(R.id.lblLession).text = (currentLession + 1).toString() + "/" + listAllNumber.size.toString()
    }

    /**
     * Divides by densityDpi / 160. For example, 300 px at 480 dpi is 300 / 3 = 100 dp.
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val dp = px / (metrics.densityDpi / 160f)
        return dp
    }


    /**
     * Same formula as convertPixelsToDp, rounded to the nearest whole number. For example, 301 px
     * at 480 dpi gives 100.33, which rounds to 100.
     */
    fun pixelsToDps(context: Context, pixels: Int): Int {
        val resources = context.resources
        return Math.round(pixels / (resources.displayMetrics.densityDpi / 160f))
    }

    /**
     * TypedValue applies the display density and toInt truncates. For example, 300 dp at density
     * 2.625 is 787.5, which becomes 787 px.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val resources = activity.resources
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dps.toFloat(), resources.displayMetrics).toInt()
        return pixels
    }

    /**
     * Picks a grid shape from the cell count, using at most 5 columns. For example, 5 cells give 3
     * columns by 2 rows. A count of 0 or above 20 leaves both fields unchanged.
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
     * Labels answer buttons A to C and sets indexIDAnswer to the button that the finger hint
     * should start from. It needs currentNumberObj to be loaded and listAnswer to hold at least
     * three entries; with fewer entries, first() or the index reads below throw.
     */
    fun genAnswer() {
        var listIndexAns = arrayOf(0,2,1,1,0,2,1,2,0,1,1,2,1,2,2,1,2,0,1)
        var ansRand = ArrayList<String>()
        // ansRand is a separate list, so removing the chosen picks below does not change the
        // question's listAnswer.
        ansRand.addAll(currentNumberObj?.listAnswer?.clone()!!)
        indexIDAnswer = (listIndexAns.random())
        var countAns = currentList.size
        ansCorrect = currentNumberObj!!.compareAnswer
        if (compareType == 1 || compareType == 2) {
            // Draws two of the three signs at random without replacement, and the third is
            // whatever is left. Example: choices ["<", "=", ">"] and answer ">", with a = "=" and
            // b = ">", give indexIDAnswer 1 and c = "<".
            var a = ansRand.random()
            ansRand.remove(a)
            var b = ansRand.random()
            ansRand.remove(b)
            var c = ansRand.first()
            if (a.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 0
            } else if (b.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 1
            } else {
                indexIDAnswer = 2
            }
            findViewById<Button>(R.id.btnAnswerA).setText(a)
            findViewById<Button>(R.id.btnAnswerB).setText(b)
            findViewById<Button>(R.id.btnAnswerC).setText(c)
        } else {
            // Types 3 and 4 show the choices in their stored order, without shuffling. The hint
            // starts at the button holding the first number of the sentence. Example: "19" first
            // with choices ["21", "19", "20"] gives index 1, so the hint starts at button B.
            if (currentNumberObj!!.listQuestion.get(0).equals(ansRand.get(0))) {
                indexIDAnswer = 0
            } else if (currentNumberObj!!.listQuestion.get(0).equals(ansRand.get(1))) {
                indexIDAnswer = 1
            } else {
                indexIDAnswer = 2
            }
            findViewById<Button>(R.id.btnAnswerA).setText(ansRand[0])
            findViewById<Button>(R.id.btnAnswerB).setText(ansRand[1])
            findViewById<Button>(R.id.btnAnswerC).setText(ansRand[2])
        }

    }

    /**
     * Builds the fixed question list for compareType: 36 questions for types 1 and 2, and 19 for
     * types 3 and 4. Any other type leaves the list empty, so calData loads nothing and
     * genAnswer's !! throws.
     */
    fun setupData() {
        listAllNumber = ArrayList()
        when (compareType) {
            1 -> {
                // Each type 1 entry carries the expected sign, the question tokens as number,
                // sign, number, and the three sign choices. genAnswer shuffles the choices onto
                // buttons A to C.
                listAllNumber.add(NumberModel(1,">",arrayOf("29",">","26"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("21",">","15"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("11","<","13"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("26",">","18"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("28","<","29"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("15","<","16"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("19",">","18"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("29",">","28"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("14","<","28"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("21",">","18"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("16","<","17"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("12","<","13"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("29",">","14"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("25",">","21"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("14",">","12"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("10","<","11"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("19","<","30"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"=",arrayOf("29","=","29"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("19","<","21"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("20",">","16"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"=",arrayOf("14","=","14"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("25",">","19"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("26","<","30"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("15","<","21"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("30",">","18"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("20",">","14"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("15","<","28"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("15",">","13"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("16","<","29"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("12","<","15"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("9","<","17"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("5",">","1"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"=",arrayOf("15","=","15"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("11","<","12"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("11","<","14"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("21",">","2"),arrayOf("<","=",">")))
            }
            2 -> {
                // Type 2 has the same layout as type 1, with numbers up to 100.
                listAllNumber.add(NumberModel(1,"<",arrayOf("31","<","51"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("15","<","56"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("75",">","15"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("54","<","98"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("21",">","7"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("12","<","15"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("64",">","34"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("69",">","23"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("99",">","3"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("65",">","32"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("15","<","26"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"=",arrayOf("14","=","14"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("31",">","18"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("29","<","34"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("76",">","54"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("45","<","79"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("11","<","13"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("15",">","8"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("75","<","76"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("17","<","66"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("32","<","44"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("73",">","31"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("15","<","25"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("34","<","35"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("75",">","32"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("87",">","14"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("23","<","72"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("34",">","31"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("66",">","31"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("86",">","74"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("75","<","83"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("73",">","31"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("27","<","35"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,">",arrayOf("94",">","55"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"<",arrayOf("74","<","83"),arrayOf("<","=",">")))
                listAllNumber.add(NumberModel(1,"=",arrayOf("100","=","100"),arrayOf("<","=",">")))
            }
            3 -> {
                // Type 3: three numbers in ascending order separated by "<". The answer string
                // joins them with "_" in slot order, and the choices list the same three numbers
                // in a fixed mixed order.
                listAllNumber.add(NumberModel(1,"19_20_21",arrayOf("19","<","20","<","21"),arrayOf("21","19","20")))
                listAllNumber.add(NumberModel(1,"15_22_27",arrayOf("15","<","22","<","27"),arrayOf("22","15","27")))
                listAllNumber.add(NumberModel(1,"3_7_9",arrayOf("3","<","7","<","9"),arrayOf("7","3","9")))
                listAllNumber.add(NumberModel(1,"9_11_19",arrayOf("9","<","11","<","19"),arrayOf("11","19","9")))
                listAllNumber.add(NumberModel(1,"1_15_30",arrayOf("1","<","15","<","30"),arrayOf("15","1","30")))
                listAllNumber.add(NumberModel(1,"12_16_25",arrayOf("12","<","16","<","25"),arrayOf("16","25","12")))
                listAllNumber.add(NumberModel(1,"9_13_14",arrayOf("9","<","13","<","14"),arrayOf("13","9","14")))
                listAllNumber.add(NumberModel(1,"4_7_16",arrayOf("4","<","7","<","16"),arrayOf("16","7","4")))
                listAllNumber.add(NumberModel(1,"20_23_29",arrayOf("20","<","23","<","29"),arrayOf("23","29","20")))
                listAllNumber.add(NumberModel(1,"10_20_30",arrayOf("10","<","20","<","30"),arrayOf("30","20","10")))
                listAllNumber.add(NumberModel(1,"2_3_4",arrayOf("2","<","3","<","4"),arrayOf("3","4","2")))
                listAllNumber.add(NumberModel(1,"3_12_17",arrayOf("3","<","12","<","17"),arrayOf("12","3","17")))
                listAllNumber.add(NumberModel(1,"9_19_29",arrayOf("9","<","19","<","29"),arrayOf("9","19","29")))
                listAllNumber.add(NumberModel(1,"7_16_32",arrayOf("7","<","16","<","32"),arrayOf("32","16","7")))

                listAllNumber.add(NumberModel(1,"13_17_19",arrayOf("13","<","17","<","19"),arrayOf("17","19","13")))
                listAllNumber.add(NumberModel(1,"12_16_28",arrayOf("12","<","16","<","28"),arrayOf("16","12","28")))
                listAllNumber.add(NumberModel(1,"1_6_23",arrayOf("1","<","6","<","23"),arrayOf("6","1","23")))
                listAllNumber.add(NumberModel(1,"11_12_20",arrayOf("11","<","12","<","20"),arrayOf("12","11","20")))
                listAllNumber.add(NumberModel(1,"3_4_16",arrayOf("3","<","4","<","16"),arrayOf("4","3","16")))
            }
            4 -> {
                // Mirror of type 3: three numbers in descending order separated by ">".
                listAllNumber.add(NumberModel(1,"21_20_19",arrayOf("21",">","20",">","19"),arrayOf("21","19","20")))
                listAllNumber.add(NumberModel(1,"27_22_15",arrayOf("27",">","22",">","15"),arrayOf("22","15","27")))
                listAllNumber.add(NumberModel(1,"9_7_3",arrayOf("9",">","7",">","3"),arrayOf("7","3","9")))
                listAllNumber.add(NumberModel(1,"19_11_9",arrayOf("19",">","11",">","9"),arrayOf("11","19","9")))
                listAllNumber.add(NumberModel(1,"30_15_1",arrayOf("30",">","15",">","1"),arrayOf("15","1","30")))
                listAllNumber.add(NumberModel(1,"25_16_12",arrayOf("25",">","16",">","12"),arrayOf("16","25","12")))
                listAllNumber.add(NumberModel(1,"14_13_9",arrayOf("14",">","13",">","9"),arrayOf("13","9","14")))
                listAllNumber.add(NumberModel(1,"16_7_4",arrayOf("16",">","7",">","4"),arrayOf("16","7","4")))
                listAllNumber.add(NumberModel(1,"29_23_20",arrayOf("29",">","23",">","20"),arrayOf("23","29","20")))
                listAllNumber.add(NumberModel(1,"30_20_10",arrayOf("30",">","20",">","10"),arrayOf("30","20","10")))
                listAllNumber.add(NumberModel(1,"4_3_2",arrayOf("4",">","3",">","2"),arrayOf("3","4","2")))
                listAllNumber.add(NumberModel(1,"17_12_3",arrayOf("17",">","12",">","3"),arrayOf("12","3","17")))
                listAllNumber.add(NumberModel(1,"29_19_9",arrayOf("29",">","19",">","9"),arrayOf("9","19","29")))
                listAllNumber.add(NumberModel(1,"32_16_7",arrayOf("32",">","16",">","7"),arrayOf("32","16","7")))
                listAllNumber.add(NumberModel(1,"19_17_13",arrayOf("19",">","17",">","13"),arrayOf("17","19","13")))
                listAllNumber.add(NumberModel(1,"28_16_12",arrayOf("28",">","16",">","12"),arrayOf("16","12","28")))
                listAllNumber.add(NumberModel(1,"23_6_1",arrayOf("23",">","6",">","1"),arrayOf("6","1","23")))
                listAllNumber.add(NumberModel(1,"20_12_11",arrayOf("20",">","12",">","11"),arrayOf("12","11","20")))
                listAllNumber.add(NumberModel(1,"16_4_3",arrayOf("16",">","4",">","3"),arrayOf("4","3","16")))
            }


        }
    }



    /**
     * Loads the question at currentLession. An index outside the list leaves the previous
     * currentList and currentNumberObj in place.
     */
    fun calData() {

            if (currentLession < listAllNumber.size) {
                // Uses a new list instead of clearing the old one, so the list the adapter still
                // holds is not changed before updateData hands over the new one.
                currentList = ArrayList()
                currentNumberObj = listAllNumber[currentLession]
                currentList.addAll(currentNumberObj!!.listQuestion)
            }


    }

    /**
     * Appends 22 image entries to objs and returns an empty string. A second call would add all 22
     * again.
     */
    fun obj(): String {
        objs.addAll(arrayOf(ImageModel("","ob_apple","Apple"),ImageModel("","ob_ball_1","Ball"),
                ImageModel("","ob_ball_2","Ball"),ImageModel("","ob_ball_3","Ball"),ImageModel("","ob_balloon","Balloon"),
                ImageModel("","ob_banana","Banana"), ImageModel("","ob_bear","Bear"), ImageModel("","ob_cake","Cake"),
                ImageModel("","ob_cake_2","Cake"),ImageModel("","ob_car","Car"),ImageModel("","ob_cat","Cat"),
                ImageModel("","ob_clock","Clock"),ImageModel("","ob_fish","Fish"), ImageModel("","ob_flower_2","Flower"),
                ImageModel("","ob_house","House"), ImageModel("","ob_monkey","Monkey"), ImageModel("","ob_parrot","Parrot")
                ,ImageModel("","ob_pencil_1","Pencil"), ImageModel("","ob_star","Star"), ImageModel("","ob_strawberry","Strawberry")
                ,ImageModel("","ob_sun","Sun"), ImageModel("","ob_tree","Tree")))
        return ""
    }

    /**
     * Result of checkPosition: check tells whether a target zone was hit, and index gives the slot
     * (0 to 2 for types 3 and 4, always 0 for types 1 and 2).
     */
    data class PositionData(var check: Boolean, var index: Int)

}
