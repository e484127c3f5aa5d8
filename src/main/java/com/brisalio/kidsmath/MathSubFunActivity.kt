/*
 * Runs a drag-and-drop quiz of small word problems on subtraction and addition. setupData picks a
 * fixed problem list by addQuizType, and updateData, through calData and genAnswer, loads the
 * problem at currentLession into the question text, the picture, the drop slots and the answer
 * buttons. A drag ends in checkAnswer. It hit-tests the drop point (xLast, yLast) through
 * checkPosition and checkMatchPosition and records filled slots in listCorrect. Once the problem
 * is solved, it shows and speaks the result and offers Next, or the finish panel after the last
 * problem. showSolution can loop a finger hint from the right answer button to its target, while
 * Handler-timed pulses and star bursts run alongside.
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

import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.Modal.NumberModel
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.plattysoft.leonids.ParticleSystem
import kotlinx.android.synthetic.main.activity_math_sub_fun.*

import java.util.Locale

/**
 * Per-problem state in the fields below is rebuilt by updateData and nextQuestion. Apart from
 * lists filled once in onCreate, only currentLession carries over from one problem to the next.
 */
class MathSubFunActivity : BaseActivity() {
    /**
     * checkAnswer reads true as a drop at the end of a drag and false as a plain tap on an answer
     * button.
     */
    var move: Boolean = false
    private var mTarget: View? = null
    var heightItem = 0
    /**
     * Side length in pixels of the dragged item, reset to 70 dp on each updateData.
     * checkMatchPosition treats the item as a square of this side.
     */
    var widthItem = 0
    var xStart = 0f
    var yStart = 0f

    var xEnd = 0f
    var yEnd = 0f

    /**
     * Top-left corner of the dragged copy (imgMove) in the coordinates of frameParrent, which holds
     * viewTable and imgMove. checkPosition and checkMatchPosition hit-test with these values.
     */
    var yLast: Float = 0f
    var xLast : Float = 0f
    /**
     * Index into listAllNumber of the current problem. nextQuestion advances it and wraps to 0
     * after the last one, and lblLession shows it plus one.
     */
    var currentLession: Int = 0

    var timesPlay  = 0

    private var rope: YoYo.YoYoString? = null
    lateinit var mTTS: TextToSpeech

    /**
     * Tokens of the current expression, for example 5, -, 2. The first and last tokens are the two
     * operands. In type 3 one of them is ?, which checkAnswer overwrites with the answer after a
     * correct drop.
     */
    var currentList = ArrayList<String>()

    /**
     * getRowColum sets this together with numberOfColum from the size of currentList.
     */
    var numberOfRow = 4
    var numberOfColum = 4
    var count = 5

    /**
     * Which answer button holds the value the hint points at, 0 for btnAnswerA up to 2 for
     * btnAnswerC as genAnswer sets it. showSolution starts the finger there.
     */
    var indexIDAnswer: Int = 0

    /**
     * The value a type 3 drop must match. genAnswer sets it to the listed choice that solves the
     * missing operand.
     */
    var ansCorrect = ""


    var listLearned = ArrayList<ImageModel>()
    /**
     * Problems for the current addQuizType, filled by setupData. Its size is the lesson length and
     * the wrap point for currentLession.
     */
    var listAllNumber = ArrayList<NumberModel>()
    var listLearning  = ArrayList<Int>()
    var objs = ArrayList<ImageModel>()

    /**
     * Slot indices already filled in this problem: 0 for btnResult1, 1 for btnResult2 and 2 for
     * btnAnswer. Three entries end a problem of types 1, 2 and 4, and nextQuestion empties it.
     */
    var listCorrect = ArrayList<Int>()
    var currentNumberObj: NumberModel? = null

