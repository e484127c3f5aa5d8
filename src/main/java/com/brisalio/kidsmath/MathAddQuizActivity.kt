/*
 * Runs an addition quiz screen. setupData fills listAllNumber with fixed questions for the current
 * addQuizType, and updateData loads the entry at currentLession into the grid and answer buttons
 * through calData and genAnswer. checkAnswer judges an answer: when move is set it uses
 * checkPosition and checkMatchPosition to test whether the drop point xLast/yLast landed on the
 * blank, then reveals and speaks the finished sentence. On the last lesson it also opens the
 * finish overlay. nextQuestion advances currentLession, wrapping at the end, and rebuilds the
 * screen. showSolution and animationSolution loop a finger hint while solutionAddQuiz is 1,
 * relying on indexIDAnswer and widthItem, which updateData must have set first.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.AdapterView
import android.widget.Button
import com.brisalio.kidsmath.Adapter.ImageAdapterQuestion
import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.Modal.NumberModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.plattysoft.leonids.ParticleSystem
import kotlinx.android.synthetic.main.activity_math_add_quiz.*
import java.util.Locale

/**
 * Quiz state lives in plain mutable fields. currentLession carries over from one question to the
 * next. currentList, currentNumberObj, indexIDAnswer, ansCorrect, widthItem and heightItem are
 * rewritten by updateData for each question, so anything reading them between questions sees the
 * previous question's values.
 */
class MathAddQuizActivity : BaseActivity() {
    /**
     * Cell size in pixels, computed in updateData from the 250 dp by 190 dp area. widthItem is
     * also the tolerance checkPosition and checkMatchPosition use to widen the drop zones and to
     * place the probe points around the drop point.
     */
    var widthItem: Int = 0
    var heightItem:Int = 0
    /**
     * The listAllNumber entry for the current lesson, assigned by calData. genAnswer asserts it is
     * non-null, so it must be set before genAnswer runs.
     */
    var currentNumberObj: NumberModel? = null

    /**
     * xLast and yLast are the drop coordinates checkMatchPosition tests against each target
     * rectangle. checkPosition also compares xLast alone with the table's thirds.
     */
    var yLast: Float = 0f
    var xLast: Float = 0f
    var yStart: Float = 0f
    var xStart: Float = 0f
    var yEnd: Float = 0f
    var xEnd: Float = 0f
    /**
     * When true, checkAnswer runs the position tests and plays the fail sound on a miss. When
     * false it skips them entirely and only speaks the button's text, so a tap can never complete
     * a question.
     */
    var move: Boolean = false
    /**
     * Zero-based index into listAllNumber. nextQuestion wraps it back to 0 after the last entry,
     * and checkAnswer treats index size - 1 as the end of the lesson.
     */
    var currentLession = 0
    var timesPlay = 0

    /**
     * Assigned in onCreate after updateData. Any speak call before that assignment throws, and
     * speech requested before the engine finishes initialising may not be heard.
     */
    lateinit var mTTS: TextToSpeech
    /**
     * Tokens of the current question, for example ["2", "+", "8"] or ["?", "+", "5"]. For type 3,
     * checkAnswer overwrites the "?" with the chosen answer so the grid shows the full sum.
     */
    var currentList: ArrayList<String> = ArrayList()
    /**
     * Grid shape. updateData sets the columns to currentList.size and one row, or to one column
     * and two rows for type 4. getRowColum offers a size-based mapping instead.
     */
    var numberOfRow = 4
    var numberOfColum = 4
    var count = 5
    /**
     * Which answer button, 0 to 2, holds the correct value. genAnswer sets it and showSolution
     * starts the finger hint from that button.
     */
    var indexIDAnswer = 0
    /**
     * Text of the correct choice. It starts as the total, and for questions with a missing number
     * genAnswer replaces it with the choice equal to total minus the known addend.
     */
    var ansCorrect: String = ""

    var listLearned: ArrayList<ImageModel> = ArrayList()
    var listAllNumber: ArrayList<NumberModel> = ArrayList()
    var listLearning: ArrayList<Int> = ArrayList()
    /**
     * Filled by obj() with picture models.
     */
    var objs: ArrayList<ImageModel> = ArrayList()
    /**
     * Replaced with an empty list at the start of each question by nextQuestion, and handed to the
     * grid adapter when a missing-number answer is revealed.
     */
    var listCorrect: ArrayList<Int> = ArrayList()


    /**
     * Appends 22 picture models to objs and always returns an empty string. Each call appends
     * again, so calling it twice would hold every entry twice.
     */
    fun obj(): String {
        objs.addAll(
            arrayOf(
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
            )
        )
        return ""
    }

    /**
     * Order matters here. setupData must fill listAllNumber before updateData reads it.
     * settingGridView must install the adapter before updateData, whose safe-cast adapter updates
     * would otherwise be skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_add_quiz)
        // tagForChildDirectedTreatment(true) marks the banner request as child-directed for the
        // Mobile Ads SDK.
        val adRequest =
            AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        adView.loadAd(adRequest)

        obj()

        setupData()
        settingButton()
        // Creates the adapter over currentList while that list is still empty. updateData later
        // pushes the question tokens and cell sizes into the same adapter.
        settingGridView()
        // The navigation and drag image stay hidden until an answer is accepted or the lesson
        // ends. checkAnswer and nextQuestion toggle them.
        btnNext.visibility = View.GONE
        imgMove.visibility = View.GONE
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE
        imgMove.alpha = 0.9f

        // A zero-length FadeOut drops both overlays to transparent at once while leaving them in
        // the layout. animationFadeIn later fades them back in or out over 400 ms.
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewResult)
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewFinish)
        updateData()
        // TextToSpeech initialises asynchronously. The listener sets US English and a 0.7 speech
        // rate on any status other than ERROR, and on ERROR it leaves the engine's defaults.
        mTTS = TextToSpeech(applicationContext, TextToSpeech.OnInitListener { status ->
            if (status != TextToSpeech.ERROR) {
                mTTS.setLanguage(Locale.US)
                mTTS.setSpeechRate(0.7f)
            }
        })


        // showSolution reads view left, top, width and x/y values. These are only set after the
        // first layout pass, which has not run when onCreate returns, so the hint is started 310
        // ms later.
        Handler().postDelayed( {
            showSolution()
        }, 310)
        loadAds()
    }

    override fun onDestroy() {
        // Releases the speech engine before the activity is torn down. Later delayed callbacks
        // that call mTTS.speak, such as those scheduled in checkAnswer, would then speak to a
        // shut-down engine.
        mTTS.shutdown()
        super.onDestroy()
    }

    fun settingGridView() {
        gridView.adapter = ImageAdapterQuestion(this, currentList, "")
        gridView.setOnItemClickListener(AdapterView.OnItemClickListener { parent, v, position, id ->
            didSelectedItemGridview(position)
        })


    }
    /**
     * Speaks the tapped cell, with "+" read as "add" for example. It then records the cell as
     * selected in the adapter. Re-assigning the same adapter to gridView makes the grid rebuild
     * its cells with the new selection.
     */
    fun didSelectedItemGridview(position: Int) {
        var text: String = getTextFromSymboy(currentList[position])
        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        val adapter = gridView.adapter as? ImageAdapterQuestion
        adapter?.indexSelected = position
        adapter?.type = K_AddQuiz
        gridView.invalidate() // refresh gridivew
        gridView.adapter = adapter // setdSource for next turn
    }

