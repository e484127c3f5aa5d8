/*
 * Runs a subtraction quiz screen for children: a question such as 8 - 2 appears as a row of grid
 * cells on a chalkboard, and the child drags or taps one of the answer buttons. setupData fills
 * listAllNumber for the current subQuizType. Each round, updateData calls calData to copy the
 * lesson's tokens into currentList, then genAnswer to label the buttons and record which slot
 * holds the right value. checkAnswer tests the drop point xLast/yLast through checkPosition and
 * checkMatchPosition, then speaks the whole sentence and offers Next or, on the last lesson, the
 * finish panel. nextQuestion advances the lesson, wrapping to 0, while showSolution loops a finger
 * hint from the right button to its target as long as solutionSubQuiz is 1.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import com.brisalio.kidsmath.Adapter.ImageAdapterQuestion
import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.Modal.NumberModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.plattysoft.leonids.ParticleSystem
import kotlinx.android.synthetic.main.activity_math_sub_quiz.*
import java.util.Locale

/**
 * Keeps all quiz state in mutable fields that the methods below share. onCreate fixes the call
 * order: setupData first, then settingGridView so an adapter exists, then updateData, which casts
 * and updates that adapter.
 */
class MathSubQuizActivity: BaseActivity() {

    /**
     * Index into listAllNumber of the question on screen. lblLession shows it 1-based, and
     * nextQuestion wraps it to 0 after the last entry.
     */
    var currentLession = 0

    /**
     * Cell size in pixels, set by updateData. widthItem also acts as the tolerance for the drop
     * hit-tests in checkPosition and checkMatchPosition.
     */
    var widthItem = 0
    var heightItem = 0

    /**
     * Speech engine used for sentences and tapped tokens. It is created in onCreate and shut down
     * in onDestroy.
     */
    lateinit var mTTS: TextToSpeech

    /**
     * Tokens of the current question, for example ["8", "-", "2"] or ["?", "-", "5"]. calData
     * replaces the list object each round, and checkAnswer may overwrite the "?" with the chosen
     * value.
     */
    var currentList  = arrayListOf<String>()
    var numberOfRow = 4
    var numberOfColum = 4
    var count = 5
    /**
     * Value of the right answer, set by genAnswer.
     */
    var ansCorrect = ""
    /**
     * Entry of listAllNumber for the current lesson. genAnswer throws NullPointerException if it
     * is still null.
     */
    var currentNumberObj: NumberModel? = null

    var listLearned = arrayListOf<ImageModel>()
    /**
     * Question bank for the chosen subQuizType, built once by setupData.
     */
    var listAllNumber = arrayListOf<NumberModel>()
    var listLearning = arrayListOf<Int>()
    var objs = arrayListOf<ImageModel>()
    /**
     * Slot of the button holding the right value (0 = A, 1 = B, 2 = C). genAnswer sets it, and
     * showSolution reads it to place the finger hint.
     */
    var indexIDAnswer = 0
    /**
     * Passed to the adapter when a missing number is answered. nextQuestion resets it to an empty
     * list.
     */
    var listCorrect = arrayListOf<Int>()

    var xStart = 0f
    var yStart = 0f

    var timesPlay = 0

    var xEnd = 0f
    var yEnd = 0f

    /**
     * Drop point tested by checkPosition and checkMatchPosition.
     */
    var xLast = 0f
    var yLast = 0f

    private var mTarget: View? = null
    private var rope: YoYo.YoYoString? = null
    /**
     * Chooses how checkAnswer treats an answer. When true, the drop position is tested. When
     * false, the answer is treated as a tap and only the button's value is spoken.
     */
    var move = false