    /**
     * Singular noun for the pictured item, used in the question and in the spoken result.
     */
    var objectName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_sub_fun)
        adView.loadAd(AdRequest.Builder().tagForChildDirectedTreatment(true).build())

        // setupData must run before updateData, which reads listAllNumber[currentLession] through
        // calData.
        obj()
        setupData()

        settingButton()
        settingGridView()
        // Next, Home and Restart start hidden until checkAnswer shows them after a solved problem
        // or a finished lesson.
        btnNext.visibility  = View.GONE
        imgMove.visibility = View.GONE
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE
        imgMove.alpha = 0.9f

        // A zero-length FadeOut turns viewResult and viewFinish transparent at once while they
        // stay in the layout. animationFadeIn later brings them back with a FadeIn.
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewResult)
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(viewFinish)


        updateData()

        // The listener runs once the speech engine reports its status. On success it sets US
        // English and a slowed rate of 0.7. On ERROR the engine keeps its defaults.
        mTTS = TextToSpeech(applicationContext,TextToSpeech.OnInitListener {
            if(it!=TextToSpeech.ERROR){
                mTTS.language = Locale.US
                mTTS.setSpeechRate(0.7f)
            }
        })

        // showSolution reads view positions such as viewTable.left, which are zero before the
        // first layout pass, so it runs 310 ms later instead of straight away.
        Handler().postDelayed({
            showSolution()
        }, 210+100)


        loadAds()

    }

    override fun onDestroy() {
        // shutdown releases the speech engine that onCreate bound to mTTS.
        mTTS.shutdown()
        super.onDestroy()
    }




    fun nextQuestion() {
        btnBackHome.visibility = View.GONE
        btnRestart.visibility = View.GONE
        listCorrect = ArrayList()
        // Wraps to the first problem after the last one. With 20 problems, index 19 goes to 0, so
        // Restart on the finish panel begins again at 1/20.
        if (currentLession < listAllNumber.size - 1) currentLession++
        else currentLession = 0
        // In types 1, 2 and 4, btnAnswer is the third drop slot, so it gets its empty-slot look
        // back. updateData then sets its text to ?, and type 3's genAnswer replaces that with the
        // result.
        btnAnswer.setBackgroundResource(R.drawable.bg_btn_12)
        btnAnswer.setText("")
        // The table slides out over 300 ms and slides back in once that ends. updateData below
        // changes the content at once, so the new problem is already in place during the
        // slide-out.
        YoYo.with(Techniques.SlideOutLeft).duration(300).repeat(0).playOn(viewTable)
        Handler().postDelayed({
            YoYo.with(Techniques.SlideInRight).duration(300).repeat(0).playOn(viewTable)
        }, 300)


        // Fades the result panel out. Only its alpha changes, so it stays in the layout.
        animationFadeIn(viewResult, false)

        updateData()

        btnNext.visibility = View.GONE
        // Brings back all four answer buttons, which checkAnswer hid when the problem was solved.
        btnAnswerA.visibility = View.VISIBLE
        btnAnswerB.visibility = View.VISIBLE
        btnAnswerC.visibility = View.VISIBLE
        btnAnswerD.visibility = View.VISIBLE
    }

    /**
     * Finds which drop slot the dragged item's corner (xLast, yLast) is over. A slot must pass
     * checkMatchPosition against its button's rectangle and also lie in its own third of
     * viewTable: slot 0 left of one third, slot 1 between one and two thirds, slot 2 right of two
     * thirds. With viewTable at left 0 and 900 wide, the thirds split at 300 and 600, so an xLast
     * of 450 can only give slot 1. An xLast exactly on a split point falls in no band. With no
     * match it returns check false and index 0.
     */
    fun checkPosition():PositionData {
        var check = PositionData(false,0)
        // A button's left and top are relative to its parent, so viewTable's left and top are
        // added. This puts the slots in the same frame as xLast and yLast.
        val x = viewTable.left
        val y = viewTable.top


        val xLeft = x + btnResult1.left
        val xRight = x + btnResult1.left + btnResult1.width

        // All three slots use btnResult1's top and bottom, so the vertical test is the same for
        // each.
        val top = y + btnResult1.top
        val bottom = y + btnResult1.top + btnResult1.height

        val maxX = x + viewTable.width / 3

        if (checkMatchPosition(xLeft.toFloat(),xRight.toFloat(),top.toFloat(),bottom.toFloat()) && xLast < maxX){
            check.index = 0
            check.check = true
        } else {
            val xLeft2 = x + btnResult2.left
            val xRight2 = x + btnResult2.left + btnResult2.width

            val maxX1 = x + (viewTable.width*2) / 3
            if (checkMatchPosition(xLeft2.toFloat(),xRight2.toFloat(),top.toFloat(),bottom.toFloat())
                    && xLast > maxX && xLast < maxX1) {
                check.index = 1
                check.check = true
            } else {
                val xLeft3 = x + btnAnswer.left
                val xRight3 = x + btnAnswer.left + btnAnswer.width
                if (checkMatchPosition(xLeft3.toFloat(),xRight3.toFloat(),top.toFloat(),bottom.toFloat()) && xLast > maxX1){
                    check.index = 2
                    check.check = true
                }
            }
        }
        return  check
    }

    /**
     * Returns true if any of nine probe points of the dragged item lies inside the closed
     * rectangle given. The item is taken as a widthItem square with its top-left corner at (xLast,
     * yLast). The probes are that corner, the centre, the right-middle and bottom-middle points,
     * and the other three corners moved 2 px inward. Two more probes sit a full widthItem left of
     * the item and a full widthItem above it.
     */
    fun checkMatchPosition(startXCorrect:Float,endXCorrect: Float,startYCorrect: Float,endYCorrect: Float):Boolean{
        var check = false

        if ((xLast >= startXCorrect && xLast <= endXCorrect) &&
                (yLast >= startYCorrect &&  yLast <= endYCorrect)){
            check =  true
        }


        // widthItem is an Int, so widthItem/2 rounds down, 175 giving 87, before it is added to
        // the Float coordinate.
        if ((xLast + widthItem/2 >= startXCorrect && xLast + widthItem/2 <= endXCorrect) &&
                (yLast + widthItem/2 >= startYCorrect &&  yLast + widthItem/2 <= endYCorrect)){
            check =  true
        }

        if ((xLast + widthItem >= startXCorrect && xLast + widthItem <= endXCorrect) &&
                (yLast + widthItem/2 >= startYCorrect &&  yLast + widthItem/2 <= endYCorrect)){
            check =  true
        }

        // This probe sits a full widthItem left of the item at mid height, so it lands in the slot
        // when the item lies just right of it. With widthItem 100, a slot from x 100 to 300 and y
        // 50 to 200, and the item at (320, 60), the probe is (220, 110) and is inside, while the
        // earlier probes all miss.
        if ((xLast - widthItem >= startXCorrect && xLast - widthItem <= endXCorrect) &&
                (yLast + widthItem/2 >= startYCorrect &&  yLast + widthItem/2 <= endYCorrect)){
            check =  true
        }

        if ((xLast + widthItem/2 >= startXCorrect && xLast + widthItem/2 <= endXCorrect) &&
                (yLast + widthItem >= startYCorrect &&  yLast + widthItem <= endYCorrect)){
            check =  true
        }

        // Like the left probe, this one a full widthItem above the item lets a drop just below the
        // slot still match.
        if ((xLast + widthItem/2 >= startXCorrect && xLast + widthItem/2 <= endXCorrect) &&
                (yLast - widthItem >= startYCorrect &&  yLast - widthItem <= endYCorrect)){
            check =  true
        }

        // These last three probes are the top-right, bottom-left and bottom-right corners, each
        // pulled 2 px inside the item.
        if ((xLast + widthItem  - 2>= startXCorrect && xLast + widthItem - 2<= endXCorrect) &&
                (yLast  >= startYCorrect &&  yLast  <= endYCorrect)){
            check =  true
        }

        if ((xLast >= startXCorrect && xLast <= endXCorrect) &&
                (yLast + widthItem - 2 >= startYCorrect &&  yLast + widthItem - 2 <= endYCorrect)){
            check =  true
        }

        if ((xLast + widthItem  - 2>= startXCorrect && xLast + widthItem - 2<= endXCorrect) &&
                (yLast + widthItem - 2>= startYCorrect &&  yLast + widthItem - 2<= endYCorrect)){
            check =  true
        }
        return check
    }

    /**
     * Result of checkPosition: check tells whether a slot was hit, and index tells which one, 0 to
     * 2. The fields are var because checkAnswer clears check for a slot already in listCorrect.
     */
    data class PositionData(var check:Boolean, var index: Int)


    /**
     * ansId is ansCorrect, ansSelected is the dropped button's text, and btn is the button being
     * dragged. Returns true only for a correct drop. A tap (move false) always returns false and
     * just speaks the button text.
     */
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button?): Boolean {

        var check = false

        if (move) {
            val data = checkPosition()
            // A slot already filled takes no second drop, so each slot is counted once.
            if (listCorrect.contains(data.index)) data.check = false
            // In types 1, 2 and 4, btnResult1 takes the first operand, btnResult2 the last operand
            // and btnAnswer the result. A drop of the wrong value on a slot leaves check false and
            // falls through to the failure handling at the end.
            if ((addQuizType == 1 || addQuizType == 2 || addQuizType == 4) && data.check) {
                if (data.index == 0 ){ //Vi tri next la btnResult1
                    // The dragged button's text is compared with the first token, so for 5 - 2
                    // only the button showing 5 fills this slot.
                    if (currentList.first() == btn?.text.toString()){
                        check = true
                        // Resource 0 removes the empty-slot background, so the filled slot shows
                        // just the number.
                        btnResult1.setBackgroundResource(0)
                        btnResult1.text = btn?.text.toString()
                        YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(btnResult1)
                    }

                } else if (data.index == 1){
                    if (currentList.last() == btn?.text.toString()){
                        check = true
                        btnResult2.setBackgroundResource(0)
                        btnResult2.text = btn?.text.toString()
                        YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(btnResult2)
                    }

                } else {
                    if (currentNumberObj?.compareAnswer.equals(btn?.text.toString())){
                        check = true
                        btnAnswer.setBackgroundResource(0)
                        btnAnswer.text = btn?.text.toString()
                        YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(btnAnswer)
                    }
                }
                // imgMove, the dragged copy, is hidden here only after a correct drop.
                if(check){
                    imgMove.visibility = View.GONE
                    listCorrect.add(data.index)
                    playSoundWithName("z_correct")
                    YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)

                    // Because a filled slot is refused above, three entries means slots 0, 1 and 2
                    // are all filled. For 5 - 2 = 3 with Ball, the label and the speech read "The
                    // total number of Balls is 3".
                    if (listCorrect.size == 3) {
                        animationCorrect(centerFireword)

                        animationFadeIn(viewResult, true)
                        btnNext.visibility = View.VISIBLE
                        btnAnswerA.visibility = View.GONE
                        btnAnswerB.visibility = View.GONE
                        btnAnswerC.visibility = View.GONE
                        btnAnswerD.visibility = View.GONE
                        val resultText = "The total number of $objectName" + "s is " + currentNumberObj?.compareAnswer
                        lblResult.text = resultText

                        mTTS.speak(resultText,TextToSpeech.QUEUE_FLUSH,null)

                        // On the last problem, the finish panel, Home and Restart replace Next.
                        // QUEUE_FLUSH makes the completion sentence cut off the result sentence
                        // spoken just above. The ad is shown one second later.
                        if (currentLession == listAllNumber.size - 1) {
                            playSoundWithName("fireword")
                            animationFadeIn(viewFinish, true)
                            btnBackHome.visibility = View.VISIBLE
                            btnRestart.visibility = View.VISIBLE
                            winAnimation()
                            btnNext.visibility = View.GONE

                            mTTS.speak("You have completed the lesson",TextToSpeech.QUEUE_FLUSH,null)
                            Handler().postDelayed({
                                this.showAds()
                            }, 1000)
                        } else {
                            mTTS.speak(resultText,TextToSpeech.QUEUE_FLUSH,null)
                        }
                    } else {
                        // While slots are still empty, each correct drop reads the placed number
                        // aloud.
                        mTTS.speak(btn?.text.toString(),TextToSpeech.QUEUE_FLUSH,null)
                    }
                }
            } else if ((addQuizType == 3 || addQuizType == 4) && data.check && ansId == ansSelected) {

                imgMove.visibility = View.GONE
                check = true

                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn)

                // The answer replaces the ? in currentList, in the first or last token as
                // indexQuestion reports, so the sentence below reads the full sum.
                if (indexQuestion() == 1) {
                    currentList[0] = ansId
                } else {
                    currentList[2] = ansId
                }
                // getTextFromSymboy turns + into add. For ? + 5 = 14 answered with 9, this builds
                // " 9 add 5 equals 14", with a leading space from the loop.
                var text = ""
                for (str in currentList) {
                    text += " " + getTextFromSymboy(str)
                }

                val resultText = text + " equals " + currentNumberObj?.compareAnswer.toString()
                lblResult.text = resultText
                mTTS.speak(resultText,TextToSpeech.QUEUE_FLUSH,null)

                // Stars burst from btnAnswer, which in type 3 shows the given result.
                animationCorrect(btnAnswer)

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
                    btnNext.visibility = View.GONE

                    mTTS.speak("You have completed the lesson",TextToSpeech.QUEUE_FLUSH,null)
                    Handler().postDelayed({
                        this.showAds()
                    }, 1000)
                }
            }
        }

        /**
         * Reached by a tap or a failed drop. A tap speaks the button text, with >, < and = read as
         * words. A failed drop plays the fail sound. Either way the button plays a 1000 ms flip.
         */
        if (!check) {
            var text = btn?.text.toString()
            if (text == ">"){
                text =  "greater than"
            } else if (text == "<"){
                text = "less than"
            } else if (text == "="){
                text = "equals"
            }
            if (move){
                playSoundWithName("fail")
            } else {
                mTTS.speak(text,TextToSpeech.QUEUE_FLUSH,null)
            }
            YoYo.with(Techniques.FlipInY).duration(1000).repeat(0).playOn(btn)
        }
        return check
    }

    /**
     * Maps 0, 1 and 2 to buttons A, B and C. Any other value, negatives included, gives
     * btnAnswerD.
     */
    fun getButton(index: Int): Button {
        return if (index == 0) {
            btnAnswerA
        } else if (index == 1) {
            btnAnswerB
        } else if (index == 2) {
            btnAnswerC
        } else {
            btnAnswerD
        }
    }

    /**
     * Returns the spoken word for an operator or comparison sign. Any other token, such as a
     * number or ?, is returned unchanged.
     */
    fun getTextFromSymboy(from: String):String {
        var text = ""
        when (from) {
            "+" -> text = "add"
            "-" -> text = "subtract"
            "=" -> text = "equals"
            ">" -> text = "greater than"
            "<" -> text = "less than"
            else -> {
                text = from
            }
        }
        return text
    }

    /**
     * When solutionSubFun is 1, places the finger image on the answer button at indexIDAnswer and
     * starts animationSolution, which keeps moving it toward the target. Otherwise it hides the
     * finger. Start points add the button's x and y to viewTable's corner, and y is also offset by
     * viewAnswer.top.
     */
    fun showSolution() {
        if (solutionSubFun == 1) {
            val x = viewTable.left
            val y = viewTable.top
            var xSol = 0f
            var ySol = 0f

            // The default target is btnAnswer's centre, which types 1 and 2 keep.
            var xTarget = x + viewAnswer.left + btnAnswer.left + btnAnswer.width / 2
            var yTarget = y + btnAnswer.top + btnAnswer.height / 2
            // For types 3 and 4 the target is an edge of gridView at half the chalkboard height:
            // half an item in from the left edge when the first token is ?, otherwise half an item
            // in from the right edge. No type 4 problem contains ?, so type 4 always aims at the
            // right side.
            if (addQuizType == 3 || addQuizType == 4){
                if (currentList.first() == "?") {
                    xTarget = x + gridView.left + widthItem / 2
                    yTarget = y + chalkboard.height / 2
                } else {
                    xTarget = x + gridView.left + gridView.width - widthItem / 2
                    yTarget = y + chalkboard.height / 2
                }

                // Both branches place the finger the same way, at the top-left of the chosen
                // answer button.
                when (indexIDAnswer) {
                    0 -> {
                        xSol = x + btnAnswerA.x
                        ySol = (y + viewAnswer.top) +btnAnswerA.y
                    }
                    1 -> {
                        xSol = x + btnAnswerB.x
                        ySol = (y + viewAnswer.top) +btnAnswerB.y
                    }
                    2 -> {
                        xSol = x + btnAnswerC.x
                        ySol = (y + viewAnswer.top) +btnAnswerC.y
                    }
                    3 -> {
                        xSol = x + btnAnswerD.x
                        ySol = (y + viewAnswer.top) +btnAnswerD.y
                    }
                }
            } else {
                when (indexIDAnswer) {
                    0 -> {
                        xSol = x + btnAnswerA.x
                        ySol = (y + viewAnswer.top) +btnAnswerA.y
                    }
                    1 -> {
                        xSol = x + btnAnswerB.x
                        ySol = (y + viewAnswer.top) +btnAnswerB.y
                    }
                    2 -> {
                        xSol = x + btnAnswerC.x
                        ySol = (y + viewAnswer.top) +btnAnswerC.y
                    }
                    3 -> {
                        xSol = x + btnAnswerD.x
                        ySol = (y + viewAnswer.top) +btnAnswerD.y
                    }
                }
            }

            imgSolution.x = xSol
            imgSolution.y = ySol

            imgSolution.visibility = View.VISIBLE
            // The finger drawable is set as the background and the text is cleared, so the view
            // shows only the icon.
            imgSolution.setBackgroundResource(R.drawable.ic_finger)
            imgSolution.text = ""
            animationSolution(xTarget.toFloat(), yTarget.toFloat(), xSol, ySol )

            // The key is K_AddQuiz followed by the quiz type, so each type has its own entry.
            // commit() writes synchronously before returning.
            val editor = getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
            editor.putInt(K_AddQuiz + addQuizType.toString(), 0)
            editor.commit()

        } else {
            imgSolution.clearAnimation()
            imgSolution.visibility = View.GONE
        }
    }

    /**
     * Restarts the 1300 ms move from (fromX, fromY) every 1300 ms, matching the animation
     * duration. The loop ends on the first tick after solutionSubFun is no longer 1 or the
     * activity is destroyed.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float) {
        // Checked again on every 1300 ms tick in the posted block, so turning solutionSubFun off
        // stops the loop within one cycle.
        if (solutionSubFun == 1) {
            imgSolution.x  = fromX
            imgSolution.y = fromY
            imgSolution.animate().x(x).y(y).duration = 1300
            Handler().postDelayed({
                if (solutionSubFun == 1 && !isDestroyed) {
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
     * Runs a 400 ms FadeIn when fadeIn is true and a FadeOut otherwise. Only alpha changes, so a
     * faded-out view keeps its place in the layout.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean) {
        if (fadeIn) {
            YoYo.with(Techniques.FadeIn).duration(400).repeat(0).playOn(view)
        } else {
            YoYo.with(Techniques.FadeOut).duration(400).repeat(0).playOn(view)
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    fun settingButton() {

        val face = Typeface.createFromAsset(assets, "fonts/Crumble.ttf")
        btnAnswer.typeface = face
        lblMessage.typeface = face
        lblResult.typeface = face
        btnResult1.typeface = face
        btnResult2.typeface = face

        btnResult1.textSize = 65f
        btnResult2.textSize = 65f
        btnAnswer.textSize = 65f

        btnResult1.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        btnResult2.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        btnAnswer.setTypeface(btnAnswer.typeface, Typeface.BOLD)

        // Returning true consumes every touch that reaches frameParrent itself, so such touches go
        // no further up the view tree.
        frameParrent.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        })

        btnHome.setOnClickListener {
            playSoundWithName("z_tap_2")
            // super.onBackPressed() leaves the screen the same way the back key does.
            super.onBackPressed()
        }

        btnNext.setOnClickListener {
            playSoundWithName("z_tap_2")
            nextQuestion()
        }

        btnBackHome.setOnClickListener {
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish, false)
            super.onBackPressed()
        }
        // nextQuestion wraps currentLession to 0 after the last problem, so the lesson starts over
        // from the first problem.
        btnRestart.setOnClickListener {
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish, false)
            nextQuestion()
        }

        // Answer buttons: a tap reads the answer aloud, a drag moves a copy of it onto the board
        btnAnswerA.setOnTouchListener(SubFunAnswerATouchListener(this))
        btnAnswerB.setOnTouchListener(SubFunAnswerBTouchListener(this))
        btnAnswerC.setOnTouchListener(SubFunAnswerCTouchListener(this))
        btnAnswerD.setOnTouchListener(SubFunAnswerDTouchListener(this))

        // Starts the endless imgA pulse cycle described at startRepeatAnimationA.
        animationA()
    }

    fun animationImgMove() {
        // Pulses the dragged copy for up to 5000 repeats of 300 ms, about 25 minutes in all.
        YoYo.with(Techniques.Pulse).duration(300).repeat(5000).playOn(imgMove)
    }

    /**
     * animationA and this method call each other through a 3000 ms delay, so the cycle repeats
     * until the activity is destroyed.
     * imgA pulses at 0 ms, then lblA1, lblA2 and lblA3 at 300, 600 and 900 ms.
     */
    fun startRepeatAnimationA() {
        Handler().postDelayed({
            if (!isDestroyed) animationA()
        }, 3000)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblA1)
        }, 300)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblA2)
        }, 600)
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(lblA3)
        }, 900)
    }

    fun animationA() {
        YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(imgA)
        startRepeatAnimationA()
    }

    /**
     * Three firework sounds, each with a star burst at centerFireword, at 1, 2 and 3 seconds.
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
     * Fires two one-shot bursts from sview, first pink stars and then white ones. Each system
     * holds up to 100 particles living 1500 ms and emits 70 at once. Scale ranges from 0.7 to 1.3,
     * speed from 0.1 to 0.25 and rotation speed from 90 to 180, with an accelerating fade over the
     * last 200 ms.
     */
    fun animationCorrect(sview: View?) {
        var system: ParticleSystem

        system = ParticleSystem(this, 100, R.drawable.star_pink, 1500)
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
     * Loads the problem at currentLession. calData sets currentList and currentNumberObj,
     * genAnswer fills the answer buttons, and the rest builds the question text and picture from
     * the first and last tokens. btnAnswer gets ? before genAnswer, because type 3 replaces it
     * with the result.
     */
    fun updateData() {
        btnAnswer.text = "?"

        calData()
        genAnswer()

        // Recomputed for each problem from the current display density through dpsToPixels.
        widthItem = dpsToPixels(this,70)

        // The picture name joins the two operands, so 5 - 2 gives ic_5_2, which objectName maps to
        // Ball. A sum such as 10 + 10 gives ic_10_10, and a type 3 problem gives names such as
        // ic_?_5.
        var aImage = "ic_" + currentList[0] + "_" + currentList[currentList.size - 1]
         objectName = objectName(aImage)
        // Counts above 1 add "s", so "4 Balls" but "1 Ball". The "?" of type 3 reads as plural.
        val obj1 = if (currentList[0] == "?" || currentList[0].toInt() > 1) objectName + "s" else objectName
        val obj2 = if (currentList[currentList.size - 1] == "?" || currentList[currentList.size - 1].toInt() > 1) objectName + "s" else objectName
        var str = "- I have " + currentList[0] + " " + obj1 + ".\n- I gave away " + currentList[currentList.size - 1] +  " " +  obj2 + " to my friend. \n< Ask > Now how many " + objectName + " do I have?"

        lblQuestionQuiz.text = str

        // getIdentifier returns 0 when no drawable has that name.
        val imageResource = resources.getIdentifier(aImage, "drawable", packageName)

        Glide.with(this)
                .load(imageResource)
                .into(imgLeft)
        // Empties the two operand slots again for the new problem.
        btnResult1.setBackgroundResource(R.drawable.bg_btn_12)
        btnResult2.setBackgroundResource(R.drawable.bg_btn_12)
        btnResult1.setText("?")
        btnResult2.setText("?")

        // Shows progress as position over count, for example 1/20 on the first type 1 problem.
        lblLession.text = (currentLession + 1).toString() + "/" + listAllNumber.size.toString()

        Handler().postDelayed({ }, 300 + 100)
    }

    /**
     * Divides by the density factor densityDpi / 160, so 300 px at 480 dpi is 100 dp.
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / 160)
    }

    /**
     * Uses the same ratio as convertPixelsToDp, rounded to the nearest Int, so 301 px at 480 dpi
     * gives 100.
     */
    fun pixelsToDps(context: Context, pixels: Int): Int {
        return Math.round(pixels / (context.resources.displayMetrics.densityDpi / 160f))
    }

    /**
     * applyDimension multiplies by the display density and toInt drops the fraction, so 70 dp at
     * density 2.625 gives 183 from 183.75.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val resources = activity.resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), resources.displayMetrics).toInt()
    }


        /**
         * Picks a grid with at least as many cells as currentList has tokens, from 1 by 1 for one
         * token up to 4 by 5 for 17 to 20. Columns are never fewer than rows. Any other size, 0 or
         * above 20, leaves the previous values, which start at 4 by 4.
         */
        fun getRowColum() {
            when(currentList.size) {
                1-> {
                    numberOfRow = 1
                    numberOfColum = 1
                }
                2-> {
                    numberOfRow = 1
                    numberOfColum = 2
                }
                3-> {
                    numberOfRow = 1
                    numberOfColum = 3
                }
                4-> {
                    numberOfRow = 2
                    numberOfColum = 2
                }
                5-> {
                    numberOfRow = 2
                    numberOfColum = 3
                }
                6-> {
                    numberOfRow = 2
                    numberOfColum = 3
                }

                7-> {
                    numberOfRow = 3
                    numberOfColum = 3
                }
                8-> {
                    numberOfRow = 3
                    numberOfColum = 3
                }
                9-> {
                    numberOfRow = 3
                    numberOfColum = 3
                }

                10-> {
                    numberOfRow = 3
                    numberOfColum = 4
                }
                11-> {
                    numberOfRow = 3
                    numberOfColum = 4
                }
                12-> {
                    numberOfRow = 3
                    numberOfColum = 4
                }

                13-> {
                    numberOfRow = 4
                    numberOfColum = 4
                }
                14-> {
                    numberOfRow = 4
                    numberOfColum = 4
                }
                15-> {
                    numberOfRow = 4
                    numberOfColum = 4
                }
                16-> {
                    numberOfRow = 4
                    numberOfColum = 4
                }
                17-> {
                    numberOfRow = 4
                    numberOfColum = 5
                }
                18-> {
                    numberOfRow = 4
                    numberOfColum = 5
                }
                19-> {
                    numberOfRow = 4
                    numberOfColum = 5
                }
                20-> {
                    numberOfRow = 4
                    numberOfColum = 5
                }

            }
        }


        /**
         * Fills the answer buttons for the current problem and sets indexIDAnswer and ansCorrect.
         * The random pick from listIndex is only a starting value, because every branch below
         * assigns indexIDAnswer again.
         */
        fun genAnswer() {

            val listIndex = arrayOf(0,2,1,1,0,2,1,2,0,1,1,2,1,2,2,1,2,0,1)

            val arr = ArrayList<String>()
            // Copies the choices into a new list, so removing picks below leaves the problem's own
            // array untouched. currentNumberObj!! throws if calData found no problem.
            arr.addAll(currentNumberObj!!.listAnswer)

            indexIDAnswer = listIndex.random()
            ansCorrect = currentNumberObj!!.compareAnswer
            if (addQuizType == 1 || addQuizType == 2 || addQuizType == 4 ) {
                // Puts the three choices in random order: two random picks, each removed from the
                // copy, then the one left over. remove drops only the first equal string, so
                // repeated values such as 4, 2, 2 still leave a 2 for the third button.
                // indexIDAnswer becomes the button holding the result, or button C when neither of
                // the first two does.
                val randomAns1 = arr.random()
                arr.remove(randomAns1)

                val randomAns2 = arr.random()
                arr.remove(randomAns2)

                val randomAns3 = arr.first()

                if (randomAns1 == currentNumberObj?.compareAnswer){
                    indexIDAnswer = 0
                } else if (randomAns2 == currentNumberObj?.compareAnswer){
                    indexIDAnswer = 1
                } else {
                    indexIDAnswer = 2
                }

                btnAnswerA.text = randomAns1
                btnAnswerB.text = randomAns2
                btnAnswerC.text = randomAns3

            } else {

                // Type 3 works out the missing operand as the result minus the known operand and
                // looks for the choice equal to it. The listed order is kept, not shuffled. For ?
                // + 5 = 14 the missing value is 9, and choices 8, 9, 7 give indexIDAnswer 1. When
                // neither of the first two choices matches, the third is taken.
                if (indexQuestion() == 1){
                    val number = (currentNumberObj?.compareAnswer?.toInt())!! - currentList[currentList.size -1].toInt()

                    if (number.toString() == arr[0]){
                        indexIDAnswer = 0
                        ansCorrect = arr[0]
                    } else if (number.toString() == arr[1]){
                        indexIDAnswer = 1
                        ansCorrect = arr[1]
                    } else {
                        indexIDAnswer = 2
                        ansCorrect = arr[2]
                    }

                    btnAnswerA.text = arr[0]
                    btnAnswerB.text = arr[1]
                    btnAnswerC.text = arr[2]
                    btnAnswer.text = currentNumberObj?.compareAnswer
                } else {
                    // For 5 + ? = 18 this is 18 - 5 = 13, which matches the first of the choices
                    // 13, 12, 10, so indexIDAnswer is 0.
                    var number = currentNumberObj?.compareAnswer?.toInt()!! - currentList[0].toInt()
                    if (number.toString() == arr[0]){
                        indexIDAnswer = 0
                        ansCorrect = arr[0]
                    } else if (number.toString() == arr[1]){
                        indexIDAnswer = 1
                        ansCorrect = arr[1]
                    } else {
                        indexIDAnswer = 2
                        ansCorrect = arr[2]
                    }


                    btnAnswerA.text = arr[0]
                    btnAnswerB.text = arr[1]
                    btnAnswerC.text = arr[2]
                    btnAnswer.text = currentNumberObj?.compareAnswer
                }
                // In type 3, btnAnswer is not a slot but shows the given result, with no slot
                // background and at 70 sp.
                btnAnswer.setBackgroundResource(0)
                btnAnswer.textSize = 70f

            }


        }

    /**
     * Returns 1 when the missing operand is the first token and 2 otherwise, including problems
     * with no ? at all.
     */
    fun indexQuestion() :Int {
        if (currentList.first() == "?") {
            return 1
        } else {
            return 2
        }
    }

    /**
     * Maps a picture name to the noun used in sentences. Every type 1 problem in setupData has an
     * entry here, while every name built from a sum or a ? falls back to Object.
     */
    fun objectName(name: String): String{
        when (name) {
            "ic_20_10" -> {
                return "Strawberry"
            }
            "ic_2_1" -> {
                return "Ball"
            }
            "ic_4_2" -> {
                return "Ball"
            }
            "ic_5_2" -> {
                return "Ball"
            }
            "ic_6_5" -> {
                return "Pencil"
            }
            "ic_7_3" -> {
                return "Star"
            }
            "ic_7_4" -> {
                return "Star"
            }
            "ic_8_2" -> {
                return "Ball"
            }
            "ic_9_1" -> {
                return "Cake"
            }
            "ic_9_2" -> {
                return "Cake"
            }
            "ic_9_4" -> {
                return "Cake"
            }
            "ic_11_4" -> {
                return "Ball"
            }
            "ic_12_2" -> {
                return "Pencil"
            }
            "ic_12_4" -> {
                return "Ball"
            }
            "ic_12_8" -> {
                return "Ball"
            }
            "ic_14_6" -> {
                return "Ball"
            }
            "ic_15_5" -> {
                return "Banana"
            }
            "ic_15_8" -> {
                return "Banana"
            }
            "ic_18_9" -> {
                return "Strawberry"
            }
            "ic_20_4" -> {
                return "Strawberry"
            }
        }

        return "Object"
    }

    /**
     * Appends the catalogue of object pictures, each with a display name, to objs and returns an
     * empty string. Each call adds the whole catalogue again.
     */
    fun obj(): String{
        objs.addAll(arrayOf<ImageModel>(
                ImageModel("","ob_apple","Apple"),
                ImageModel("","ob_ball_1","Ball"),
                ImageModel("","ob_ball_2","Ball"),
                ImageModel("","ob_ball_3","Ball"),
                ImageModel("","ob_balloon","Balloon"),
                ImageModel("","ob_banana","Banana"),
                ImageModel("","ob_bear","Bear"),
                ImageModel("","ob_cake","Cake"),
                ImageModel("","ob_cake_2","Cake"),
                ImageModel("","ob_car","Car"),
                ImageModel("","ob_cat","Cat"),
                ImageModel("","ob_clock","Clock"),
                ImageModel("","ob_fish","Fish"),
                ImageModel("","ob_flower_2","Flower"),
                ImageModel("","ob_house","House"),
                ImageModel("","ob_monkey","Monkey"),
                ImageModel("","ob_parrot","Parrot"),
                ImageModel("","ob_pencil_1","Pencil"),
                ImageModel("","ob_star","Star"),
                ImageModel("","ob_strawberry","Strawberry"),
                ImageModel("","ob_sun","Sun"),
                ImageModel("","ob_tree","Tree")
        ))

        return ""
    }

    /**
     * Builds the problem list for addQuizType. In each entry the second argument is the result of
     * the three-token expression that follows, and the last array holds the three draggable
     * choices. Type 1 has 20 subtractions whose choices are the operands and the result, type 2
     * has 10 sums, type 3 has 32 sums with one operand given as ?, and type 4 has 30 larger sums.
     * Any other type leaves the list empty.
     */
    fun setupData() {
        listAllNumber = ArrayList()

        when (addQuizType) {
            1 -> {
                listAllNumber.add(NumberModel(1,"3", arrayOf<String>("5","-","2"), arrayOf("2","3","5")))
                listAllNumber.add(NumberModel(1,"5",arrayOf("9","-","4"), arrayOf("9","4","5")))
                listAllNumber.add(NumberModel(1,"7",arrayOf("15","-","8"), arrayOf("15","8","7")))
                listAllNumber.add(NumberModel(1,"1",arrayOf("2","-","1"), arrayOf("2","1","1")))
                listAllNumber.add(NumberModel(1,"4",arrayOf("7","-","3"), arrayOf("7","4","3")))
                listAllNumber.add(NumberModel(1,"6",arrayOf("8","-","2"), arrayOf("8","2","6")))
                listAllNumber.add(NumberModel(1,"7",arrayOf("9","-","2"), arrayOf("9","7","2")))
                listAllNumber.add(NumberModel(1,"4",arrayOf("12","-","8"), arrayOf("12","8","4")))
                listAllNumber.add(NumberModel(1,"8",arrayOf("9","-","1"), arrayOf("9","1","8")))
                listAllNumber.add(NumberModel(1,"1",arrayOf("6","-","5"), arrayOf("6","5","1")))
                listAllNumber.add(NumberModel(1,"3",arrayOf("7","-","4"), arrayOf("7","4","3")))
                listAllNumber.add(NumberModel(1,"2",arrayOf("4","-","2"), arrayOf("4","2","2")))
                listAllNumber.add(NumberModel(1,"16",arrayOf("20","-","4"), arrayOf("20","4","16")))
                listAllNumber.add(NumberModel(1,"10",arrayOf("12","-","2"), arrayOf("12","2","10")))
                listAllNumber.add(NumberModel(1,"6",arrayOf("8","-","2"), arrayOf("8","2","6")))
                listAllNumber.add(NumberModel(1,"10",arrayOf("15","-","5"), arrayOf("15","5","10")))
                listAllNumber.add(NumberModel(1,"9",arrayOf("18","-","9"), arrayOf("18","9","9")))
                listAllNumber.add(NumberModel(1,"8",arrayOf("14","-","6"), arrayOf("14","6","8")))
                listAllNumber.add(NumberModel(1,"10",arrayOf("20","-","10"), arrayOf("20","10","10")))
                listAllNumber.add(NumberModel(1,"7",arrayOf("11","-","4"), arrayOf("11","4","7")))
            }
            2 -> {
                listAllNumber.add(NumberModel(1,"20",arrayOf("10","+","10"), arrayOf("20","10","30")))
                listAllNumber.add(NumberModel(1,"8",arrayOf("5","+","3"), arrayOf("7","8","9")))
                listAllNumber.add(NumberModel(1,"10",arrayOf("5","+","5"), arrayOf("11","12","10")))
                listAllNumber.add(NumberModel(1,"14", arrayOf("9","+","5"), arrayOf("12","14","13")))
                listAllNumber.add(NumberModel(1,"15",arrayOf("7","+","8"), arrayOf("17","16","15")))
                listAllNumber.add(NumberModel(1,"16",arrayOf("9","+","7"), arrayOf("17","19","16")))
                listAllNumber.add(NumberModel(1,"17",arrayOf("8","+","9"), arrayOf("17","18","19")))
                listAllNumber.add(NumberModel(1,"13",arrayOf("8","+","5"), arrayOf("12","14","13")))
                listAllNumber.add(NumberModel(1,"2",arrayOf("1","+","1"), arrayOf("2","3","4")))
                listAllNumber.add(NumberModel(1,"3",arrayOf("1","+","2"), arrayOf("3","4","5")))
            }
            3 -> {
                listAllNumber.add(NumberModel(1,"14",arrayOf("?","+","5"), arrayOf("8","9","7")))
                listAllNumber.add(NumberModel(1,"18",arrayOf("5","+","?"), arrayOf("13","12","10")))
                listAllNumber.add(NumberModel(1,"1",arrayOf("1","+","?"), arrayOf("1","0","2")))
                listAllNumber.add(NumberModel(1,"3",arrayOf("?","+","3"), arrayOf("0","1","2")))
                listAllNumber.add(NumberModel(1,"9",arrayOf("8","+","?"), arrayOf("2","3","1")))
                listAllNumber.add(NumberModel(1,"19",arrayOf("2","+","?"), arrayOf("17","15","18")))
                listAllNumber.add(NumberModel(1,"4",arrayOf("?","+","1"), arrayOf("4","3","5")))
                listAllNumber.add(NumberModel(1,"19",arrayOf("3","+","?"), arrayOf("15","17","16")))
                listAllNumber.add(NumberModel(1,"17",arrayOf("?","+","6"), arrayOf("11","13","9")))
                listAllNumber.add(NumberModel(1,"12",arrayOf("6","+","?"), arrayOf("4","5","6")))
                listAllNumber.add(NumberModel(1,"14",arrayOf("?","+","4"), arrayOf("10","12","13")))
                listAllNumber.add(NumberModel(1,"13",arrayOf("9","+","?"), arrayOf("4","5","7")))
                listAllNumber.add(NumberModel(1,"90",arrayOf("86","+","?"), arrayOf("3","4","5")))
                listAllNumber.add(NumberModel(1,"10",arrayOf("?","+","4"), arrayOf("6","7","8")))
                listAllNumber.add(NumberModel(1,"80",arrayOf("79","+","?"), arrayOf("2","1","3")))
                listAllNumber.add(NumberModel(1,"20",arrayOf("?","+","9"), arrayOf("10","13","11")))
                listAllNumber.add(NumberModel(1,"60",arrayOf("55","+","?"), arrayOf("5","4","6")))
                listAllNumber.add(NumberModel(1,"100",arrayOf("?","+","91"), arrayOf("8","9","10")))
                listAllNumber.add(NumberModel(1,"50",arrayOf("2","+","?"), arrayOf("48","49","47")))
                listAllNumber.add(NumberModel(1,"70",arrayOf("?","+","3"), arrayOf("66","67","69")))
                listAllNumber.add(NumberModel(1,"20",arrayOf("17","+","?"), arrayOf("4","3","2")))
                listAllNumber.add(NumberModel(1,"40",arrayOf("?","+","1"), arrayOf("38","36","39")))
                listAllNumber.add(NumberModel(1,"170",arrayOf("90","+","?"), arrayOf("80","90","100")))
                listAllNumber.add(NumberModel(1,"110",arrayOf("?","+","40"), arrayOf("60","70","80")))
                listAllNumber.add(NumberModel(1,"60",arrayOf("20","+","?"), arrayOf("30","20","40")))
                listAllNumber.add(NumberModel(1,"180",arrayOf("?","+","90"), arrayOf("90","100","110")))
                listAllNumber.add(NumberModel(1,"70",arrayOf("20","+","?"), arrayOf("60","50","40")))
                listAllNumber.add(NumberModel(1,"100",arrayOf("?","+","90"), arrayOf("10","20","30")))
                listAllNumber.add(NumberModel(1,"160",arrayOf("70","+","?"), arrayOf("80","90","100")))
                listAllNumber.add(NumberModel(1,"90",arrayOf("?","+","40"), arrayOf("40","50","60")))
                listAllNumber.add(NumberModel(1,"130",arrayOf("60","+","?"), arrayOf("70","80","60")))
                listAllNumber.add(NumberModel(1,"100",arrayOf("70","+","?"), arrayOf("20","30","40")))
            }
            4 -> {
                listAllNumber.add(NumberModel(1,"75", arrayOf("70","+","5"), arrayOf("75","76","77")))
                listAllNumber.add(NumberModel(1,"11", arrayOf("11","+","0"), arrayOf("12","11","13")))
                listAllNumber.add(NumberModel(1,"78", arrayOf("72","+","6"), arrayOf("78","76","74")))
                listAllNumber.add(NumberModel(1,"77", arrayOf("76","+","1"), arrayOf("78","79","77")))
                listAllNumber.add(NumberModel(1,"17", arrayOf("12","+","5"), arrayOf("17","16","15")))
                listAllNumber.add(NumberModel(1,"88", arrayOf("83","+","5"), arrayOf("88","89","90")))
                listAllNumber.add(NumberModel(1,"68", arrayOf("66","+","2"), arrayOf("67","68","69")))
                listAllNumber.add(NumberModel(1,"44", arrayOf("37","+","7"), arrayOf("42","43","44")))
                listAllNumber.add(NumberModel(1,"15", arrayOf("13","+","2"), arrayOf("12","13","15")))
                listAllNumber.add(NumberModel(1,"56", arrayOf("50","+","6"), arrayOf("57","58","56")))
                listAllNumber.add(NumberModel(1,"35", arrayOf("14","+","21"), arrayOf("30","35","40")))
                listAllNumber.add(NumberModel(1,"88", arrayOf("28","+","60"), arrayOf("87","89","88")))
                listAllNumber.add(NumberModel(1,"98", arrayOf("87","+","11"), arrayOf("98","99","100")))
                listAllNumber.add(NumberModel(1,"47", arrayOf("31","+","16"), arrayOf("46","48","47")))
                listAllNumber.add(NumberModel(1,"89", arrayOf("79","+","10"), arrayOf("89","90","91")))
                listAllNumber.add(NumberModel(1,"86", arrayOf("73","+","13"), arrayOf("87","86","88")))
                listAllNumber.add(NumberModel(1,"66", arrayOf("54","+","12"), arrayOf("66","67","68")))
                listAllNumber.add(NumberModel(1,"78", arrayOf("46","+","32"), arrayOf("74","76","78")))
                listAllNumber.add(NumberModel(1,"68", arrayOf("60","+","8"), arrayOf("67","68","69")))
                listAllNumber.add(NumberModel(1,"74", arrayOf("60","+","14"), arrayOf("70","78","74")))
                listAllNumber.add(NumberModel(1,"97", arrayOf("71","+","26"), arrayOf("97","98","99")))


                listAllNumber.add(NumberModel(1,"130", arrayOf("121","+","9"), arrayOf("130","140","150")))
                listAllNumber.add(NumberModel(1,"140", arrayOf("137","+","3"), arrayOf("130","140","150")))
                listAllNumber.add(NumberModel(1,"139", arrayOf("114","+","25"), arrayOf("137","138","139")))
                listAllNumber.add(NumberModel(1,"180", arrayOf("156","+","24"), arrayOf("179","180","181")))
                listAllNumber.add(NumberModel(1,"178", arrayOf("174","+","4"), arrayOf("176","177","178")))
                listAllNumber.add(NumberModel(1,"199", arrayOf("183","+","16"), arrayOf("199","200","201")))
                listAllNumber.add(NumberModel(1,"170", arrayOf("151","+","19"), arrayOf("160","170","180")))
                listAllNumber.add(NumberModel(1,"148", arrayOf("147","+","1"), arrayOf("148","149","150")))
                listAllNumber.add(NumberModel(1,"200", arrayOf("150","+","50"), arrayOf("190","180","200")))
            }


        }
    }



    /**
     * Points currentNumberObj at listAllNumber[currentLession] and copies its tokens into a fresh
     * currentList, so type 3's replacement of ? never reaches the stored problem. When the index
     * is out of range, as with an empty list, both keep their previous values.
     */
    fun calData() {

        if (currentLession < listAllNumber.size) {
            currentList = ArrayList()
            currentNumberObj = listAllNumber[currentLession]
            currentList.addAll(currentNumberObj!!.listQuestion)
        }
    }

    fun didSelectedItemGridview(position: Int) {
    }

    fun settingGridView() {
    }
}