    /**
     * Advances to the next lesson and rebuilds the board. Restart calls this too, so after the
     * last lesson it wraps to lesson 0. For example, with 25 entries, index 24 becomes 0 and the
     * label reads "1/25".
     */
    fun nextQuestion() {

        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE
        listCorrect = ArrayList()
        // With size 25, indexes 0 to 23 step forward and index 24 wraps to 0. An empty list also
        // resets to 0.
        if (currentLession < listAllNumber.size - 1) {
            currentLession += 1
        } else {
            currentLession = 0
        }
        // Puts the answer slot back to its empty background and blank text. updateData then writes
        // "?" into it, or the total for missing-number questions.
        btnAnswer.setBackgroundResource(R.drawable.bg_btn_12)
        btnAnswer.text = ""
        // The table slides out over 300 ms and slides back in after a 300 ms delay. updateData
        // below runs straight away, so the new question is already in place while the table is
        // sliding out.
        YoYo.with(Techniques.SlideOutLeft).duration(300).repeat(0).playOn(viewTable)
        var delayHandel = Handler()
        delayHandel.postDelayed(
            {
                YoYo.with(Techniques.SlideInRight).duration(300).repeat(0).playOn(viewTable)
            }, 300
        )

        // Hides the result overlay that checkAnswer faded in for the previous answer.
        animationFadeIn(viewResult, false)
        updateData()
        btnNext.visibility = View.GONE
        gridView.visibility = View.VISIBLE
        btnAnswerA.visibility = View.VISIBLE
        btnAnswerB.visibility = View.VISIBLE
        btnAnswerC.visibility = View.VISIBLE
        btnAnswerD.visibility = View.VISIBLE


    }
    /**
     * Decides whether the drop point hit the answer slot. For types 1, 2 and 4 there is one slot,
     * around btnAnswer, and index is always 0. For other types the slot depends on whether the
     * blank is the first token (index 0) or not (index 1), and xLast must also lie in the matching
     * third of the table.
     */
    fun checkPosition():PositionData {
        val resultData = PositionData(false, 0)
        val xTable: Int = viewTable.left
        val yTable = viewTable.top
        val xGrid: Int = gridView.left
        val yGrid = gridView.top
        if (addQuizType == 1 || addQuizType == 2 || addQuizType == 4) {
            val xTableLeft: Int = viewTable.left
            // Example: table left 20, btnAnswer.left 300 and widthItem 160 give an x range of 220
            // to 480, half a cell left of the slot to a full cell right of its start.
            val xCorrectStart = xTableLeft + btnAnswer.left - widthItem / 2
            val xCorectEnd = xTableLeft.toFloat() + btnAnswer.left.toFloat() + widthItem * 2 / 2
            val yTableTop = viewTable.y
            // The vertical band is centred on half the chalkboard height, one widthItem above and
            // below. With table y 100, chalkboard height 400 and widthItem 160, the band runs from
            // 140 to 460.
            val yCorrectStart = yTableTop + chalkboard.height / 2 - widthItem
            val yCorrectEnd =
                viewTable.y + chalkboard.height / 2 + widthItem
            resultData.index = 0
            if (checkMatchPosition(
                    xCorrectStart.toFloat(),
                    xCorectEnd,
                    yCorrectStart.toFloat(),
                    yCorrectEnd
                )
            ) {
                resultData.check = true
            }


        } else {
            // Zone for a blank in the first cell. Horizontally it runs from half a cell left of
            // the grid's left edge to one and a half cells past it. Vertically it runs from 5 px
            // above the grid top to a cell height plus 5 px below that start.
            val xCorrectStart = xTable + xGrid - widthItem / 2
            val xCorrectEnd = xTable + xGrid + widthItem + widthItem / 2
            val yCorrectStart = yTable + yGrid - 5
            val yCorrectEnd = yCorrectStart + widthItem + 5
            val divide = viewTable.width / 3
            // xMiddleLeft is the x where the first third of the table ends. Example: left 20 and
            // width 600 give 220.
            val xMiddleLeft: Int = xTable + divide // x last < xMiddleLeft

            // Blank first, as in "? + 5". The drop must hit the first-cell zone and also land left
            // of the first-third boundary, so a drop over the middle or right cells cannot count.
            if (indexQuestion() == 1) {
                if (checkMatchPosition(
                        xCorrectStart.toFloat(),
                        xCorrectEnd.toFloat(),
                        yCorrectStart.toFloat(),
                        yCorrectEnd.toFloat()
                    ) && xLast < xMiddleLeft
                ) {
                    resultData.check = true
                    resultData.index = 0
                    return resultData
                }
            } else if (indexQuestion() == 2) {

                // Blank not first, as in "5 + ?". The zone is a box two cells wide centred on the
                // table's horizontal middle and the chalkboard's vertical middle. xLast must also
                // fall strictly between one third and two thirds of the table width.
                val xCorrectStartRigh = xTable + viewTable.width / 2 - widthItem
                val xCorrectEndRigh = xTable + viewTable.width / 2 + widthItem
                val yCorrectStartRigh = yTable + chalkboard.height / 2 - widthItem
                val yCorrectEndRigh =
                    yTable + chalkboard.height / 2 + widthItem
                val xMiddleRigh: Int = xTable + viewTable.width * 2 / 3
                if (checkMatchPosition(
                        xCorrectStartRigh.toFloat(),
                        xCorrectEndRigh.toFloat(),
                        yCorrectStartRigh.toFloat(),
                        yCorrectEndRigh.toFloat()
                    ) && xLast > xMiddleLeft && xLast < xMiddleRigh
                ) {
                    resultData.check = true
                    resultData.index = 1
                    return resultData
                }
            }
        }
        return  resultData
    }