    /**
     * Result of checkPosition: whether the drop hit a target, and which one (0 for the result box
     * or the first cell, 1 for the centre box).
     */
    data class PositionData(var check: Boolean, var index: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Order matters here: setupData fills the bank before updateData reads it, and
         * settingGridView installs the adapter that updateData casts and updates.
         */
        setContentView(R.layout.activity_math_sub_quiz)

        /**
         * Ad request flagged for child-directed treatment.
         */
        val adRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        adView.loadAd(adRequest)

        obj()

        setupData()

        settingButton()
        settingGridView()

        /**
         * Next, Home and Restart start hidden until checkAnswer accepts an answer.
         */
        btnNext.visibility = View.GONE
        imgMove.visibility = View.GONE
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE

        imgMove.alpha = 0.9f
        /**
         * Zero-length fade-outs hide the result and finish panels at once, so the later 400 ms
         * fade-ins from animationFadeIn start from transparent.
         */
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewResult)
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewFinish)

        updateData()

        /**
         * TextToSpeech starts up asynchronously. The listener sets US English at 0.7 speed unless
         * init reported ERROR.
         */
        mTTS = TextToSpeech(applicationContext, TextToSpeech.OnInitListener {
            if (it != TextToSpeech.ERROR) {
                mTTS.language = Locale.US
                mTTS.setSpeechRate(0.7f)
            }
        })
        /**
         * The 310 ms delay lets the first layout pass run. showSolution reads view left, top,
         * width and x values, which are 0 before layout.
         */
        Handler().postDelayed({
            showSolution()
        }, 310)

        loadAds()
    }

    override fun onDestroy() {
        // Releases the speech engine created in onCreate.
        mTTS.shutdown()
        super.onDestroy()
    }

    fun settingGridView(){
        // The adapter is built with currentList as it is at this moment. updateData later points
        // it at the list that calData builds.
        val adapter = ImageAdapterQuestion(this, currentList,"")
        gridView.adapter = adapter

        gridView.setOnItemClickListener { parent, view, position, id ->
            didSelectedItemGridview(position)
        }
    }

    /**
     * Speaks the tapped token, turning operators into words, then marks that cell as selected.
     * Reassigning the adapter makes the GridView rebuild its cells with the new selection.
     */
    fun didSelectedItemGridview(position: Int){
        val txt = getTextFromSymboy(currentList[position])
        mTTS.speak(txt, TextToSpeech.QUEUE_FLUSH, null)
        val adapter = gridView.adapter as? ImageAdapterQuestion
        adapter?.indexSelected = position
        adapter?.type = K_SubQuiz
        gridView.invalidate()
        gridView.adapter = adapter
    }

    /**
     * Advances to the next lesson and wraps after the last one. With 25 entries, index 24 goes
     * back to 0, which is also how Restart starts over.
     */
    fun nextQuestion() {
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE
        listCorrect = arrayListOf()
        if (currentLession < listAllNumber.size - 1) {
            currentLession += 1
        } else {
            currentLession = 0
        }
        // Restores the empty answer box. updateData then sets its text to "?", and for subQuizType
        // 3 it removes the background again.
        btnAnswer.setBackgroundResource(R.drawable.bg_btn_12)
        btnAnswer.text = ""
        // A 300 ms delay, matching the slide-out duration, chains the slide-out and slide-in.
        // updateData runs right away, so the new question is already in place while the table
        // slides out.
        YoYo.with(Techniques.SlideOutLeft).duration(300).repeat(0).playOn(viewTable)
        Handler().postDelayed({
            YoYo.with(Techniques.SlideInRight).duration(300).repeat(0).playOn(viewTable)
        }, 300)
        animationFadeIn(viewResult,false)
        updateData()
        btnNext.visibility = View.GONE
        // Shows the grid and all four answer buttons again, because a correct answer hid the
        // buttons and the last lesson hid the grid.
        gridView.visibility = View.VISIBLE
        btnAnswerA.visibility = View.VISIBLE
        btnAnswerB.visibility = View.VISIBLE
        btnAnswerC.visibility = View.VISIBLE
        btnAnswerD.visibility = View.VISIBLE
    }

    /**
     * Builds a target rectangle in parent coordinates from the table's offset plus the child's
     * offset. checkMatchPosition then tests the drop point against it.
     */
    fun checkPosition() : PositionData {
        val position = PositionData(false, 0)
        val startXTable = viewTable.left
        val startYTable = viewTable.top
        val startXGrid = gridView.left
        val startYGrid = gridView.top

        // Types 1, 2 and 4 have one target, the result box btnAnswer. It reaches half a cell left
        // of the box, out to btnAnswer.left + widthItem on the right, and one cell above and below
        // the chalkboard's vertical centre. Example: table left 40, btnAnswer.left 300 and
        // widthItem 100 give x from 290 to 440.
        if (subQuizType == 1 || subQuizType == 2 || subQuizType == 4) {
            val startXCorrect = startXTable + btnAnswer.left - widthItem / 2
            val endXCorrect = startXTable + btnAnswer.left + widthItem * 2 / 2
            val startYCorrect = viewTable.y + chalkboard.height / 2  - widthItem
            val endYCorrect = viewTable.y + chalkboard.height / 2  + widthItem
            position.index = 0
            if (checkMatchPosition(startXCorrect.toFloat(),endXCorrect.toFloat(),startYCorrect,endYCorrect)){
                position.check = true
            }
        } else {
            // Box around the first grid cell, with half a cell of slack on each side horizontally
            // and 5 px vertically.
            val startXCorrect = startXGrid + startXTable - widthItem / 2
            val endXCorrect = startXGrid + startXTable + widthItem + widthItem / 2
            val startYCorrect = startYGrid + startYTable - 5
            val endYCorrect = startYGrid + startYTable + widthItem + 5
            // Left third of the table. A missing first number also needs xLast left of this line,
            // so a drop near the centre is not read as the first cell.
            val startViewTable = startXTable + viewTable.width / 3
            if (indexQuestion() == 1){
                if (checkMatchPosition(startXCorrect.toFloat(),endXCorrect.toFloat(),startYCorrect.toFloat(),endYCorrect.toFloat()) && xLast < startViewTable){
                    position.index = 0
                    position.check = true
                }
            } else {
                // Missing second number: a box one cell each way around the chalkboard's centre,
                // accepted only when xLast also lies in the middle third of the table.
                val startXLeft = startXTable + viewTable.width / 2 - widthItem
                val startXRight = startXTable + viewTable.width / 2 + widthItem
                val startYTop = startYTable + chalkboard.height / 2 - widthItem
                val startYBottom = startYTable + chalkboard.height / 2 + widthItem
                val endViewTable = startXTable + viewTable.width * 2 / 3
                if (checkMatchPosition(startXLeft.toFloat(),startXRight.toFloat(),startYTop.toFloat(),startYBottom.toFloat())
                        && xLast > startViewTable && xLast < endViewTable){
                    position.index = 1
                    position.check = true
                }
            }
        }
        return position
    }

    /**
     * Returns true when any of nine probe points around the dropped image lies inside the
     * rectangle, with inclusive bounds. The probes are (xLast, yLast), points shifted by half or a
     * whole widthItem right, left, up and down, and near-corner points at widthItem - 2. Example:
     * widthItem 60, xLast 100, yLast 200, box x 140..200 and y 180..260. The first two probes fail
     * on x, but the third, at (160, 230), is inside, so the result is true.
     */
    fun checkMatchPosition(startXCorrect: Float, endXCorrect: Float, startYCorrect: Float, endYCorrect: Float) : Boolean {
        var check = false
        if (xLast >= startXCorrect && xLast <= endXCorrect && yLast >= startYCorrect && yLast <= endYCorrect){
            check = true
        }
        // widthItem / 2 is integer division, so an odd width such as 61 gives an offset of 30.
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect && yLast + widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect){
            check = true
        }
        if (xLast + widthItem >= startXCorrect && xLast + widthItem <= endXCorrect && yLast + widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect){
            check = true
        }
        if (xLast - widthItem >= startXCorrect && xLast - widthItem <= endXCorrect && yLast + widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect){
            check = true
        }
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect && yLast + widthItem >= startYCorrect && yLast + widthItem <= endYCorrect){
            check = true
        }
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect && yLast - widthItem >= startYCorrect && yLast - widthItem <= endYCorrect){
            check = true
        }
        if (xLast + widthItem - 2 >= startXCorrect && xLast + widthItem - 2<= endXCorrect && yLast >= startYCorrect && yLast <= endYCorrect){
            check = true
        }
        if (xLast >= startXCorrect && xLast <= endXCorrect && yLast + widthItem - 2 >= startYCorrect && yLast + widthItem - 2 <= endYCorrect){
            check = true
        }
        if (xLast + widthItem - 2 >= startXCorrect && xLast + widthItem - 2 <= endXCorrect && yLast + widthItem - 2 >= startYCorrect && yLast + widthItem - 2 <= endYCorrect){
            check = true
        }
        return check
    }

    /**
     * Evaluates a drop or a tap and returns whether the answer was accepted. The position is
     * only checked when move is true; otherwise check stays false and the failure path below runs.
     * On success the answer buttons are hidden and Next is shown. On the last lesson the finish
     * panel replaces Next, and ads are shown one second later.
     */
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button?) : Boolean {
        var check = false
        // Without a drag nothing is tested, and check stays false.
        if (move){
            val position = checkPosition()
            // Result-box types succeed only when the drop hits and the values also match.
            if ((subQuizType == 1 || subQuizType == 2 || subQuizType == 4) && position.check && ansId == ansSelected) {
                imgMove.visibility = View.GONE
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)
                animationCorrect(centerFireword)
                animationFadeIn(viewResult,true)
                check = true
                btnNext.visibility = View.VISIBLE
                btnAnswerA.visibility = View.GONE
                btnAnswerB.visibility = View.GONE
                btnAnswerC.visibility = View.GONE
                btnAnswerD.visibility = View.GONE
                // Builds the spoken sentence from every token. For example, ["8", "-", "2"] with
                // button text "6" gives " 8 subtract 2 equals 6", with a leading space.
                var sentence = ""
                currentList.forEach {
                    sentence += " " + getTextFromSymboy(it)
                }
                sentence += " equals " + btn?.text.toString()
                val adapter = gridView.adapter as? ImageAdapterQuestion
                // Switches the grid to its answer display. Reassigning the adapter forces a
                // redraw.
                adapter?.showAnswer = true
                adapter?.type = K_SubQuiz
                gridView.invalidate()
                gridView.adapter = adapter
                lblResult.text = sentence
                mTTS.speak(sentence, TextToSpeech.QUEUE_FLUSH, null)
                // Clears the box's background and writes the chosen value into it.
                btnAnswer.setBackgroundResource(0)
                btnAnswer.text = btn?.text.toString()
                YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(btnAnswer)
                // Last entry in the bank: the finish panel, Home and Restart replace Next and the
                // grid is hidden. winAnimation adds three more firework bursts, and ads are shown
                // after one second.
                if (currentLession == listAllNumber.size - 1){
                    playSoundWithName("fireword")
                    animationFadeIn(viewFinish,true)
                    btnBackHome.visibility = View.VISIBLE
                    btnRestart.visibility = View.VISIBLE
                    winAnimation()
                    gridView.visibility = View.GONE
                    btnNext.visibility = View.GONE
                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    Handler().postDelayed({
                        showAds()
                    }, 1000)
                }
            } else if ((subQuizType == 3 || subQuizType == 4) && position.check && ansId == ansSelected) {
                imgMove.visibility = View.GONE
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)
                // Fills the gap: index 0 when the question starts with "?", otherwise index 2, the
                // last token of the three-token question.
                if (indexQuestion() == 1){
                    currentList[0] = ansId
                } else {
                    currentList[2] = ansId
                }
                var sentence = ""
                currentList.forEach {
                    sentence += " " + getTextFromSymboy(it)
                }
                // Here the result comes from compareAnswer. For example, ["5", "-", "?"] answered
                // with 3 becomes " 5 subtract 3 equals 2".
                sentence += " equals ${currentNumberObj?.compareAnswer}"
                check = true
                lblResult.text = sentence
                mTTS.speak(sentence, TextToSpeech.QUEUE_FLUSH, null)

                val adapter = gridView.adapter as? ImageAdapterQuestion
                adapter?.showAnswer = false
                adapter?.type = K_SubQuiz
                // The adapter gets the updated token list, so the filled-in value shows in the
                // grid.
                adapter?.imagelist = currentList
                adapter?.showAnswer = true
                adapter?.listCorrect = listCorrect
                gridView.invalidate()
                gridView.adapter = adapter

                animationCorrect(centerFireword)
                animationFadeIn(viewResult,true)
                btnNext.visibility = View.VISIBLE
                btnAnswerA.visibility = View.GONE
                btnAnswerB.visibility = View.GONE
                btnAnswerC.visibility = View.GONE
                btnAnswerD.visibility = View.GONE
                if (currentLession == listAllNumber.size - 1){
                    playSoundWithName("fireword")
                    animationFadeIn(viewFinish,true)
                    btnBackHome.visibility = View.VISIBLE
                    btnRestart.visibility = View.VISIBLE
                    winAnimation()
                    gridView.visibility = View.GONE
                    btnNext.visibility = View.GONE
                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    Handler().postDelayed({
                        showAds()
                    }, 1000)
                }
            }
        }

        // Failure path, also reached by every tap while move is false.
        if (!check) {
            var txt = "${btn?.text}"
            // Maps the comparison symbols to words for speech. Digits are spoken as they are.
            if (txt == ">") txt = "greater than"
            else if (txt == "<") txt = "less than"
            else if (txt == "=") txt = "equals"

            // A failed drag plays the fail sound, while a tap speaks the button's value instead.
            if(move){
                playSoundWithName("fail")
            } else {
                mTTS.speak(txt, TextToSpeech.QUEUE_FLUSH, null)
            }
            YoYo.with(Techniques.FlipInY).duration(1000).repeat(0).playOn(btn)
        }

        return check
    }

    /**
     * Maps slot 0, 1 and 2 to buttons A, B and C. Any other value, including negatives, gives D.
     */
    fun getButton(index: Int) : Button {
        if (index == 0) return btnAnswerA
        if (index == 1) return btnAnswerB
        if (index == 2) return btnAnswerC
        return btnAnswerD
    }

    /**
     * Turns a question token into speakable words: ">" becomes "greater than" and "-" becomes
     * "subtract". Anything else, such as "7" or "?", is returned unchanged.
     */
    fun getTextFromSymboy(from: String): String {
        var txt = from
        if (txt == ">") txt = "greater than"
        else if (txt == "<") txt = "less than"
        else if (txt == "=") txt = "equals"
        else if (txt == "+") txt = "add"
        else if (txt == "-") txt = "subtract"
        return txt
    }

    /**
     * Starts the finger hint when solutionSubQuiz is 1. The finger begins at the correct answer
     * button and glides to where the answer belongs, using the same coordinates as the table's
     * left and top.
     */
    fun showSolution(){
        val startXTable = viewTable.left
        val startYTable = viewTable.top
        val startYAnswer = viewAnswer.top

        // Default target is the centre of the chalkboard, which types 1 and 2 use.
        var finalX = viewTable.left + viewTable.width / 2
        var finalY = viewTable.top + chalkboard.height / 2

        var xButton = 0f
        var yButton = 0f
        if (solutionSubQuiz == 1) {
            // For types 3 and 4 the target is the grid cell holding "?": half a cell in from the
            // left edge when "?" is first, otherwise half a cell in from the right edge. Type 4
            // questions hold no "?", so they always take the right-edge target.
            if (subQuizType == 3 || subQuizType == 4) {
                if (currentList.first() == "?"){
                    finalX = startXTable + gridView.left + widthItem / 2
                    finalY = startYTable + chalkboard.height / 2
                } else {
                    finalX = startXTable + gridView.left + gridView.width - widthItem / 2
                    finalY = startYTable + chalkboard.height / 2
                }
                // Start point is the button at indexIDAnswer, offset by the table origin plus
                // viewAnswer's top. If indexIDAnswer is outside 0..3, the start stays at (0, 0).
                when(indexIDAnswer){
                    0 -> {
                        xButton = startXTable + btnAnswerA.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerA.y
                    }
                    1 -> {
                        xButton = startXTable + btnAnswerB.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerB.y
                    }
                    2 -> {
                        xButton = startXTable + btnAnswerC.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerC.y
                    }
                    3 -> {
                        xButton = startXTable + btnAnswerD.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerD.y
                    }
                }
            } else {
                when(indexIDAnswer){
                    0 -> {
                        xButton = startXTable + btnAnswerA.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerA.y

                    }
                    1 -> {
                        xButton = startXTable + btnAnswerB.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerB.y
                    }
                    2 -> {
                        xButton = startXTable + btnAnswerC.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerC.y
                    }
                    3 -> {
                        xButton = startXTable + btnAnswerD.x
                        yButton = startYTable.toFloat() + startYAnswer + btnAnswerD.y
                    }
                }
            }

            imgSolution.x = xButton
            imgSolution.y = yButton
            imgSolution.visibility = View.VISIBLE
            imgSolution.setBackgroundResource(R.drawable.ic_finger)
            imgSolution.text = ""
            animationSolution(finalX.toFloat(),finalY.toFloat(),xButton,yButton)

            // Stores 0 in the UserData preferences under K_SubQuiz followed by the type number.
            // commit writes synchronously before it returns.
            val prefs = this.getSharedPreferences("UserData", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putInt(K_SubQuiz + subQuizType.toString(), 0)
            editor.commit()
        } else {
            // With the hint off, any running animation is cleared and the finger is hidden.
            imgSolution.clearAnimation()
            imgSolution.visibility = View.GONE
        }
    }

    /**
     * Moves imgSolution from (fromX, fromY) to (x, y) over 1300 ms. It reschedules itself every
     * 1300 ms while solutionSubQuiz stays 1 and the activity lives, and once either changes the next
     * tick hides the finger.
     * ViewPropertyAnimator starts on its own, so no start() call is needed.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float){
        if (solutionSubQuiz == 1) {
            imgSolution.x = fromX
            imgSolution.y = fromY
            imgSolution.animate().x(x).y(y).setDuration(1300)
            Handler().postDelayed({
                if (solutionSubQuiz == 1 && !isDestroyed) {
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
     * Plays a 400 ms fade-in when fadeIn is true, otherwise a 400 ms fade-out. Visibility is not
     * changed here.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean){
        if (fadeIn) {
            YoYo.with(Techniques.FadeIn).duration(400).repeat(0).playOn(view)
        } else {
            YoYo.with(Techniques.FadeOut).duration(400).repeat(0).playOn(view)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Applies the Crumble font from assets, wires the navigation buttons and a touch listener for
     * each answer button, and starts the pulse loop on the answer images.
     */
    fun settingButton(){
        val myfont = Typeface.createFromAsset(assets, "fonts/Crumble.ttf")
        btnAnswer.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        btnAnswer.setTypeface(myfont)
        btnAnswer.setTextSize(65f)
        lblMessage.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        lblMessage.setTypeface(myfont)
        lblResult.setTypeface(myfont)

        frameParrent.setOnTouchListener(SubQuizFrameTouchListener())

        btnHome.setOnClickListener{
            playSoundWithName("z_tap_2")
            // Leaves the screen through the parent class's back handling.
            super.onBackPressed()
        }

        btnNext.setOnClickListener{
            playSoundWithName("z_tap_2")
            nextQuestion()
        }
        btnBackHome.setOnClickListener{
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish,false)
            super.onBackPressed()
        }
        // Restart hides the finish panel and calls nextQuestion. After the last lesson the index
        // wraps to 0, so the quiz starts again from the first question.
        btnRestart.setOnClickListener{
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish,false)
            nextQuestion()
        }

        btnAnswerA.setOnTouchListener(SubQuizAnswerATouchListener(this))
        btnAnswerB.setOnTouchListener(SubQuizAnswerBTouchListener(this))
        btnAnswerC.setOnTouchListener(SubQuizAnswerCTouchListener(this))
        btnAnswerD.setOnTouchListener(SubQuizAnswerDTouchListener(this))

        animationA()
    }

    fun animationImgMove(){
        YoYo.with(Techniques.Pulse).duration(300).repeat(5000).playOn(imgMove)
    }

    /**
     * Pulse cycle: A at 0 ms, B at 300, C at 600 and D at 900, then A again after 3 s. It repeats
     * until the activity is destroyed.
     */
    fun startRepeatAnimationA(){
        Handler().postDelayed({
            if (!isDestroyed) animationA()
        },3000)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(imgAnswerB)
        },300)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(imgAnswerC)
        },600)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(imgAnswerD)
        },900)
    }

    /**
     * Pulses image A and schedules the rest of the cycle. startRepeatAnimationA calls back here
     * after 3 s, so one call keeps the loop going.
     */
    fun animationA(){
        YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(imgAnswerA)
        startRepeatAnimationA()
    }

    /**
     * Three firework bursts, each with its own sound, at 1, 2 and 3 seconds, added to the burst
     * that checkAnswer has already played.
     */
    fun winAnimation(){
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
     * Fires two one-shot particle bursts from the centre of sview, pink stars then white. Each
     * system holds up to 100 particles that live 1500 ms, emits 70, and fades them in the last 200
     * ms.
     */
    fun animationCorrect(sview: View?){
        var system = ParticleSystem(this, 100, R.drawable.star_pink, 1500)
        system.setScaleRange(0.7f, 1.3f)
        system.setSpeedRange(0.1f, 0.25f)
        system.setRotationSpeedRange(90f, 180f)
        system.setFadeOut(200, AccelerateInterpolator())
        system.oneShot(sview, 70)

        system = ParticleSystem(this, 100, R.drawable.star_white, 1500)
        system.setScaleRange(0.7f, 1.3f)
        system.setSpeedRange(0.1f, 0.25f)
        system.setRotationSpeedRange(90f, 180f)
        system.setFadeOut(200, AccelerateInterpolator())
        system.oneShot(sview, 70)
    }

    /**
     * Loads the current lesson and sizes the grid. calData and genAnswer must run before the width
     * is computed, because the column count comes from currentList.
     */
    fun updateData(){
        btnAnswer.text = "?"
        // Shows progress as position over total, for example "1/25" for the first of 25 type 1
        // questions.
        lblLession.text = "${currentLession + 1}/${listAllNumber.size}"

        // Grid area limits of 250 x 190 dp, converted to pixels.
        val maxW = dpsToPixels(this,250)
        val maxH = dpsToPixels(this,190)

        calData()
        genAnswer()

        numberOfColum = currentList.size
        numberOfRow = 1
        // One row with a column per token: 2 px per gap and 6 px more are subtracted, and the rest
        // is divided among the columns. Example: maxW 500 px and 3 tokens give (500 - 4 - 6) / 3 =
        // 163 px, with integer division dropping the remainder.
        widthItem = (maxW - (numberOfColum - 1) * 2 - 6) / numberOfColum
        heightItem = widthItem
        if (subQuizType == 3) {
            btnAnswer.setBackgroundResource(0)
        } else if (subQuizType == 4){
            numberOfColum = 1
            numberOfRow = 2
            heightItem = maxH / 2
            widthItem = maxW * 3 / 4
        }

        gridView.isVerticalScrollBarEnabled = false
        gridView.isHorizontalScrollBarEnabled = false
        val adapter = gridView.adapter as? ImageAdapterQuestion
        // The adapter must get the new list because calData swaps currentList for a new object.
        // Reassigning the adapter makes the GridView rebuild its cells.
        adapter?.imagelist = currentList
        adapter?.type = K_SubQuiz
        adapter?.showAnswer = false
        adapter?.widthItem = widthItem
        adapter?.heightItem = heightItem
        gridView.numColumns = numberOfColum
        gridView.invalidate()
        gridView.adapter = adapter

        Handler().postDelayed({
        },400)
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun pixelsToDps(context: Context, pixels: Int): Int {
        val resources: Resources = context.resources
        val densityDpi = resources.displayMetrics.densityDpi.toFloat()
        val baseDensity: Float = DisplayMetrics.DENSITY_DEFAULT.toFloat()
        return Math.round((pixels / (densityDpi / baseDensity)))
    }

    /**
     * Converts dp to pixels with the display density and truncates. For example, 250 dp at density
     * 2.625 is 656.25, returned as 656.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val r = activity.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dps.toFloat(), r.displayMetrics)
        return px.toInt()
    }

    fun getRowColum(){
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
        }
    }

    /**
     * Labels answer buttons A to C and records the right slot in indexIDAnswer and the right value
     * in ansCorrect. It needs calData to have run first, and throws NullPointerException when no
     * lesson is loaded.
     */
    fun genAnswer(){
        val rndIDAnswer = arrayOf(0,2,1,1,0,2,1,2,0,1,1,2,1,2,2,1,2,0,1)
        val newList = arrayListOf<String>()
        val list = currentNumberObj?.listAnswer?.clone() ?: throw NullPointerException()
        newList.addAll(list)

        indexIDAnswer = rndIDAnswer.random()
        ansCorrect = currentNumberObj?.compareAnswer ?: throw NullPointerException()

        // For result-box types, the options are shuffled into the three buttons by drawing two at
        // random and taking the one left over. Example: options ["4", "7", "6"] with result "6";
        // drawing "7" then "6" puts "6" on B and sets indexIDAnswer to 1.
        if(subQuizType == 1 || subQuizType == 2 || subQuizType == 4){
            val rnd1 = newList.random()
            newList.remove(rnd1)
            val rnd2 = newList.random()
            newList.remove(rnd2)
            val rnd3 = newList.first()
            if (rnd1 == currentNumberObj?.compareAnswer) {
                indexIDAnswer = 0
            } else if (rnd2 == currentNumberObj?.compareAnswer) {
                indexIDAnswer = 1
            } else {
                indexIDAnswer = 2
            }

            btnAnswerA.text = rnd1
            btnAnswerB.text = rnd2
            btnAnswerC.text = rnd3
        } else {
            // Missing-number questions keep the options in their stored order and work out which
            // one fills the gap.
            if (indexQuestion() == 1){
                // toInt throws NumberFormatException if the result or the known number is not a
                // plain integer.
                val compareAnswer = currentNumberObj?.compareAnswer?.toInt() ?: throw NullPointerException()
                val numberLast = currentList.last().toInt()
                // Missing minuend: result plus subtrahend
                val first = compareAnswer + numberLast
                // Example: ["?", "-", "5"] with result 14 gives 19, which matches options ["18",
                // "19", "17"] at index 1, so B is right. If nothing matches, C is assumed.
                if (first.toString() == newList[0]){
                    indexIDAnswer = 0
                    ansCorrect = newList[0]
                } else if (first.toString() == newList[1]){
                    indexIDAnswer = 1
                    ansCorrect = newList[1]
                } else {
                    indexIDAnswer = 2
                    ansCorrect = newList[2]
               }
                btnAnswerA.text = newList[0]
                btnAnswerB.text = newList[1]
                btnAnswerC.text = newList[2]
                // The result box shows the given difference instead of "?", in larger 70 sp text.
                btnAnswer.text = currentNumberObj?.compareAnswer ?: throw NullPointerException()
                btnAnswer.setBackgroundResource(0)
                btnAnswer.setTextSize(70f)
            } else {
                val compareAnswer = currentNumberObj?.compareAnswer?.toInt() ?: throw NullPointerException()
                val numberFirst = currentList.first().toInt()
                // Missing subtrahend: minuend minus result
                val first = numberFirst - compareAnswer
                // Example: ["5", "-", "?"] with result 2 gives 3, which matches options ["3", "2",
                // "4"] at index 0, so A is right.
                if (first.toString() == newList[0]){
                    indexIDAnswer = 0
                    ansCorrect = newList[0]
                } else if (first.toString() == newList[1]){
                    indexIDAnswer = 1
                    ansCorrect = newList[1]
                } else {
                    indexIDAnswer = 2
                    ansCorrect = newList[2]
                }

                btnAnswerA.text = newList[0]
                btnAnswerB.text = newList[1]
                btnAnswerC.text = newList[2]
                btnAnswer.text = currentNumberObj?.compareAnswer ?: throw NullPointerException()
                btnAnswer.setBackgroundResource(0)
                btnAnswer.setTextSize(70f)
            }
        }
    }

    /**
     * Returns 1 when the question starts with "?" and 2 otherwise, including questions with no "?"
     * at all. currentList.first() throws NoSuchElementException on an empty list.
     */
    fun indexQuestion() : Int {
        var question = 1
        question = if (currentList.first() == "?"){
            1
        } else {
            2
        }
        return question
    }

    /**
     * Rebuilds the question bank for subQuizType: 25 entries for type 1, 31 for type 2, 32 for
     * type 3 and 30 for type 4. Any other value leaves the bank empty, so calData loads nothing
     * and genAnswer throws NullPointerException.
     */
    fun setupData(){
        listAllNumber = arrayListOf()
        if (subQuizType == 1){
            // Each entry carries a three-token question, its difference as a string and three
            // candidate answers. The difference must appear among the candidates for genAnswer to
            // find the right slot.
            listAllNumber.add(NumberModel(1,"1",arrayOf("2","-","1"),arrayOf("1","2","3")))
            listAllNumber.add(NumberModel(1,"1",arrayOf("3","-","2"),arrayOf("2","3","1")))
            listAllNumber.add(NumberModel(1,"2",arrayOf("4","-","2"),arrayOf("2","3","5")))
            listAllNumber.add(NumberModel(1,"0",arrayOf("5","-","5"),arrayOf("1","0","2")))
            listAllNumber.add(NumberModel(1,"3",arrayOf("6","-","3"),arrayOf("4","2","3")))
            listAllNumber.add(NumberModel(1,"5",arrayOf("7","-","2"),arrayOf("5","7","8")))
            listAllNumber.add(NumberModel(1,"6",arrayOf("8","-","2"),arrayOf("4","7","6")))
            listAllNumber.add(NumberModel(1,"4",arrayOf("9","-","5"),arrayOf("5","4","2")))
            listAllNumber.add(NumberModel(1,"1",arrayOf("6","-","5"),arrayOf("4","2","1")))
            listAllNumber.add(NumberModel(1,"8",arrayOf("9","-","1"),arrayOf("9","11","8")))
            listAllNumber.add(NumberModel(1,"4",arrayOf("5","-","1"),arrayOf("4","5","6")))
            listAllNumber.add(NumberModel(1,"6",arrayOf("7","-","1"),arrayOf("6","9","7")))
            listAllNumber.add(NumberModel(1,"3",arrayOf("6","-","3"),arrayOf("2","3","4")))
            listAllNumber.add(NumberModel(1,"5",arrayOf("9","-","4"),arrayOf("4","8","5")))
            listAllNumber.add(NumberModel(1,"3",arrayOf("8","-","5"),arrayOf("4","5","3")))
            listAllNumber.add(NumberModel(1,"3",arrayOf("4","-","1"),arrayOf("1","3","2")))

            listAllNumber.add(NumberModel(1,"0",arrayOf("9","-","9"),arrayOf("0","2","3")))
            listAllNumber.add(NumberModel(1,"3",arrayOf("7","-","4"),arrayOf("2","1","3")))
            listAllNumber.add(NumberModel(1,"1",arrayOf("3","-","2"),arrayOf("2","3","1")))
            listAllNumber.add(NumberModel(1,"5",arrayOf("8","-","3"),arrayOf("3","4","5")))
            listAllNumber.add(NumberModel(1,"7",arrayOf("10","-","3"),arrayOf("9","7","11")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("10","-","1"),arrayOf("9","7","8")))
            listAllNumber.add(NumberModel(1,"1",arrayOf("10","-","9"),arrayOf("2","1","3")))
            listAllNumber.add(NumberModel(1,"7",arrayOf("9","-","2"),arrayOf("7","4","6")))
            listAllNumber.add(NumberModel(1,"2",arrayOf("5","-","3"),arrayOf("2","3","4")))
        } else if (subQuizType == 2){
            listAllNumber.add(NumberModel(1,"3",arrayOf("11","-","8"),arrayOf("3","2","5")))
            listAllNumber.add(NumberModel(1,"14",arrayOf("17","-","3"),arrayOf("9","14","10")))
            listAllNumber.add(NumberModel(1,"6",arrayOf("14","-","8"),arrayOf("6","8","4")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("14","-","5"),arrayOf("7","8","9")))
            listAllNumber.add(NumberModel(1,"8",arrayOf("17","-","9"),arrayOf("9","8","12")))
            listAllNumber.add(NumberModel(1,"12",arrayOf("18","-","6"),arrayOf("12","13","15")))
            listAllNumber.add(NumberModel(1,"15",arrayOf("18","-","3"),arrayOf("12","11","15")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("13","-","4"),arrayOf("9","8","6")))
            listAllNumber.add(NumberModel(1,"10",arrayOf("19","-","9"),arrayOf("10","15","20")))
            listAllNumber.add(NumberModel(1,"4",arrayOf("13","-","9"),arrayOf("5","4","2")))
            listAllNumber.add(NumberModel(1,"7",arrayOf("11","-","4"),arrayOf("5","6","7")))
            listAllNumber.add(NumberModel(1,"11",arrayOf("17","-","6"),arrayOf("11","12","13")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("14","-","5"),arrayOf("9","7","8")))
            listAllNumber.add(NumberModel(1,"10",arrayOf("17","-","7"),arrayOf("12","14","10")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("15","-","6"),arrayOf("9","12","11")))
            listAllNumber.add(NumberModel(1,"14",arrayOf("19","-","5"),arrayOf("14","12","13")))
            listAllNumber.add(NumberModel(1,"8",arrayOf("12","-","4"),arrayOf("8","6","7")))
            listAllNumber.add(NumberModel(1,"16",arrayOf("18","-","2"),arrayOf("16","12","14")))
            listAllNumber.add(NumberModel(1,"13",arrayOf("19","-","6"),arrayOf("13","15","14")))
            listAllNumber.add(NumberModel(1,"13",arrayOf("18","-","5"),arrayOf("12","15","13")))
            listAllNumber.add(NumberModel(1,"7",arrayOf("17","-","10"),arrayOf("7","10","19")))

            listAllNumber.add(NumberModel(1,"0",arrayOf("10","-","10"),arrayOf("0","2","6")))
            listAllNumber.add(NumberModel(1,"12",arrayOf("15","-","3"),arrayOf("12","8","9")))
            listAllNumber.add(NumberModel(1,"0",arrayOf("5","-","5"),arrayOf("0","5","10")))
            listAllNumber.add(NumberModel(1,"14",arrayOf("19","-","5"),arrayOf("12","14","13")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("17","-","8"),arrayOf("9","16","15")))
            listAllNumber.add(NumberModel(1,"12",arrayOf("19","-","7"),arrayOf("17","12","16")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("18","-","9"),arrayOf("9","12","14")))
            listAllNumber.add(NumberModel(1,"13",arrayOf("18","-","5"),arrayOf("12","14","13")))
            listAllNumber.add(NumberModel(1,"0",arrayOf("1","-","1"),arrayOf("2","0","4")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("11","-","2"),arrayOf("3","9","5")))
        } else if (subQuizType == 3){
            // Type 3 questions put "?" in the first or last slot. genAnswer derives the missing
            // number from the stated difference and the known operand.
            listAllNumber.add(NumberModel(1,"14",arrayOf("?","-","5"),arrayOf("18","19","17")))
            listAllNumber.add(NumberModel(1,"2",arrayOf("5","-","?"),arrayOf("3","2","4")))
            listAllNumber.add(NumberModel(1,"1",arrayOf("1","-","?"),arrayOf("1","0","2")))
            listAllNumber.add(NumberModel(1,"3",arrayOf("?","-","3"),arrayOf("6","3","2")))
            listAllNumber.add(NumberModel(1,"5",arrayOf("8","-","?"),arrayOf("2","3","1")))
            listAllNumber.add(NumberModel(1,"10",arrayOf("12","-","?"),arrayOf("2","1","5")))
            listAllNumber.add(NumberModel(1,"4",arrayOf("?","-","1"),arrayOf("4","3","5")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("13","-","?"),arrayOf("4","2","5")))
            listAllNumber.add(NumberModel(1,"17",arrayOf("?","-","6"),arrayOf("11","23","9")))
            listAllNumber.add(NumberModel(1,"12",arrayOf("16","-","?"),arrayOf("4","5","6")))
            listAllNumber.add(NumberModel(1,"14",arrayOf("?","-","4"),arrayOf("18","12","13")))
            listAllNumber.add(NumberModel(1,"13",arrayOf("19","-","?"),arrayOf("6","5","7")))
            listAllNumber.add(NumberModel(1,"80",arrayOf("86","-","?"),arrayOf("6","4","5")))
            listAllNumber.add(NumberModel(1,"10",arrayOf("?","-","4"),arrayOf("14","7","8")))
            listAllNumber.add(NumberModel(1,"70",arrayOf("79","-","?"),arrayOf("9","7","6")))
            listAllNumber.add(NumberModel(1,"20",arrayOf("?","-","9"),arrayOf("29","26","23")))
            listAllNumber.add(NumberModel(1,"45",arrayOf("55","-","?"),arrayOf("10","7","9")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("?","-","91"),arrayOf("191","90","100")))
            listAllNumber.add(NumberModel(1,"50",arrayOf("72","-","?"),arrayOf("22","25","27")))

            listAllNumber.add(NumberModel(1,"70",arrayOf("?","-","3"),arrayOf("73","67","69")))
            listAllNumber.add(NumberModel(1,"20",arrayOf("27","-","?"),arrayOf("4","7","2")))
            listAllNumber.add(NumberModel(1,"40",arrayOf("?","-","1"),arrayOf("41","36","39")))
            listAllNumber.add(NumberModel(1,"170",arrayOf("190","-","?"),arrayOf("20","50","100")))
            listAllNumber.add(NumberModel(1,"110",arrayOf("?","-","40"),arrayOf("150","10","80")))
            listAllNumber.add(NumberModel(1,"10",arrayOf("20","-","?"),arrayOf("30","20","10")))
            listAllNumber.add(NumberModel(1,"80",arrayOf("?","-","90"),arrayOf("170","100","110")))
            listAllNumber.add(NumberModel(1,"70",arrayOf("120","-","?"),arrayOf("60","50","40")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("?","-","90"),arrayOf("190","20","30")))
            listAllNumber.add(NumberModel(1,"160",arrayOf("170","-","?"),arrayOf("10","20","40")))
            listAllNumber.add(NumberModel(1,"90",arrayOf("?","-","40"),arrayOf("130","100","60")))
            listAllNumber.add(NumberModel(1,"130",arrayOf("160","-","?"),arrayOf("30","80","60")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("170","-","?"),arrayOf("70","30","40")))
        } else if (subQuizType == 4){
            listAllNumber.add(NumberModel(1,"0",arrayOf("10","-","10"),arrayOf("0","2","6")))
            listAllNumber.add(NumberModel(1,"12",arrayOf("15","-","3"),arrayOf("12","8","9")))
            listAllNumber.add(NumberModel(1,"0",arrayOf("5","-","5"),arrayOf("0","5","10")))
            listAllNumber.add(NumberModel(1,"14",arrayOf("19","-","5"),arrayOf("12","14","13")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("17","-","8"),arrayOf("9","16","15")))
            listAllNumber.add(NumberModel(1,"12",arrayOf("19","-","7"),arrayOf("17","12","16")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("18","-","9"),arrayOf("9","12","14")))
            listAllNumber.add(NumberModel(1,"13",arrayOf("18","-","5"),arrayOf("12","14","13")))
            listAllNumber.add(NumberModel(1,"0",arrayOf("1","-","1"),arrayOf("2","0","4")))
            listAllNumber.add(NumberModel(1,"9",arrayOf("11","-","2"),arrayOf("3","9","5")))

            listAllNumber.add(NumberModel(1,"100",arrayOf("120","-","20"),arrayOf("130","100","140")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("128","-","28"),arrayOf("100","120","130")))
            listAllNumber.add(NumberModel(1,"80",arrayOf("87","-","7"),arrayOf("98","80","100")))
            listAllNumber.add(NumberModel(1,"20",arrayOf("36","-","16"),arrayOf("20","40","60")))
            listAllNumber.add(NumberModel(1,"69",arrayOf("79","-","10"),arrayOf("89","69","79")))
            listAllNumber.add(NumberModel(1,"60",arrayOf("73","-","13"),arrayOf("60","70","50")))
            listAllNumber.add(NumberModel(1,"42",arrayOf("54","-","12"),arrayOf("44","42","46")))
            listAllNumber.add(NumberModel(1,"14",arrayOf("46","-","32"),arrayOf("14","15","16")))
            listAllNumber.add(NumberModel(1,"52",arrayOf("60","-","8"),arrayOf("53","55","52")))
            listAllNumber.add(NumberModel(1,"50",arrayOf("64","-","14"),arrayOf("70","50","60")))

            listAllNumber.add(NumberModel(1,"150",arrayOf("170","-","20"),arrayOf("150","100","130")))
            listAllNumber.add(NumberModel(1,"80",arrayOf("160","-","80"),arrayOf("70","90","80")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("200","-","100"),arrayOf("100","140","150")))
            listAllNumber.add(NumberModel(1,"50",arrayOf("75","-","25"),arrayOf("50","25","36")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("156","-","56"),arrayOf("100","150","120")))
            listAllNumber.add(NumberModel(1,"170",arrayOf("174","-","4"),arrayOf("176","170","178")))
            listAllNumber.add(NumberModel(1,"180",arrayOf("183","-","3"),arrayOf("180","200","201")))
            listAllNumber.add(NumberModel(1,"120",arrayOf("139","-","19"),arrayOf("160","120","180")))
            listAllNumber.add(NumberModel(1,"145",arrayOf("146","-","1"),arrayOf("148","149","145")))
            listAllNumber.add(NumberModel(1,"100",arrayOf("150","-","50"),arrayOf("100","180","200")))

        }
    }

    /**
     * Copies the current lesson's question tokens into a fresh currentList and sets
     * currentNumberObj. If currentLession is past the end, both keep their previous values.
     */
    fun calData(){
        if(currentLession < listAllNumber.size){
            currentList  = arrayListOf()
            currentNumberObj = listAllNumber[currentLession]
            val list = currentNumberObj?.listQuestion ?: throw NullPointerException()
            currentList.addAll(list)
        }
    }

    /**
     * Appends 22 picture entries to objs on each call, each with a drawable name and a display
     * word. The returned string is always empty.
     */
    fun obj(): String {
        objs.addAll(arrayOf(
                ImageModel("", "ob_apple", "Apple"),
                ImageModel("", "ob_ball_1", "Ball"),
                ImageModel("", "ob_ball_2", "Ball"),
                ImageModel("", "ob_ball_3", "Ball"),
                ImageModel("", "ob_balloon", "Balloon"),
                ImageModel("", "ob_banana", "Banana"),
                ImageModel("", "ob_bear", "Bear"),
                ImageModel("", "ob_cake", "Cake"),
                ImageModel("", "ob_cake_2", "Cake"),
                ImageModel("", "ob_car", "Car"),
                ImageModel("", "ob_cat", "Cat"),
                ImageModel("", "ob_clock", "Clock"),
                ImageModel("", "ob_fish", "Fish"),
                ImageModel("", "ob_flower_2", "Flower"),
                ImageModel("", "ob_house", "House"),
                ImageModel("", "ob_monkey", "Monkey"),
                ImageModel("", "ob_parrot", "Parrot"),
                ImageModel("", "ob_pencil_1", "Pencil"),
                ImageModel("", "ob_star", "Star"),
                ImageModel("", "ob_strawberry", "Strawberry"),
                ImageModel("", "ob_sun", "Sun"),
                ImageModel("", "ob_tree", "Tree")
        ))
        return ""
    }
}