    /**
     * Returns true if any of nine probe points around the drop point falls inside the inclusive
     * rectangle. The probes are the point itself and offsets of half, one or nearly one cell, so
     * an item partly overlapping the zone still counts. widthItem / 2 uses integer division, so
     * 161 gives 80.
     */
    fun checkMatchPosition(
        startXCorrect: Float,
        endXCorrect: Float,
        startYCorrect: Float,
        endYCorrect: Float
    ): Boolean {
        var correct = false
        // The drop point itself.
        if (xLast >= startXCorrect && xLast <= endXCorrect && yLast >= startYCorrect && yLast <= endYCorrect) {
            correct = true
        }
        // The centre of an item of size widthItem whose top-left corner is the drop point.
        // Example: xLast 100, yLast 200 and widthItem 160 give the probe (180, 280).
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect && yLast + widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect) {
            correct = true
        }
        // One cell right at mid height, then one cell left. These catch a drop whose centre lies
        // beside the zone.
        if (xLast + widthItem.toFloat() >= startXCorrect && xLast + widthItem.toFloat() <= endXCorrect && yLast + widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect) {
            correct = true
        }
        if (xLast - widthItem.toFloat() >= startXCorrect && xLast - widthItem.toFloat() <= endXCorrect && yLast + widthItem / 2 >= startYCorrect && yLast + widthItem / 2 <= endYCorrect) {
            correct = true
        }
        // Half a cell across, one cell below and then one cell above the drop point.
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect && yLast + widthItem.toFloat() >= startYCorrect && yLast + widthItem.toFloat() <= endYCorrect) {
            correct = true
        }
        if (xLast + widthItem / 2 >= startXCorrect && xLast + widthItem / 2 <= endXCorrect && yLast - widthItem.toFloat() >= startYCorrect && yLast - widthItem.toFloat() <= endYCorrect) {
            correct = true
        }
        // The right edge, bottom edge and bottom-right corner of the item, pulled in by 2 px so a
        // touch that only grazes the rectangle's edge is not counted.
        if (xLast + widthItem.toFloat() -2 >= startXCorrect && xLast + widthItem.toFloat()-2 <= endXCorrect && yLast >= startYCorrect && yLast <= endYCorrect) {
            correct = true
        }
        if (xLast  >= startXCorrect && xLast  <= endXCorrect && yLast + widthItem.toFloat()-2 >= startYCorrect && yLast + widthItem.toFloat()-2 <= endYCorrect) {
            correct = true
        }
        if (xLast + widthItem.toFloat()-2 >= startXCorrect && xLast + widthItem.toFloat()-2 <= endXCorrect && yLast + widthItem.toFloat() -2>= startYCorrect && yLast + widthItem.toFloat() -2<= endYCorrect) {
            correct = true
        }

        return correct
    }

    /**
     * Judges one answer. On a correct drop for types 1, 2 and 4, the chosen button's value fills
     * the answer slot. For missing-number questions it fills the blank token. Both reveal the
     * sentence, speak it and show Next. Otherwise the button flips and either the fail sound plays
     * or the button text is spoken. The return value is true only when the answer was accepted.
     */
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button? ): Boolean {
        var complete = false
        // Position tests run only for dragged answers. With move false, complete stays false and
        // the code falls through to the feedback at the end.
        if (move) {
            var resuldData = checkPosition()
            // Needs all three: a type of 1, 2 or 4, a drop inside the btnAnswer zone, and ansId
            // equal to ansSelected. Types 1, 2 and 4 are always handled here before the
            // missing-number branch.
            if ((addQuizType == 1 || addQuizType == 2 || addQuizType == 4) && resuldData.check && ansId.equals(ansSelected)) {
                imgMove.visibility = View.GONE
                complete = true
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)
                animationCorrect(centerFireword)
                animationFadeIn(viewResult, true)
                btnNext.visibility = View.VISIBLE
                btnAnswerA.visibility = View.GONE
                btnAnswerB.visibility = View.GONE
                btnAnswerC.visibility = View.GONE
                btnAnswerD.visibility = View.GONE
                // Builds the spoken sentence from the tokens. For ["2", "+", "8"] and a button
                // showing "10", the result is " 2 add 8 equals 10", with a leading space left by
                // the loop.
                var temp = ""
                for (i in currentList) {
                    temp += " " + getTextFromSymboy(i)
                }
                temp = "$temp equals ${btn?.text}"
                val adapter = gridView.adapter as? ImageAdapterQuestion
                adapter?.showAnswer = true
                adapter?.type = K_AddQuiz
                gridView.invalidate() // refresh gridivew
                gridView.adapter = adapter // setdSource for next turn
                lblResult.text = temp
                mTTS.speak(temp, TextToSpeech.QUEUE_FLUSH, null)
                // Clears the slot background and shows the chosen value, which the Pulse animation
                // then highlights four times (one play plus three repeats).
                btnAnswer.setBackgroundResource(0)
                btnAnswer.text = btn?.text.toString()


                YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(btnAnswer)

                // The finish sequence runs only when the answered question is the last entry,
                // after the normal reveal above. It hides Next and the grid, offers Back Home and
                // Restart, and calls showAds a second later.
                if (currentLession == listAllNumber.size - 1) {
                    playSoundWithName("fireword")
                    animationFadeIn(viewFinish, true)
                    btnBackHome.visibility = View.VISIBLE
                    btnRestart.visibility = View.VISIBLE
                    winAnimation()
                    gridView.visibility = View.GONE
                    btnNext.visibility = View.GONE
                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    var delayHandel = Handler()
                    delayHandel.postDelayed({
                        showAds()
                    }, 1000)


                }
            } else if ((addQuizType == 3 || addQuizType == 4) && resuldData.check && ansId.equals(ansSelected)) {
                imgMove.visibility = View.GONE
                complete = true
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)
                // indexQuestion is 1 when the first token is "?". Any other layout writes the
                // answer into index 2, the token after "+".
                if (indexQuestion() == 1) {
                    currentList.set(0, ansId)

                } else {
                    currentList.set(2, ansId)
                }
                var temp = ""
                for (i in currentList) {
                    temp += " " + getTextFromSymboy(i)
                }
                temp = "$temp equals ${currentNumberObj?.compareAnswer.toString()}"
                lblResult.text = temp
                mTTS.speak(temp, TextToSpeech.QUEUE_FLUSH, null)
                val adapter = gridView.adapter as? ImageAdapterQuestion
                adapter?.showAnswer = false
                adapter?.type = K_AddQuiz
                // Gives the adapter the list that now holds the filled-in blank and turns on
                // showAnswer, so the grid redraws the completed sum once the adapter is
                // re-assigned below.
                adapter?.imagelist = currentList
                adapter?.showAnswer = true
                adapter?.listCorrect = listCorrect
                gridView.invalidate() // refresh gridivew
                gridView.adapter = adapter // setdSource for next turn

                animationCorrect(centerFireword)
                animationFadeIn(viewResult, true)
                btnNext.visibility = View.VISIBLE
                btnAnswerA.visibility = View.GONE
                btnAnswerB.visibility = View.GONE
                btnAnswerC.visibility = View.GONE
                btnAnswerD.visibility = View.GONE

                if (currentLession == listAllNumber.size - 1) {
                    playSoundWithName("fireword")
                    animationFadeIn(viewFinish, true)
                    btnBackHome.visibility = View.VISIBLE
                    btnRestart.visibility = View.VISIBLE
                    winAnimation()
                    gridView.visibility = View.GONE
                    btnNext.visibility = View.GONE
                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    var delayHandel = Handler()
                    delayHandel.postDelayed({
                        showAds()
                    }, 1000)

                }
            }
        }
        // Feedback for anything not accepted: wrong button, drop outside the zone, or a tap.
        // Comparison symbols are turned into words so that speech says "greater than" rather than
        // the symbol.
        if (!complete) {
            var text = btn?.text.toString()
            if (text.equals(">")) {
                text = "greater than"
            } else if (text.equals("<")) {
                text = "less than"
            } else if (text.equals("=")) {
                text = "equals"
            }
            // A failed drag gets the fail sound. A tap hears the button's text instead, so a tap
            // works as "read this choice aloud".
            if (move) {
                playSoundWithName("fail")
            } else {
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
            }

            YoYo.with(Techniques.FlipInY).duration(1000).repeat(0).playOn(btn)
        }
        return complete
    }

    /**
     * Maps 0, 1 and 2 to buttons A, B and C. Every other value, including negatives, returns D.
     */
    fun getButton(index:Int):Button {
        if (index == 0) {
            return btnAnswerA
        } else if (index == 1) {
            return btnAnswerB
        } else if (index == 2){
            return btnAnswerC
        } else {
            return btnAnswerD
        }
    }

    /**
     * Turns a token into speakable words. ">", "<", "=", "+" and "-" become phrases, and anything
     * else, such as "7" or "?", is returned unchanged.
     */
    fun getTextFromSymboy(from:String):String {
        if (from.equals(">")) {
            return "greater than"
        } else if (from.equals("<")){
            return "less than"
        } else if (from.equals("=")){
            return "equals"
        } else if (from.equals("+")){
            return "add"
        } else if (from.equals("-")){
            return "subtract"
        } else {
            return from
        }
    }
    /**
     * When solutionAddQuiz is 1, places a finger image on the correct answer button and starts the
     * repeating drag hint toward the slot. It then stores 0 in preferences under K_AddQuiz
     * followed by the type number. Any other value hides the finger.
     */
    fun showSolution() {
        if (solutionAddQuiz == 1) {
            val yAnswer = viewAnswer.top
            val xTableLeft: Int = viewTable.left
            val yTableTop = viewTable.top

            // Default target for types 1 and 2: the table's horizontal centre at half the
            // chalkboard height, where btnAnswer's zone lies.
            var finalX = (xTableLeft + viewTable.width / 2).toFloat()
            var finalY = (yTableTop + chalkboard.height / 2).toFloat()

            var fromX = 0f
            var fromY = 0f
            if (addQuizType == 3 || addQuizType == 4) {

                // For types 3 and 4 the target is a grid cell. With "?" first it is half a cell in
                // from the grid's left edge. Otherwise it is half a cell in from the grid's right
                // edge, which is the last token's cell.
                if (currentList.first().equals("?")) {
                    finalX = (xTableLeft + gridView.left.toFloat() + widthItem/2)
                    finalY = (yTableTop + chalkboard.height / 2).toFloat()
                } else {
                    finalX = (xTableLeft + gridView.left.toFloat() + gridView.width.toFloat() - widthItem/2)
                    finalY = (yTableTop + chalkboard.height / 2).toFloat()

                }

                // Button x/y are added to the table's left and to the table top plus viewAnswer's
                // top. Example: left 20, A.x 10, top 100, viewAnswer.top 500 and A.y 30 give a
                // start of (30, 630). genAnswer only sets indexes 0 to 2.
                if (indexIDAnswer == 0) {
                    fromX = xTableLeft + btnAnswerA.x
                    fromY = (yTableTop + yAnswer) + btnAnswerA.y
                } else if (indexIDAnswer == 1) {
                    fromX = xTableLeft + btnAnswerB.x
                    fromY = (yTableTop + yAnswer) + btnAnswerB.y
                } else if (indexIDAnswer == 2) {
                    fromX = xTableLeft + btnAnswerC.x
                    fromY = (yTableTop + yAnswer) + btnAnswerC.y
                } else if (indexIDAnswer == 3) {
                    fromX = xTableLeft + btnAnswerD.x
                    fromY = (yTableTop + yAnswer) + btnAnswerD.y
                }
            }else {


                // add solution
                if (indexIDAnswer == 0) {
                    fromX = xTableLeft + btnAnswerA.x
                    fromY = (yTableTop + yAnswer) + btnAnswerA.y
                } else if (indexIDAnswer == 1) {
                    fromX = xTableLeft + btnAnswerB.x
                    fromY = (yTableTop + yAnswer) + btnAnswerB.y
                } else if (indexIDAnswer == 2) {
                    fromX = xTableLeft + btnAnswerC.x
                    fromY = (yTableTop + yAnswer) + btnAnswerC.y
                } else if (indexIDAnswer == 3) {
                    fromX = xTableLeft + btnAnswerD.x
                    fromY = (yTableTop + yAnswer) + btnAnswerD.y
                }
            }


            imgSolution.x = fromX
            imgSolution.y = fromY
            imgSolution.visibility = View.VISIBLE
            imgSolution.setBackgroundResource(R.drawable.ic_finger)
            imgSolution.text = ""
            animationSolution(finalX, finalY, fromX, fromY)
            // with() returns the Editor that putInt returns, and commit() writes the value
            // synchronously before returning.
            val sharePref = getSharedPreferences("UserData", Context.MODE_PRIVATE)!!
            with(sharePref.edit()) {
                putInt(K_AddQuiz + addQuizType.toString(), 0)
            }!!.commit()
        } else {
            imgSolution.clearAnimation()
            imgSolution.visibility = View.GONE
        }

    }

    /**
     * Moves the finger from (fromX, fromY) to (x, y) over 1300 ms. After the same delay it runs
     * again while solutionAddQuiz is still 1, snapping back to the start each round. Once the flag
     * changes or the activity is destroyed, the next round hides the image.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float) {
        if (solutionAddQuiz == 1) {
            imgSolution.x = fromX
            imgSolution.y = fromY


            // The duration is also the delay before the next round, so each round starts again
            // just as the previous move finishes.
            var duration = 1300L
            imgSolution.animate().x(x).y(y).setDuration(duration)
            var delayHandel = Handler()
            delayHandel.postDelayed({
                if (solutionAddQuiz == 1 && !isDestroyed) {
                    animationSolution(x, y, fromX, fromY)
                } else {
                    imgSolution.visibility = View.GONE
                    imgSolution.clearAnimation()
                }
            }, duration)
        } else {
            imgSolution.visibility = View.GONE
            imgSolution.clearAnimation()
        }
    }

    /**
     * Fades the view in, or out when fadeIn is false, over 400 ms. The view's visibility is never
     * changed, only its alpha through YoYo.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean) {
        var duration = 400L
        if (fadeIn) {
            YoYo.with(Techniques.FadeIn).duration(duration).repeat(0).playOn(view)
        } else {
            YoYo.with(Techniques.FadeOut).duration(duration).repeat(0).playOn(view)
        }
    }


    /**
     * Passes the event straight through to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Styles the labels with the Crumble font from assets, wires every button, and starts the
     * table pulse loop. The answer buttons get touch listeners rather than click listeners, and
     * each listener receives this activity.
     */
    fun settingButton() {
        val font = Typeface.createFromAsset(assets, "fonts/Crumble.ttf")
        btnAnswer.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        btnAnswer.setTypeface(font)
        btnAnswer.setTextSize(65f)

        lblMessage.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        lblMessage.setTypeface(font)
        lblResult.setTypeface(font)
        frameParrent.setOnTouchListener(AddQuizFrameTouchListener())


        // Back Home and Home both leave through the superclass's back handling. Back Home also
        // fades out the finish overlay first.
        btnHome.setOnClickListener() {

            playSoundWithName("z_tap_2")
            super.onBackPressed()

        }
        btnNext.setOnClickListener() {
            playSoundWithName("z_tap_2")
            nextQuestion()
        }
        btnBackHome.setOnClickListener() {
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish, false)
            super.onBackPressed()
        }
        // Restart fades out the finish overlay and then goes through nextQuestion. From the last
        // lesson that wraps currentLession to 0.
        btnRestart.setOnClickListener() {
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish, false)
            nextQuestion()
        }
        btnAnswerA.setOnTouchListener( AddQuizAnswerATouchListener(this))
        btnAnswerB.setOnTouchListener(AddQuizAnswerBTouchListener(this))
        btnAnswerC.setOnTouchListener(AddQuizAnswerCTouchListener(this))
        btnAnswerD.setOnTouchListener(AddQuizAnswerDTouchListener(this))

        // Starts the 3-second pulse cycle, which keeps rescheduling itself until the activity is
        // destroyed.
        animationA()






    }
    /**
     * Pulses imgMove for 300 ms, repeated 5000 times, which is roughly 25 minutes of pulsing.
     */
    fun animationImgMove() {
        // Start repeat
        YoYo.with(Techniques.Pulse).duration(300).repeat(5000).playOn(imgMove)
    }



    /**
     * Schedules the next animationA in 3 s, so tableA and the three grids keep pulsing in a 3 s
     * cycle until the activity is destroyed. The grids pulse in turn at 300, 600 and 900 ms.
     */
    fun startRepeatAnimationA() {
        // Only the callback that restarts the cycle checks isDestroyed. The three grid pulses
        // below are posted unconditionally for each cycle.
        var delayHandel = Handler()
        delayHandel.postDelayed({
            if (!isDestroyed) animationA()
        }, 3000)

        delayHandel = Handler()
        delayHandel.postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(viewGridA)
        }, 300)

        delayHandel = Handler()
        delayHandel.postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(viewGridB)
        }, 600)
        delayHandel = Handler()
        delayHandel.postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(viewGridC)
        }, 900)
    }

    /**
     * Pulses tableA at once and schedules the next cycle plus the grid pulses, so each cycle
     * restarts 3 s after the previous one began.
     */
    fun animationA() {
        YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(tableA)
        startRepeatAnimationA()
    }

    /**
     * Adds three more sound-and-particle bursts at 1, 2 and 3 seconds, on top of the burst
     * checkAnswer fires immediately on the final answer.
     */
    fun winAnimation() {
        var delayHandel = Handler()
        delayHandel.postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 1000)

        delayHandel = Handler()
        delayHandel.postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 2000)
        delayHandel = Handler()
        delayHandel.postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 3000)

    }

    /**
     * Fires two overlapping star bursts from the given view, pink then white. Each system allows
     * up to 100 particles that live 1500 ms and fade out over their last 200 ms.
     */
    fun animationCorrect(sview: View?) {
        var particleSystem = ParticleSystem(
            this,
            100,
            R.drawable.star_pink,
            1500
        )
        particleSystem.setScaleRange(0.7f, 1.3f)
        particleSystem.setSpeedRange(0.1f, 0.25f)
        particleSystem.setRotationSpeedRange(90f, 180f)
        particleSystem.setFadeOut(200, AccelerateInterpolator());
        // Emits 70 particles once from the view and does not keep emitting.
        particleSystem.oneShot(sview, 70);

        var particleSystem2 = ParticleSystem(
            this,
            100,
            R.drawable.star_white,
            1500
        )
        particleSystem2.setScaleRange(0.7f, 1.3f)
        particleSystem2.setSpeedRange(0.1f, 0.25f)
        particleSystem2.setRotationSpeedRange(90f, 180f)
        particleSystem2.setFadeOut(200, AccelerateInterpolator());
        particleSystem2.oneShot(sview, 70);


    }

    /**
     * Loads the current lesson and sizes the grid cells. Example: at density 2 the 250 dp width
     * is 500 px. With three symbols each cell is (500 - 2*2 - 6) / 3 = 163 px square, leaving 2 px
     * between cells and 6 px spare.
     */
    fun updateData() {
        // Shows "?" in the answer slot. For missing-number questions, genAnswer overwrites it with
        // the total.
        btnAnswer.text = "?"
        // Converts the drawing area from dp to pixels, for example 190 dp at density 2 is 380 px.
        // maxW feeds the per-cell width calculation below.
        var maxW = dpsToPixels(this, 250)
        var maxH = dpsToPixels(this, 190)
        // calData must run first, because genAnswer reads currentNumberObj and currentList, and
        // the column count below uses currentList.size.
        calData()
        genAnswer()
        numberOfColum = currentList.size
        numberOfRow = 1

        widthItem = ((maxW - (numberOfColum - 1) * 2 - 6) / numberOfColum)
        heightItem = widthItem
        // Type 4 replaces the square cells. The grid becomes one column of two rows, each half of
        // maxH tall and three quarters of maxW wide. At density 2 that is 190 px tall and 375 px
        // wide.
        if (addQuizType == 3) {
            btnAnswer.setBackgroundResource(0)
        } else if (addQuizType == 4) {
            numberOfColum = 1
            numberOfRow = 2
            heightItem = maxH/2
            widthItem = maxW * 3/4
        }


        gridView.setVerticalScrollBarEnabled(false)
        gridView.setHorizontalScrollBarEnabled(false)
        // Updates the existing adapter in place. If gridView has no ImageAdapterQuestion yet, the
        // safe calls do nothing and the grid keeps its old data.
        var adapter = gridView.adapter as? ImageAdapterQuestion
        adapter?.imagelist = currentList
        adapter?.type = K_AddQuiz
        adapter?.showAnswer = false
        adapter?.widthItem = widthItem
        adapter?.heightItem = heightItem


        gridView.setNumColumns(numberOfColum)
        gridView.invalidate() // refresh gridivew
        // Re-assigning the adapter makes the grid rebuild its cells with the new tokens and sizes.
        gridView.adapter = adapter // setdSource for next turn

        val delayHandel = Handler()
        delayHandel.postDelayed({


        }, 400)


        // One-based progress label, for example "3/25" when currentLession is 2 in a 25-entry
        // list.
        lblLession.text = "${currentLession + 1}/${listAllNumber.size}"


    }


    /**
     * Divides by densityDpi / 160. At 320 dpi, 200 px becomes 100 dp.
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.getResources()
            .getDisplayMetrics().densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Same conversion as convertPixelsToDp, rounded to the nearest whole dp. At 480 dpi, 100 px
     * becomes 33.33 dp and rounds to 33.
     */
    fun pixelsToDps(context: Context, pixels: Int): Int {
        val r = context.resources
        return Math.round(pixels / (r.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
    }

    /**
     * Multiplies by the display density and truncates. At density 2.625, 250 dp becomes 656.25 and
     * is returned as 656.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val r = activity.resources


        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), r.displayMetrics)
        return px.toInt()
    }

    /**
     * Picks a grid shape for 1 to 20 items, for example 7 items gives 3 by 3 with two cells empty.
     * Any other size leaves numberOfColum and numberOfRow unchanged.
     */
    fun getRowColum() {
        when (currentList.size) {
            1 -> {
                numberOfColum = 1;
                numberOfRow = 1;
            }
            2 -> {
                numberOfColum = 2;
                numberOfRow = 1;
            }
            3 -> {
                numberOfColum = 3;
                numberOfRow = 1;
            }
            4 -> {
                numberOfColum = 2;
                numberOfRow = 2;
            }
            5 -> {
                numberOfColum = 3;
                numberOfRow = 2;
            }
            6 -> {
                numberOfColum = 3;
                numberOfRow = 2;
            }
            7 -> {
                numberOfColum = 3;
                numberOfRow = 3;
            }
            8 -> {
                numberOfColum = 3;
                numberOfRow = 3;
            }
            9 -> {
                numberOfColum = 3;
                numberOfRow = 3;
            }
            10 -> {
                numberOfColum = 4;
                numberOfRow = 3;
            }
            11 -> {
                numberOfColum = 4;
                numberOfRow = 3;
            }
            12 -> {
                numberOfColum = 4;
                numberOfRow = 3;
            }
            13 -> {
                numberOfColum = 4;
                numberOfRow = 4;
            }
            14 -> {
                numberOfColum = 4;
                numberOfRow = 4;
            }
            15 -> {
                numberOfColum = 4;
                numberOfRow = 4;
            }
            16 -> {
                numberOfColum = 4;
                numberOfRow = 4;
            }
            17 -> {
                numberOfColum = 5;
                numberOfRow = 4;
            }
            18 -> {
                numberOfColum = 5;
                numberOfRow = 4;
            }
            19 -> {
                numberOfColum = 5;
                numberOfRow = 4;
            }
            20 -> {
                numberOfColum = 5;
                numberOfRow = 4;
            }

        }


    }

    /**
     * check records whether the drop hit the slot. index records which slot: 0 for the btnAnswer
     * slot or a leading blank, 1 for the middle-zone blank.
     */
    data class PositionData(var check:Boolean, var index:Int)

    /**
     * Fills buttons A to C and sets indexIDAnswer and ansCorrect. For types 1, 2 and 4 the three
     * choices are shuffled. For other types they keep their order, and the correct one is found as
     * total minus the known addend.
     */
    fun genAnswer() {
        var listTemp = arrayOf(0, 2, 1, 1, 0, 2, 1, 2, 0, 1, 1, 2, 1, 2, 2, 1, 2, 0, 1)
        var list = ArrayList<String>()
        /**
         * list is a new ArrayList, so the removals below never change the model's own answer
         * array. The non-null assertion throws if there is no current question.
         */
        list.addAll(currentNumberObj?.listAnswer?.clone()!!)
        indexIDAnswer = listTemp.random()


        ansCorrect = currentNumberObj!!.compareAnswer!!
        if (addQuizType == 1 || addQuizType == 2 || addQuizType == 4) {
            // Draws one of three, then one of the remaining two, and keeps the last. With choices
            // ["10", "8", "9"] and draws "9" then "10", the buttons read 9, 10 and 8.
            var answer1 = list.random()
            list.remove(answer1)
            var answer2 = list.random()
            list.remove(answer2)
            var answer3 = list.first()

            // Finds where the total ended up. In the example above, answer2 is "10", so
            // indexIDAnswer is 1. If the total is not among the choices, index 2 is used.
            if (answer1.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 0
            } else if (answer2.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 1

            } else {
                indexIDAnswer = 2
            }
            btnAnswerA.text = answer1
            btnAnswerB.text = answer2
            btnAnswerC.text = answer3
        } else {
            // Integer.parseInt throws NumberFormatException if the total or the known addend is
            // not a plain integer.
            var compareNumber = Integer.parseInt(currentNumberObj!!.compareAnswer!!)
            var currentNumber = 0
            if (indexQuestion() == 1) {
                currentNumber = Integer.parseInt(currentList.last())
            } else {
                currentNumber = Integer.parseInt(currentList.first())
            }

            // Example: ["?", "+", "5"] with total 14 reads the last token 5, giving 9. Choices
            // ["8", "9", "7"] then make B correct with index 1. For ["86", "+", "?"] with total
            // 90, the first token gives 4.
            var ans = compareNumber - currentNumber
            if (ans.toString().equals(list[0])) {
                indexIDAnswer = 0
                ansCorrect = list[0]
            } else  if (ans.toString().equals(list[1])) {
                indexIDAnswer = 1
                ansCorrect = list[1]
            } else {
                indexIDAnswer = 2
                ansCorrect =  list[2]
            }
            btnAnswerA.text = list[0]
            btnAnswerB.text = list[1]
            btnAnswerC.text = list[2]
            // The slot shows the total, for example "14", in larger text than the 65 set in
            // settingButton, and its background is cleared.
            btnAnswer.text = currentNumberObj!!.compareAnswer
            btnAnswer.setBackgroundResource(0)
            btnAnswer.textSize = 70f
        }

    }

    /**
     * Returns 1 when the blank is the first token and 2 otherwise. first() throws
     * NoSuchElementException if currentList is empty.
     */
    fun indexQuestion():Int {
        if (currentList.first().equals("?")) {
            return 1
        } else {
            return 2
        }
    }
    /**
     * Builds the question bank for addQuizType. Each entry gives the total as a string, the three
     * question tokens and three answer choices. Any type other than 1 to 4 leaves the list empty,
     * and genAnswer's non-null assertions then throw.
     */
    fun setupData() {

        // A new list each call, so calling setupData again replaces the bank instead of adding to
        // it.
        listAllNumber = ArrayList()
        when (addQuizType) {
            // Type 1 has 25 sums whose totals are all 10 or less, such as 2 + 8 = 10.
            1 -> {
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("2", "+", "8"),
                        arrayOf("10", "8", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "5",
                        arrayOf("3", "+", "2"),
                        arrayOf("4", "5", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "6",
                        arrayOf("4", "+", "2"),
                        arrayOf("7", "8", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("5", "+", "5"),
                        arrayOf("7", "9", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("6", "+", "3"),
                        arrayOf("6", "9", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("3", "+", "7"),
                        arrayOf("10", "7", "5")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("8", "+", "2"),
                        arrayOf("11", "10", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "6",
                        arrayOf("4", "+", "2"),
                        arrayOf("5", "8", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "8",
                        arrayOf("3", "+", "5"),
                        arrayOf("8", "6", "4")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("9", "+", "1"),
                        arrayOf("9", "11", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "6",
                        arrayOf("3", "+", "3"),
                        arrayOf("7", "9", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "7",
                        arrayOf("1", "+", "6"),
                        arrayOf("8", "9", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("2", "+", "7"),
                        arrayOf("7", "10", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("5", "+", "4"),
                        arrayOf("7", "8", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "6",
                        arrayOf("5", "+", "1"),
                        arrayOf("4", "5", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("4", "+", "5"),
                        arrayOf("7", "9", "8")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "7",
                        arrayOf("2", "+", "5"),
                        arrayOf("8", "7", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "8",
                        arrayOf("4", "+", "4"),
                        arrayOf("6", "8", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "5",
                        arrayOf("3", "+", "2"),
                        arrayOf("2", "3", "5")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "4",
                        arrayOf("1", "+", "3"),
                        arrayOf("2", "4", "3")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("7", "+", "3"),
                        arrayOf("9", "10", "11")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "2",
                        arrayOf("1", "+", "1"),
                        arrayOf("1", "2", "3")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "5",
                        arrayOf("1", "+", "4"),
                        arrayOf("5", "6", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "4",
                        arrayOf("2", "+", "2"),
                        arrayOf("3", "4", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "8",
                        arrayOf("5", "+", "3"),
                        arrayOf("8", "9", "7")
                    )
                )
            }
            // Type 2 has 31 sums whose totals are all 20 or less, such as 5 + 8 = 13.
            2 -> {
                listAllNumber.add(
                    NumberModel(
                        1,
                        "13",
                        arrayOf("5", "+", "8"),
                        arrayOf("12", "13", "14")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("7", "+", "3"),
                        arrayOf("9", "11", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "12",
                        arrayOf("4", "+", "8"),
                        arrayOf("12", "11", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("4", "+", "5"),
                        arrayOf("7", "8", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "16",
                        arrayOf("7", "+", "9"),
                        arrayOf("14", "16", "18")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "14",
                        arrayOf("8", "+", "6"),
                        arrayOf("14", "13", "15")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "11",
                        arrayOf("8", "+", "3"),
                        arrayOf("12", "11", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "7",
                        arrayOf("3", "+", "4"),
                        arrayOf("7", "8", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "18",
                        arrayOf("9", "+", "9"),
                        arrayOf("19", "18", "20")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "12",
                        arrayOf("3", "+", "9"),
                        arrayOf("12", "11", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "5",
                        arrayOf("1", "+", "4"),
                        arrayOf("5", "6", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "13",
                        arrayOf("7", "+", "6"),
                        arrayOf("11", "12", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("4", "+", "5"),
                        arrayOf("9", "7", "8")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "14",
                        arrayOf("7", "+", "7"),
                        arrayOf("12", "14", "16")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "11",
                        arrayOf("5", "+", "6"),
                        arrayOf("9", "12", "11")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "14",
                        arrayOf("9", "+", "5"),
                        arrayOf("14", "12", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "6",
                        arrayOf("2", "+", "4"),
                        arrayOf("5", "6", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("8", "+", "2"),
                        arrayOf("10", "12", "14")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "15",
                        arrayOf("9", "+", "6"),
                        arrayOf("13", "15", "14")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "13",
                        arrayOf("8", "+", "5"),
                        arrayOf("12", "15", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "17",
                        arrayOf("7", "+", "10"),
                        arrayOf("17", "18", "19")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "20",
                        arrayOf("10", "+", "10"),
                        arrayOf("20", "10", "30")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "8",
                        arrayOf("5", "+", "3"),
                        arrayOf("7", "8", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("5", "+", "5"),
                        arrayOf("11", "12", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "14",
                        arrayOf("9", "+", "5"),
                        arrayOf("12", "14", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "15",
                        arrayOf("7", "+", "8"),
                        arrayOf("17", "16", "15")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "16",
                        arrayOf("9", "+", "7"),
                        arrayOf("17", "19", "16")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "17",
                        arrayOf("8", "+", "9"),
                        arrayOf("17", "18", "19")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "13",
                        arrayOf("8", "+", "5"),
                        arrayOf("12", "14", "13")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "2",
                        arrayOf("1", "+", "1"),
                        arrayOf("2", "3", "4")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "3",
                        arrayOf("1", "+", "2"),
                        arrayOf("3", "4", "5")
                    )
                )

            }
            // Type 3 has 32 questions with one missing addend shown as "?", either first or last.
            // The choices are candidates for that addend, for example ? + 5 = 14 offers 8, 9 and
            // 7.
            3 -> {


                listAllNumber.add(
                    NumberModel(
                        1,
                        "14",
                        arrayOf("?", "+", "5"),
                        arrayOf("8", "9", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "18",
                        arrayOf("5", "+", "?"),
                        arrayOf("13", "12", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "1",
                        arrayOf("1", "+", "?"),
                        arrayOf("1", "0", "2")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "3",
                        arrayOf("?", "+", "3"),
                        arrayOf("0", "1", "2")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "9",
                        arrayOf("8", "+", "?"),
                        arrayOf("2", "3", "1")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "19",
                        arrayOf("2", "+", "?"),
                        arrayOf("17", "15", "18")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "4",
                        arrayOf("?", "+", "1"),
                        arrayOf("4", "3", "5")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "19",
                        arrayOf("3", "+", "?"),
                        arrayOf("15", "17", "16")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "17",
                        arrayOf("?", "+", "6"),
                        arrayOf("11", "13", "9")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "12",
                        arrayOf("6", "+", "?"),
                        arrayOf("4", "5", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "14",
                        arrayOf("?", "+", "4"),
                        arrayOf("10", "12", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "13",
                        arrayOf("9", "+", "?"),
                        arrayOf("4", "5", "7")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "90",
                        arrayOf("86", "+", "?"),
                        arrayOf("3", "4", "5")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "10",
                        arrayOf("?", "+", "4"),
                        arrayOf("6", "7", "8")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "80",
                        arrayOf("79", "+", "?"),
                        arrayOf("2", "1", "3")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "20",
                        arrayOf("?", "+", "9"),
                        arrayOf("10", "13", "11")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "60",
                        arrayOf("55", "+", "?"),
                        arrayOf("5", "4", "6")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "100",
                        arrayOf("?", "+", "91"),
                        arrayOf("8", "9", "10")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "50",
                        arrayOf("2", "+", "?"),
                        arrayOf("48", "49", "47")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "70",
                        arrayOf("?", "+", "3"),
                        arrayOf("66", "67", "69")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "20",
                        arrayOf("17", "+", "?"),
                        arrayOf("4", "3", "2")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "40",
                        arrayOf("?", "+", "1"),
                        arrayOf("38", "36", "39")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "170",
                        arrayOf("90", "+", "?"),
                        arrayOf("80", "90", "100")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "110",
                        arrayOf("?", "+", "40"),
                        arrayOf("60", "70", "80")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "60",
                        arrayOf("20", "+", "?"),
                        arrayOf("30", "20", "40")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "180",
                        arrayOf("?", "+", "90"),
                        arrayOf("90", "100", "110")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "70",
                        arrayOf("20", "+", "?"),

                        arrayOf("60", "50", "40")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "100",
                        arrayOf("?", "+", "90"),
                        arrayOf("10", "20", "30")
                    )
                )


                listAllNumber.add(
                    NumberModel(
                        1,
                        "160",
                        arrayOf("70", "+", "?"),
                        arrayOf("80", "90", "100")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "90",
                        arrayOf("?", "+", "40"),
                        arrayOf("40", "50", "60")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "130",
                        arrayOf("60", "+", "?"),
                        arrayOf("70", "80", "60")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "100",
                        arrayOf("70", "+", "?"),
                        arrayOf("20", "30", "40")
                    )
                )
            }
            // Type 4 has 30 sums with totals up to 200, such as 70 + 5 = 75.
            4 -> {
                listAllNumber.add(
                    NumberModel(
                        1,
                        "75",
                        arrayOf("70", "+", "5"),
                        arrayOf("75", "76", "77")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "11",
                        arrayOf("11", "+", "0"),
                        arrayOf("12", "11", "13")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "78",
                        arrayOf("72", "+", "6"),
                        arrayOf("78", "76", "74")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "77",
                        arrayOf("76", "+", "1"),
                        arrayOf("78", "79", "77")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "17",
                        arrayOf("12", "+", "5"),
                        arrayOf("17", "16", "15")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "88",
                        arrayOf("83", "+", "5"),
                        arrayOf("88", "89", "90")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "68",
                        arrayOf("66", "+", "2"),
                        arrayOf("67", "68", "69")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "44",
                        arrayOf("37", "+", "7"),
                        arrayOf("42", "43", "44")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "15",
                        arrayOf("13", "+", "2"),
                        arrayOf("12", "13", "15")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "56",
                        arrayOf("50", "+", "6"),
                        arrayOf("57", "58", "56")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "35",
                        arrayOf("14", "+", "21"),
                        arrayOf("30", "35", "40")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "88",
                        arrayOf("28", "+", "60"),
                        arrayOf("87", "89", "88")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "98",
                        arrayOf("87", "+", "11"),
                        arrayOf("98", "99", "100")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "47",
                        arrayOf("31", "+", "16"),
                        arrayOf("46", "48", "47")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "89",
                        arrayOf("79", "+", "10"),
                        arrayOf("89", "90", "91")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "86",
                        arrayOf("73", "+", "13"),
                        arrayOf("87", "86", "88")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "66",
                        arrayOf("54", "+", "12"),
                        arrayOf("66", "67", "68")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "78",
                        arrayOf("46", "+", "32"),
                        arrayOf("74", "76", "78")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "68",
                        arrayOf("60", "+", "8"),
                        arrayOf("67", "68", "69")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "74",
                        arrayOf("60", "+", "14"),
                        arrayOf("70", "78", "74")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "97",
                        arrayOf("71", "+", "26"),
                        arrayOf("97", "98", "99")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "130",
                        arrayOf("121", "+", "9"),
                        arrayOf("130", "140", "150")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "140",
                        arrayOf("137", "+", "3"),
                        arrayOf("130", "140", "150")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "139",
                        arrayOf("114", "+", "25"),
                        arrayOf("137", "138", "139")
                    )
                )



                listAllNumber.add(
                    NumberModel(
                        1,
                        "180",
                        arrayOf("156", "+", "24"),
                        arrayOf("179", "180", "181")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "178",
                        arrayOf("174", "+", "4"),
                        arrayOf("176", "177", "178")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "199",
                        arrayOf("183", "+", "16"),
                        arrayOf("199", "200", "201")
                    )
                )

                listAllNumber.add(
                    NumberModel(
                        1,
                        "170",
                        arrayOf("151", "+", "19"),
                        arrayOf("160", "170", "180")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "148",
                        arrayOf("147", "+", "1"),
                        arrayOf("148", "149", "150")
                    )
                )
                listAllNumber.add(
                    NumberModel(
                        1,
                        "200",
                        arrayOf("150", "+", "50"),
                        arrayOf("190", "180", "200")
                    )
                )
            }
        }

    }

    /**
     * Copies the current entry's question tokens into a new currentList, so the "?" that
     * checkAnswer overwrites is restored for the next visit.
     */
    fun calData() {
        // Out of range, including an empty bank, nothing changes, and the previous currentList and
        // currentNumberObj stay in place.
        if (currentLession < listAllNumber.size) {
            currentList = ArrayList() // reset list
            currentNumberObj = listAllNumber[currentLession]
            currentList.addAll(currentNumberObj!!.listQuestion)
        }
    }



}
