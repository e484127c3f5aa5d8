/*
 * Runs one addition lesson in which the child drags an answer button onto a slot of a chalkboard
 * equation and is graded on the drop. onCreate builds the question list for addQuizType in
 * setupData, then updateData uses calData to load the current entry into currentList and
 * currentNumberObj, genAnswer to label the answer buttons, and then writes the question text and
 * images. FrameTouchListener turns drag moves into the xLast/yLast drop point and sets move. The
 * answer-button listeners pass that drop to checkAnswer, which uses checkPosition and
 * checkMatchPosition to find the slot and record it in listCorrect. nextQuestion advances
 * currentLession, wraps it to the start after the last entry, and reloads through updateData.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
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
import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.Modal.NumberModel
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.plattysoft.leonids.ParticleSystem
import java.util.Locale

class MathAddFunActivity : BaseActivity() {

    var xEnd = 0.toFloat()
    var yEnd = 0.toFloat()
    var xStart = 0.toFloat()
    var yStart = 0.toFloat()
    /**
     * Drop point used by checkPosition and checkMatchPosition. FrameTouchListener rewrites both on
     * every ACTION_MOVE, so they hold wherever the finger last moved before an answer button was
     * touched.
     */
    var xLast = 0.toFloat()
    var yLast = 0.toFloat()
    /**
     * Side length in pixels of the dragged item. updateData sets it to 70 dp, and it serves both
     * to centre imgMove under the finger and as the probe offset in checkMatchPosition.
     */
    var widthItem = 0
    var heightItem = 0
    /**
     * Question tokens copied from the current entry, for example "2", "+", "8". first() and last()
     * are the operands, and a "?" marks the unknown operand in type 3. calData replaces it with a
     * new list for each question.
     */
    var currentList = ArrayList<String>()
    private var rope: YoYo.YoYoString? = null
    /**
     * Grid size picked by getRowColum from the size of currentList. It keeps its old value for
     * sizes outside 1 to 20.
     */
    var numberOfRow = 4
    var numberOfColum = 4
    var count = 5
    /**
     * Text of the correct choice, set by genAnswer. For type 3 it becomes the missing operand
     * rather than the sum.
     */
    var ansCorrect = ""

    var timesPlay = 0
    /**
     * Index into listAllNumber. nextQuestion wraps it to 0 after the last entry, and checkAnswer
     * treats size - 1 as the end of the lesson.
     */
    var currentLession = 0
    /**
     * Assigned in onCreate. onDestroy calls shutdown on it, so it must be set before the activity
     * can be destroyed.
     */
    lateinit var mTTS: TextToSpeech // Tao bien global

    private var mTarget: View? = null

    var listLearned = ArrayList<ImageModel>()
    var listAllNumber = ArrayList<NumberModel>()

    var listLearning = ArrayList<Int>()

    var objs = ArrayList<ImageModel>()
    /**
     * Slot indices (0, 1 or 2) already filled correctly in this question. checkAnswer rejects a
     * second drop on a listed slot, so a size of 3 means every slot is filled. nextQuestion swaps
     * in an empty list.
     */
    var listCorrect = ArrayList<Int>()

    /**
     * Index of the answer button that holds the correct value, set by genAnswer. showSolution
     * starts the hint from that button, and the touch listeners pass it to checkAnswer as the
     * expected index.
     */
    var indexIDAnswer = 0
    /**
     * True once the finger has dragged across frameParrent. Every answer listener clears it after
     * grading, so each drag is graded at most once.
     */
    var move = false
    /**
     * Entry from listAllNumber for the current question. Its compareAnswer is the value of the sum
     * slot, and it is null until calData finds an entry.
     */
    var currentNumberObj: NumberModel? = null

    /**
     * Result of checkPosition. index is 0 for the left operand slot, 1 for the right one and 2 for
     * btnAnswer, and it only means something when check is true.
     */
    data class PositionData(var check: Boolean, var index: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * The layout must be set before any findViewById below, or every lookup returns null.
         */
        setContentView(R.layout.activity_math_add_fun)

        // Gọi hàm để loading banner
        val adRequest = AdRequest.Builder()
            // You can select whether you'd like to set a special tag for child-directed ad requests.
            .tagForChildDirectedTreatment(true)
            .build()
        /**
         * The banner loads on its own and has no link to the lesson state that is set up next.
         */
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        /**
         * setupData must fill listAllNumber before updateData, because calData indexes it with
         * currentLession. With an empty list genAnswer throws on currentNumberObj!!.
         */
        obj()
        setupData()
        /**
         * Wires the fonts, the drag listener and the button clicks, and starts the repeating pulse
         * chain through animationA.
         */
        settingButton()
        settingGridView()

        /**
         * Next, the drag copy and the end-of-lesson buttons start hidden. checkAnswer and
         * FrameTouchListener reveal them later.
         */
        findViewById<Button>(R.id.btnNext).visibility = View.GONE
        findViewById<Button>(R.id.imgMove).visibility = View.GONE

        findViewById<Button>(R.id.btnBackHome).visibility = View.GONE
        findViewById<Button>(R.id.btnRestart).visibility = View.GONE

        /**
         * The drag copy stays slightly see-through, so the slot under it can still be seen while
         * aiming.
         */
        findViewById<Button>(R.id.imgMove).alpha = 0.9f

        /**
         * Zero-duration fade-outs make both overlays transparent at once. animationFadeIn fades
         * them back in when a question or the lesson is finished.
         */
        YoYo.with(Techniques.FadeOut) // Animation
            .duration(0) // Thời gian Animation
            .repeat(0) // Số lần lặp lại hiệu ứng
            .playOn(findViewById<FrameLayout>(R.id.viewResult))

        YoYo.with(Techniques.FadeOut) // Animation
            .duration(0) // Thời gian Animation
            .repeat(0) // Số lần lặp lại hiệu ứng
            .playOn(findViewById<FrameLayout>(R.id.viewFinish))

        /**
         * Loads the first question, at currentLession 0.
         */
        updateData()

        /**
         * The engine starts asynchronously. US English and a 0.7 speech rate are applied only when
         * onInit reports a status other than ERROR; otherwise the engine keeps its defaults.
         */
        mTTS = TextToSpeech(getApplicationContext(), object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                if (status != TextToSpeech.ERROR) {
                    mTTS.language = Locale.US
                    mTTS.setSpeechRate(0.7f)
                }
            }
        })

        /**
         * showSolution reads view left, top and width, which are 0 until the first layout pass.
         * Posting it lets layout run first.
         */
        android.os.Handler().postDelayed({
            showSolution()
        }, 310) // value in milliseconds

        loadAds()
    }

    /**
     * Releases the speech engine. The delayed loops in animationSolution and startRepeatAnimationA
     * check isDestroyed so they stop after this.
     */
    override fun onDestroy() {
        mTTS.shutdown()
        super.onDestroy()
    }

    /**
     * Resets the board for the following entry: slot state, lesson index, the sum button, the
     * slide animation and the answer buttons, then reloads through updateData. It is also the
     * Restart action, because from the last entry the index wraps to 0.
     */
    fun nextQuestion() {
        findViewById<Button>(R.id.btnBackHome).visibility = View.GONE
        findViewById<Button>(R.id.btnRestart).visibility = View.GONE

        // A fresh list, so slots filled in the previous question do not count as already filled.
        listCorrect = ArrayList<Int>()
        // Example: with 30 entries, index 28 becomes 29, and index 29 wraps to 0.
        if (currentLession < listAllNumber.size - 1) {
            currentLession++
        } else {
            currentLession = 0
        }
        findViewById<Button>(R.id.btnAnswer).setBackgroundResource(R.drawable.bg_btn_12)
        findViewById<Button>(R.id.btnAnswer).text = ""

        YoYo.with(Techniques.SlideOutLeft) // Animation
            .duration(300) // Thời gian của hiệu ứng Animation
            .repeat(0) // Số lần lặp lại hiệu ứng
            .playOn(findViewById<FrameLayout>(R.id.viewTable))

        // The slide-in starts when the 300 ms slide-out ends, so the new question enters from the
        // right as the old one leaves.
        android.os.Handler().postDelayed({
            YoYo.with(Techniques.SlideInRight) // Animation
                .duration(300) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById<FrameLayout>(R.id.viewTable))
        }, 300) // value in milliseconds

        animationFadeIn(findViewById<FrameLayout>(R.id.viewResult), false)

        // Must run after currentLession changes, because calData reads
        // listAllNumber[currentLession].
        updateData()
        findViewById<Button>(R.id.btnNext).visibility = View.GONE

        // Completing a question hides the answer buttons, so they are shown again for the new one.
        findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE;
        findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE;
        findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE;
        findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE;
    }

    /**
     * Maps the drop point to a slot. It offsets each target by viewTable's left and top, then
     * splits the table into thirds by xLast, so only the slot in the finger's third can match. All
     * three slots use btnResult1's vertical span. Example: with table left 0 and width 900, the
     * limits are 300 and 600, so xLast 450 can only hit slot 1. Because the tests are strict,
     * xLast of exactly 300 or 600 hits no slot.
     */
    fun checkPosition() : PositionData {
        val data = PositionData(false, 0)
        // Button bounds are relative to viewTable, and adding its left and top moves them into the
        // space that the drag coordinates are compared in.
        val startX = findViewById<FrameLayout>(R.id.viewTable).left
        val startY = findViewById<FrameLayout>(R.id.viewTable).top
        //Result 1
        val startXCorrectItem1 = startX + findViewById<Button>(R.id.btnResult1).left
        val endXCorrectItem1   = startX + findViewById<Button>(R.id.btnResult1).left + findViewById<Button>(R.id.btnResult1).width

        val startYCorrectItem1 = startY + findViewById<Button>(R.id.btnResult1).top
        // Only btnResult1's top and height are measured, so the code assumes the three slots share
        // one row.
        val endYCorrectItem1   = startY + findViewById<Button>(R.id.btnResult1).top + findViewById<Button>(R.id.btnResult1).height

        //Result 2
        val startXCorrectItem2 = startX + findViewById<Button>(R.id.btnResult2).left
        val endXCorrectItem2   = startX + findViewById<Button>(R.id.btnResult2).left + findViewById<Button>(R.id.btnResult2).width
        //Result 3
        val startXCorrectItem3 = startX + findViewById<Button>(R.id.btnAnswer).left
        val endXCorrectItem3   = startX + findViewById<Button>(R.id.btnAnswer).left + findViewById<Button>(R.id.btnAnswer).width

        // Integer division: width 1000 gives 333 and 666.
        val leftThirdEnd = (findViewById<FrameLayout>(R.id.viewTable).width / 3) + startX
        val middleThirdEnd = (findViewById<FrameLayout>(R.id.viewTable).width * 2 / 3) + startX

        // Index = 0
        if (checkMatchPosition(startXCorrectItem1.toFloat(), endXCorrectItem1.toFloat(), startYCorrectItem1.toFloat(), endYCorrectItem1.toFloat()) && (xLast < leftThirdEnd)) {
            data.index = 0
            data.check = true
        } else if (checkMatchPosition(startXCorrectItem2.toFloat(), endXCorrectItem2.toFloat(), startYCorrectItem1.toFloat(), endYCorrectItem1.toFloat()) && (xLast > leftThirdEnd) && xLast < middleThirdEnd) {
            data.index = 1
            data.check = true
        } else if (checkMatchPosition(startXCorrectItem3.toFloat(), endXCorrectItem3.toFloat(), startYCorrectItem1.toFloat(), endYCorrectItem1.toFloat()) && xLast > middleThirdEnd) {
            data.index = 2
            data.check = true
        }

        // When nothing matched, check is false and index stays 0, so callers must test check
        // before trusting index.
        return data
    }

    /**
     * True when the drop point or any of eight probe points around it lies inside the rectangle,
     * with the edges counted as inside. Every probe uses widthItem on both axes. Example:
     * rectangle x 100 to 200, y 50 to 150, widthItem 70, xLast 40, yLast 60. The point itself and
     * the centre probe at x 75 miss, but the right-edge probe at x 110, y 95 is inside, so the
     * result is true.
     */
    fun checkMatchPosition(startXCorrect: Float, endXCorrect: Float, startYCorrect: Float, endYCorrect: Float) : Boolean {
        var check = false

        // The bare drop point.
        if (xLast >= startXCorrect && xLast <= endXCorrect &&
            yLast >= startYCorrect && yLast <= endYCorrect) {
            check = true
        }

        // Centre of the dragged item. widthItem / 2 is integer division, so 70 gives 35 and 71
        // also gives 35.
        if (((xLast + widthItem / 2) >= (startXCorrect)) && ((xLast + widthItem / 2) <= endXCorrect) &&
            ((yLast + widthItem / 2) >= startYCorrect) && (yLast + widthItem / 2) <= endYCorrect) {
            check = true
        }

        if (((xLast + widthItem) >= startXCorrect)   && ((xLast + widthItem) <= endXCorrect) &&
            ((yLast + widthItem / 2) >= startYCorrect) && (yLast + widthItem / 2) <= endYCorrect) {
            check = true
        }
        // A probe one full width to the left of xLast, which catches drops where the finger is
        // right of the slot.
        if (((xLast - widthItem) >= startXCorrect)   && ((xLast - widthItem) <= endXCorrect) &&
            ((yLast + widthItem / 2) >= startYCorrect) && (yLast + widthItem / 2) <= endYCorrect) {
            check = true
        }

        if (((xLast + widthItem / 2) >= startXCorrect)   && ((xLast + widthItem / 2) <= endXCorrect) &&
            ((yLast + widthItem ) >= startYCorrect) && (yLast + widthItem) <= endYCorrect) {
            check = true
        }

        // A probe one width above the point, which catches drops below the slot.
        if (((xLast + widthItem / 2) >= startXCorrect)   && ((xLast + widthItem / 2) <= endXCorrect) &&
            ((yLast - widthItem) >= startYCorrect) && (yLast - widthItem) <= endYCorrect) {
            check = true
        }

        // The minus 2 keeps the right and bottom probes just inside the item's far edge.
        if (((xLast + widthItem - 2) >= startXCorrect)   && ((xLast + widthItem - 2) <= endXCorrect) &&
            yLast >= startYCorrect && yLast <= endYCorrect) {
            check = true
        }

        if (xLast >= startXCorrect        && xLast <= endXCorrect &&
            ((yLast + widthItem - 2) >= startYCorrect) && (yLast + widthItem - 2) <= endYCorrect) {
            check = true
        }

        if (((xLast + widthItem - 2) >= startXCorrect) && ((xLast + widthItem - 2) <= endXCorrect) &&
            ((yLast + widthItem - 2) >= startYCorrect) && (yLast + widthItem - 2) <= endYCorrect) {
            check = true
        }

        return check
    }

    /**
     * Grades a drop when move is set; a plain tap skips straight to the failure path, which only
     * voices the button. ansId is the touched button's index as text and ansSelected is
     * indexIDAnswer as text. Types 1, 2 and 4 compare the button text with the hit slot and allow
     * up to three slot fills. Type 3 needs only a matching button index and a hit on any slot.
     * Returns true only for a correct drop.
     */
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button?): Boolean {
        var checkCorrectAns = false
        if (move) {
            // checkPosition reads xLast and yLast, so this grades the last drag position, not
            // where the button itself is.
            val data = checkPosition()
            // A slot already filled takes no second drop, so each slot is counted once.
            if (listCorrect.contains(data.index)) data.check = false
            // Slot 0 expects currentList.first(), slot 1 expects last() and slot 2 expects
            // compareAnswer. Example: for 2 + 8 = 10, dropping "8" onto slot 1 fills it. If btn is
            // null, btn?.text.toString() gives the text "null", which matches no slot.
            if ((addQuizType == 1 || addQuizType == 2 || addQuizType == 4) && data.check == true) {
                if (data.index == 0) {
                    if (currentList.first().equals(btn?.text.toString()) ) {
                        checkCorrectAns = true
                        // Clearing the background leaves only the dropped number showing in the
                        // slot.
                        findViewById<Button>(R.id.btnResult1).setBackgroundResource(0)
                        findViewById<Button>(R.id.btnResult1).text = btn?.text.toString()
                        YoYo.with(Techniques.Pulse) // Animation
                            .duration(400) // Thời gian của hiệu ứng Animation
                            .repeat(3) // Số lần lặp lại hiệu ứng
                            .playOn(findViewById<Button>(R.id.btnResult1))
                    }
                } else if (data.index == 1) {
                    if (currentList.last().equals(btn?.text.toString())) {
                        checkCorrectAns = true
                        findViewById<Button>(R.id.btnResult2).setBackgroundResource(0)
                        findViewById<Button>(R.id.btnResult2).text = btn?.text.toString()
                        YoYo.with(Techniques.Pulse) // Animation
                            .duration(400) // Thời gian của hiệu ứng Animation
                            .repeat(3) // Số lần lặp lại hiệu ứng
                            .playOn(findViewById<Button>(R.id.btnResult2))
                    }
                } else {
                    if (currentNumberObj?.compareAnswer.equals(btn?.text.toString())) {
                        checkCorrectAns = true
                        findViewById<Button>(R.id.btnAnswer).setBackgroundResource(0)
                        findViewById<Button>(R.id.btnAnswer).text = btn?.text.toString()
                        YoYo.with(Techniques.Pulse) // Animation
                            .duration(400) // Thời gian của hiệu ứng Animation
                            .repeat(3) // Số lần lặp lại hiệu ứng
                            .playOn(findViewById<Button>(R.id.btnAnswer))
                    }
                }
                // A correct drop hides the drag copy, records the slot so it cannot be filled
                // twice, and flips the source button.
                if (checkCorrectAns) {
                    findViewById<Button>(R.id.imgMove).visibility = View.GONE;
                    listCorrect.add(data.index)

                    playSoundWithName("z_correct")

                    YoYo.with(Techniques.FlipInY) // Animation
                        .duration(800) // Thời gian của hiệu ứng Animation
                        .repeat(0)
                        .playOn(btn)

                    // 3 ANS
                    if (listCorrect.size == 3) {
                        // Size 3 can only mean slots 0, 1 and 2 are each filled once, because
                        // repeated slots are rejected above.
                        animationCorrect(findViewById<ImageView>(R.id.centerFireword))
                        animationFadeIn(findViewById<FrameLayout>(R.id.viewResult), true)

                        findViewById<Button>(R.id.btnNext).visibility        = View.VISIBLE
                        findViewById<Button>(R.id.btnAnswerA).visibility    = View.GONE
                        findViewById<Button>(R.id.btnAnswerB).visibility    = View.GONE
                        findViewById<Button>(R.id.btnAnswerC).visibility    = View.GONE
                        findViewById<Button>(R.id.btnAnswerD).visibility    = View.GONE
                        // Show message
                        val msg = "" + "The total number of " + objectName + "s is " + this.currentNumberObj?.compareAnswer.toString()
                        // Example: objectName "Cake" and compareAnswer "10" give "The total number
                        // of Cakes is 10".
                        findViewById<TextView>(R.id.lblResult).text = msg

                        // On the last entry the finish overlay, the Home and Restart buttons,
                        // three firework bursts and the spoken completion replace the Next button,
                        // and an ad is shown 1 s later. Otherwise the result sentence is spoken.
                        // QUEUE_FLUSH drops any speech still queued.
                        if (this.currentLession == this.listAllNumber.size - 1) {
                            this.playSoundWithName("fireword")
                            animationFadeIn(findViewById<FrameLayout>(R.id.viewFinish), true)
                            findViewById<Button>(R.id.btnBackHome).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btnRestart).visibility = View.VISIBLE
                            winAnimation()
                            findViewById<Button>(R.id.btnNext).visibility    = View.GONE
                            mTTS.speak( "You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)

                            // The delay lets the completion sound and the first burst start before
                            // the ad.
                            android.os.Handler().postDelayed({
                                showAds()
                            }, 1000) // value in milliseconds
                        } else {
                            mTTS.speak(msg, TextToSpeech.QUEUE_FLUSH, null)
                        }
                    } else {
                        // A partial fill reads the dropped number aloud.
                        mTTS.speak(btn?.text.toString(), TextToSpeech.QUEUE_FLUSH, null)
                    }
                }
            } else if ((addQuizType == 3 || addQuizType == 4) && data.check == true) {
                // Type 3 only checks that the touched button's index equals indexIDAnswer.
                // Example: indexIDAnswer 1 and a drop from btnAnswerB pass as "1" equals "1".
                if (ansId.equals(ansSelected) == true) {
                    findViewById<Button>(R.id.imgMove).visibility = View.GONE;
                    checkCorrectAns = true
                    playSoundWithName("z_correct")

                    YoYo.with(Techniques.FlipInY) // Animation
                        .duration(800) // Thời gian của hiệu ứng Animation
                        .repeat(0)
                        .playOn(btn)

                    if (indexQuestion() == 1) {
                        currentList[0] = ansId
                    } else {
                        currentList[2] = ansId
                    }
                    // Each token goes through getTextFromSymboy, so the tokens a, "+", b read " a
                    // add b", and " equals" and the sum are appended.
                    var msg = ""
                    for (str in currentList) {
                        msg += " " + getTextFromSymboy(str)
                    }
                    msg += " equals " + this.currentNumberObj?.compareAnswer.toString()
                    findViewById<TextView>(R.id.lblResult).text = msg

                    mTTS.speak(msg, TextToSpeech.QUEUE_FLUSH, null)

                    // Particles burst from the sum button here, not from centerFireword as in the
                    // other branch.
                    animationCorrect(findViewById<Button>(R.id.btnAnswer))
                    animationFadeIn(findViewById<FrameLayout>(R.id.viewResult), true)

                    findViewById<Button>(R.id.btnNext).visibility        = View.VISIBLE
                    findViewById<Button>(R.id.btnAnswerA).visibility    = View.GONE
                    findViewById<Button>(R.id.btnAnswerB).visibility    = View.GONE
                    findViewById<Button>(R.id.btnAnswerC).visibility    = View.GONE
                    findViewById<Button>(R.id.btnAnswerD).visibility    = View.GONE

                    // Same end-of-lesson handling as the first branch, but no ad is scheduled.
                    if (this.currentLession == this.listAllNumber.size - 1) {
                        this.playSoundWithName("fireword")
                        animationFadeIn(findViewById<FrameLayout>(R.id.viewFinish), true)
                        findViewById<Button>(R.id.btnBackHome).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btnRestart).visibility = View.VISIBLE
                        winAnimation()
                        findViewById<Button>(R.id.btnNext).visibility    = View.GONE
                        mTTS.speak( "You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    }
                }
            }
        }
        // Reached for taps, misses, rejected repeats and wrong values. Only ">", "<" and "=" are
        // spelled out; any other text, such as "7", is spoken as written.
        if (!checkCorrectAns) {
            var text = btn?.text.toString()
            if (text.equals(">")) {
                text = "greater than"
            } else if (text.equals("<")) {
                text = "less than"
            } else if (text.equals("=")) {
                text = "equals"
            }
            // A failed drag plays the fail sound, while a tap speaks the button instead.
            if (move) {
                playSoundWithName("fail")
            } else {
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
            }
            YoYo.with(Techniques.FlipInY) // Animation
                .duration(1000) // Thời gian của hiệu ứng Animation
                .repeat(0)
                .playOn(btn)
        }
        return checkCorrectAns
    }

    /**
     * Indices 0, 1 and 2 map to buttons A, B and C. Every other value, negatives included, maps to
     * D.
     */
    fun getButton(index: Int): Button {
        if (index == 0) {
            return findViewById<Button>(R.id.btnAnswerA)
        } else if (index == 1) {
            return findViewById<Button>(R.id.btnAnswerB)
        } else if (index == 2) {
            return findViewById<Button>(R.id.btnAnswerC)
        } else {
            return findViewById<Button>(R.id.btnAnswerD)
        }
    }

    /**
     * Maps the five operator symbols to spoken words and returns any other token, such as "12",
     * unchanged.
     */
    fun getTextFromSymboy(from: String) : String {
        var text = from
        if (from.equals(">")) {
            text = "greater than"
        } else if (from.equals("<")) {
            text = "less than"
        } else if (from.equals("=")) {
            text = "equals"
        } else if (from.equals("+")) {
            text = "add"
        } else if (from.equals("-")) {
            text = "subtract"
        }
        return text
    }

    /**
     * Runs only when solutionAddFun is 1. It places the finger hint on the correct answer button
     * and loops it toward the target: btnAnswer's centre, or for types 3 and 4 the operand slot
     * that holds "?". It then stores 0 under K_AddQuiz plus the quiz type. commit writes
     * synchronously before returning.
     */
    fun showSolution() {
        if (solutionAddFun == 1) {
            // Target for types 1 and 2: the centre of btnAnswer, offset by viewTable and, on x
            // only, by viewAnswer. Example: table left 20, top 100, viewAnswer left 300, button
            // left 50, width 120, top 40, height 120 gives endX 430 and endY 200.
            val startX = findViewById<FrameLayout>(R.id.viewTable).left
            val startY = findViewById<FrameLayout>(R.id.viewTable).top
            val zoneY  = findViewById<FrameLayout>(R.id.viewAnswer).top
            val endX = startX + findViewById<FrameLayout>(R.id.viewAnswer).left + findViewById<Button>(R.id.btnAnswer).left  + findViewById<Button>(R.id.btnAnswer).width / 2
            val endY = startY + findViewById<Button>(R.id.btnAnswer).top + findViewById<Button>(R.id.btnAnswer).height / 2

            var btnX1 = 0f
            var btnY1 = 0f

            var indexX = endX.toFloat()
            var indexY = endY.toFloat()

            // Types 3 and 4 aim at an operand slot instead: half an item in from gridView's left
            // edge when "?" comes first, half an item in from its right edge otherwise, at the
            // chalkboard's vertical middle.
            if (addQuizType == 3 || addQuizType == 4) {
                if (currentList.first().equals("?")) {
                    indexX = (findViewById<GridView>(R.id.gridView).left + startX + widthItem / 2).toFloat()
                    indexY = (startY + findViewById<ImageView>(R.id.chalkboard).height / 2).toFloat()
                } else {
                    indexX = (findViewById<GridView>(R.id.gridView).left + startX + findViewById<GridView>(R.id.gridView).width - widthItem / 2).toFloat()
                    indexY = (startY + findViewById<ImageView>(R.id.chalkboard).height / 2).toFloat()
                }

                // The start point is the correct button's x and y, offset by the table origin and
                // viewAnswer's top. Both branches pick it the same way; only the target differs. A
                // value outside 0 to 3 leaves the start at 0, 0.
                if (indexIDAnswer == 0) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerA).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerA).y
                } else if (indexIDAnswer == 1) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerB).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerB).y
                } else if (indexIDAnswer == 2) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerC).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerC).y
                } else if (indexIDAnswer == 3) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerD).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerD).y
                }
            } else {
                if (indexIDAnswer == 0) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerA).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerA).y
                } else if (indexIDAnswer == 1) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerB).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerB).y
                } else if (indexIDAnswer == 2) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerC).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerC).y
                } else if (indexIDAnswer == 3) {
                    btnX1 = startX + findViewById<Button>(R.id.btnAnswerD).x
                    btnY1 = startY + zoneY + findViewById<Button>(R.id.btnAnswerD).y
                }
            }

            // The hint is placed before it is shown, so it does not appear first at its old
            // position.
            findViewById<Button>(R.id.imgSolution).x = btnX1
            findViewById<Button>(R.id.imgSolution).y = btnY1

            findViewById<Button>(R.id.imgSolution).visibility = View.VISIBLE
            findViewById<Button>(R.id.imgSolution).setBackgroundResource(R.drawable.ic_finger)
            findViewById<Button>(R.id.imgSolution).text = ""

            animationSolution(indexX, indexY, btnX1, btnY1)
            // Save mark show solution
            val pref = getSharedPreferences("UserData", MODE_PRIVATE)
            val editor = pref.edit()

            editor.putInt(K_AddQuiz + addQuizType.toString(), 0)
            editor.commit()
        } else {
            // When the hint is off it is hidden, and any running animation is cleared.
            findViewById<Button>(R.id.imgSolution).clearAnimation()
            findViewById<Button>(R.id.imgSolution).visibility = View.GONE;
        }
    }

    /**
     * Each cycle snaps the hint back to its start and animates it to the target over 1300 ms. The
     * next cycle is posted at the same interval, so the loop lasts as long as solutionAddFun stays
     * 1 and the activity is not destroyed. After that the hint is hidden and its animation cleared.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float){
        if (solutionAddFun == 1) {
            findViewById<Button>(R.id.imgSolution).x = fromX
            findViewById<Button>(R.id.imgSolution).y = fromY

            // Resetting x and y before each animate() makes every cycle start from the button
            // instead of from where the last one stopped.
            findViewById<Button>(R.id.imgSolution).animate().x(x).y(y).setDuration(1300)
            android.os.Handler().postDelayed({
                if (solutionAddFun == 1 && !isDestroyed) {
                    animationSolution(x, y, fromX, fromY)
                } else {
                    findViewById<Button>(R.id.imgSolution).visibility = View.GONE;
                    findViewById<Button>(R.id.imgSolution).clearAnimation()
                }
            }, 1300) // value in milliseconds
        } else {
            findViewById<Button>(R.id.imgSolution).visibility = View.GONE;
            findViewById<Button>(R.id.imgSolution).clearAnimation()
        }
    }

    /**
     * Both directions last 400 ms and change alpha only, so the view keeps its place in the layout
     * either way.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean) {
        if (fadeIn) {
            YoYo.with(Techniques.FadeIn) // Animation
                .duration(400) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(view)
        } else {
            YoYo.with(Techniques.FadeOut) // Animation
                .duration(400) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(view)
        }
    }

    /**
     * Passes straight to the default handling; dragging is handled by FrameTouchListener on
     * frameParrent.
     */
    override public fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Loads the font from assets and applies it in bold at 65 to the three board buttons, then
     * wires every button and starts the pulse loop.
     */
    fun settingButton() {
        val font1 = Typeface.createFromAsset(getAssets(), "fonts/Crumble.ttf")

        findViewById<Button>(R.id.btnAnswer).typeface = font1
        findViewById<TextView>(R.id.lblMessage).typeface = font1
        findViewById<TextView>(R.id.lblResult).typeface = font1

        findViewById<Button>(R.id.btnResult1).typeface = font1
        findViewById<Button>(R.id.btnResult2).typeface = font1

        // Size text
        findViewById<Button>(R.id.btnResult1).textSize = 65f
        findViewById<Button>(R.id.btnResult2).textSize = 65f
        findViewById<Button>(R.id.btnAnswer).textSize = 65f

        // Re-applies the loaded face with the BOLD style. btnAnswer's own typeface is read as the
        // base for all three.
        findViewById<Button>(R.id.btnResult1).setTypeface(findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD)
        findViewById<Button>(R.id.btnResult2).setTypeface(findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD)
        findViewById<Button>(R.id.btnAnswer).setTypeface(findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD)

        // Drag moves anywhere on this frame feed xLast, yLast and move.
        findViewById<FrameLayout>(R.id.frameParrent).setOnTouchListener(FrameTouchListener())

        // Home button
        findViewById<Button>(R.id.btnHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap_2")
                // Calls the superclass back handling directly from inside the anonymous listener.
                super@MathAddFunActivity.onBackPressed()
            }
        })

        findViewById<Button>(R.id.btnNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap_2")
                nextQuestion()
            }
        })
        findViewById<Button>(R.id.btnBackHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap_2")
                animationFadeIn(findViewById<FrameLayout>(R.id.viewFinish), false)
                super@MathAddFunActivity.onBackPressed()
            }
        })
        // The finish overlay fades out first. nextQuestion then wraps currentLession from the last
        // entry to 0, which restarts the lesson.
        findViewById<Button>(R.id.btnRestart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                playSoundWithName("z_tap_2")
                animationFadeIn(findViewById<FrameLayout>(R.id.viewFinish), false)
                nextQuestion()
            }
        })

        // Answer buttons: a tap reads the answer aloud, a drag moves a copy of it onto the board
        findViewById<Button>(R.id.btnAnswerA).setOnTouchListener(AddFunAnswerATouchListener(this))
        findViewById<Button>(R.id.btnAnswerB).setOnTouchListener(AddFunAnswerBTouchListener(this))
        findViewById<Button>(R.id.btnAnswerC).setOnTouchListener(AddFunAnswerCTouchListener(this))
        findViewById<Button>(R.id.btnAnswerD).setOnTouchListener(AddFunAnswerDTouchListener(this))

        // Starts a self-repeating pulse chain. Each call to animationA starts its own chain, so a
        // second call would double the pulses.
        animationA()
    }

    fun didSelectedItemGridview(position: Int) {

    }

    fun settingGridView() {

    }

    /**
     * Restarted on every ACTION_MOVE, so during a drag each move event starts a new pulse on
     * imgMove.
     */
    fun animationImgMove() {
        // Set up animator
        YoYo.with(Techniques.Pulse)
            .duration(300)
            .repeat(5000)
            .playOn(findViewById<Button>(R.id.imgMove))
    }

    /**
     * Moves the drag copy with the finger and records the drop point. Returning true claims the
     * gesture, so this listener keeps getting the move events that follow.
     */
    inner class FrameTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Only ACTION_MOVE is handled, so a plain tap on the background never sets move. Every
            // move event sets the flag and shows imgMove.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                move = true
                animationImgMove()

                findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // Subtracting half of widthItem centres the copy under the finger. Example: event
                // x 300 on a view at left 0 with widthItem 70 puts the copy at x 265.
                findViewById<Button>(R.id.imgMove).x = event.x + view.left - widthItem / 2
                findViewById<Button>(R.id.imgMove).y = event.y + view.top - widthItem / 2

                yStart = (view.top - heightItem / 2 + 32).toFloat()
                xStart = (0 - widthItem / 2 + view.left).toFloat()

                // yLast adds the view's top, event y and half of heightItem. xLast uses the screen
                // x minus half of widthItem. checkPosition compares both with layout coordinates.
                yLast = view.top + event.y + heightItem / 2
                xLast = event.rawX - widthItem / 2
            }
            // Other actions are consumed as well, so taps on the frame do nothing else.
            return true
        }
    }

    /**
     * Runs for each touch event on the button and pulses it each time. If a drag left the copy
     * visible, the first event grades the drop with index 0 and clears move. Otherwise it plays a
     * tap sound for types 1 and 2 only. Returning false leaves the button's own touch handling in
     * place.
     */
    inner class AnswerATouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            YoYo.with(Techniques.Pulse) // Animation
                .duration(500) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById<Button>(R.id.btnAnswerA))
            // The copy's visibility and move together mark a drag that has not yet been graded.
            if (findViewById<Button>(R.id.imgMove).visibility == View.VISIBLE) {
                if (move) {
                    checkAnswer(0.toString(), indexIDAnswer.toString(), getButton(0))
                    // A drop is graded once; the next tap without a drag is read as a plain tap.
                    move = false
                    return false
                }
            }
            // Types 3 and 4 play no tap sound.
            if (addQuizType == 3 || addQuizType == 4) {
                return false
            }
            playSoundWithName("z_tap_0")
            return false
        }
    }

    /**
     * Same flow as AnswerATouchListener, with index 1 and the z_tap_1 sound.
     */
    inner class AnswerBTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            YoYo.with(Techniques.Pulse) // Animation
                .duration(500) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById<Button>(R.id.btnAnswerB))
            if (findViewById<Button>(R.id.imgMove).visibility == View.VISIBLE) {
                if (move) {
                    checkAnswer(1.toString(), indexIDAnswer.toString(), getButton(1))
                    move = false
                    return false
                }
            }
            if (addQuizType == 3 || addQuizType == 4) {
                return false
            }
            playSoundWithName("z_tap_1")
            return false
        }
    }

    /**
     * Same flow as AnswerATouchListener, with index 2 and the z_tap_2 sound.
     */
    inner class AnswerCTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            YoYo.with(Techniques.Pulse) // Animation
                .duration(500) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById<Button>(R.id.btnAnswerC))
            if (findViewById<Button>(R.id.imgMove).visibility == View.VISIBLE) {
                if (move) {
                    checkAnswer(2.toString(), indexIDAnswer.toString(), getButton(2))
                    move = false
                    return false
                }
            }
            if (addQuizType == 3 || addQuizType == 4) {
                return false
            }
            playSoundWithName("z_tap_2")
            return false
        }
    }

    /**
     * Same flow as AnswerATouchListener, with index 3 and the z_tap_3 sound.
     */
    inner class AnswerDTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            YoYo.with(Techniques.Pulse) // Animation
                .duration(500) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById<Button>(R.id.btnAnswerD))
            if (findViewById<Button>(R.id.imgMove).visibility == View.VISIBLE) {
                if (move) {
                    checkAnswer(3.toString(), indexIDAnswer.toString(), getButton(3))
                    move = false
                    return false
                }
            }
            if (addQuizType == 3 || addQuizType == 4) {
                return false
            }
            playSoundWithName("z_tap_3")
            return false
        }
    }

    /**
     * Pulses gridViewA, B and C at 300, 600 and 900 ms, then reruns animationA after 3 s. The two
     * methods keep posting each other, so the cycle repeats until the activity is destroyed.
     */
    fun startRepeatAnimationA(){
        android.os.Handler().postDelayed({
            if (!isDestroyed) animationA()
        }, 3000) // value in milliseconds

        android.os.Handler().postDelayed({
            YoYo.with(Techniques.Pulse) // Animation
                .duration(300) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById(R.id.gridViewA))
        }, 300) // value in milliseconds

        android.os.Handler().postDelayed({
            YoYo.with(Techniques.Pulse) // Animation
                .duration(300) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById(R.id.gridViewB))
        }, 600) // value in milliseconds

        android.os.Handler().postDelayed({
            YoYo.with(Techniques.Pulse) // Animation
                .duration(300) // Thời gian của hiệu ứng Animation
                .repeat(0) // Số lần lặp lại hiệu ứng
                .playOn(findViewById(R.id.gridViewC))
        }, 900) // value in milliseconds

    }

    /**
     * Pulses ondoA and schedules the next staggered round. Together with startRepeatAnimationA
     * this gives one round every 3 s.
     */
    fun animationA(){
        YoYo.with(Techniques.Pulse) // Animation
            .duration(300) // Thời gian của hiệu ứng Animation
            .repeat(0) // Số lần lặp lại hiệu ứng
            .playOn(findViewById(R.id.ondoA))
        startRepeatAnimationA()
    }

    /**
     * Three fireworks, each with its sound, at 1, 2 and 3 s after the call.
     */
    fun winAnimation() {
        android.os.Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(findViewById<ImageView>(R.id.centerFireword))
        }, 1000) // value in milliseconds

        android.os.Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(findViewById<ImageView>(R.id.centerFireword))
        }, 2000) // value in milliseconds

        android.os.Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(findViewById<ImageView>(R.id.centerFireword))
        }, 3000) // value in milliseconds
    }

    /**
     * Two bursts, pink then white, each of up to 100 stars that live for 1500 ms. They spin at 90
     * to 180 degrees per second and fade during their last 200 ms.
     */
    fun animationCorrect(sview: View?) {
        var pSystem = ParticleSystem(this, 100, R.drawable.star_pink, 1500)
        pSystem.setScaleRange(0.7f, 1.3f)
        pSystem.setSpeedRange(0.1f, 0.25f)
        pSystem.setRotationSpeedRange(90f, 180f)
        pSystem.setFadeOut(200, AccelerateInterpolator())
        // oneShot emits 70 of the 100 particles at once from sview.
        pSystem.oneShot(sview, 70)

        var pSystem2 = ParticleSystem(this, 100, R.drawable.star_white, 1500)
        pSystem2.setScaleRange(0.7f, 1.3f)
        pSystem2.setSpeedRange(0.1f, 0.25f)
        pSystem2.setRotationSpeedRange(90f, 180f)
        pSystem2.setFadeOut(200, AccelerateInterpolator())
        pSystem2.oneShot(sview, 70)
    }

    /**
     * Rebuilds the screen for currentLession. It picks the entry, labels the answers, picks a
     * random object, writes the question with plurals, loads the operand images and resets both
     * operand slots.
     */
    fun updateData() {
        // Set before genAnswer, so the sum that genAnswer writes onto btnAnswer for type 3 is not
        // overwritten.
        findViewById<Button>(R.id.btnAnswer).text = "?"

        calData()
        genAnswer()

        // Example: 70 dp is 140 px at density 2.0 and 183 px at 2.625, because the result is
        // truncated.
        widthItem = dpsToPixels(this, 70)

        // Image prefix of the counted object, also decides its name
        val objectImage = arrayOf("ic_ob2_", "ic_ob3_", "ic_ob1_").random()
        // The chosen prefix decides both the images and objectName, so the words always match the
        // pictures.
        if (objectImage.equals("ic_ob2_")) {
            objectName = "Bird"
        } else if (objectImage.equals("ic_ob3_")) {
            objectName = "Cake"
        } else {
            objectName = "Ball"
        }
        var op1 = objectName
        // The unknown "?" of type 3 takes the plural name. A count of 1 or 0 keeps the singular.
        if (currentList.first() == "?" || currentList.first().toInt() > 1) {
            op1 = op1 + "s"
        }
        var op2 = objectName
        if (currentList.last() == "?" || currentList.last().toInt() > 1) {
            op2 = op2 + "s"
        }
        val question = "- I have " + currentList.first() + " " + op1 + ".\n- But Mother gave away " + currentList.last() + " " + op2 + " to me. \n< Ask > How many " + objectName + " do I have?"
        findViewById<TextView>(R.id.lblQuestionQuiz).text = question

        // The drawable name joins the prefix and the operand, for example "ic_ob3_" and "4".
        // getIdentifier returns 0 when no drawable has that name, for instance for a "?" operand.
        var imgName = objectImage + currentList.first()
        var resID = resources.getIdentifier(imgName, "drawable", packageName)
        Glide.with(this).load(resID).into(findViewById<ImageView>(R.id.imgLeft))
        imgName = objectImage + currentList.last()
        resID = resources.getIdentifier(imgName, "drawable", packageName)
        Glide.with(this).load(resID).into(findViewById<ImageView>(R.id.imgRight))

        findViewById<Button>(R.id.btnResult1).setBackgroundResource(R.drawable.bg_btn_12)
        findViewById<Button>(R.id.btnResult2).setBackgroundResource(R.drawable.bg_btn_12)

        findViewById<Button>(R.id.btnResult1).text = "?"
        findViewById<Button>(R.id.btnResult2).text = "?"

        // Counter shown to the child, counted from 1. Example: index 4 of 30 entries shows "5/30".
        findViewById<TextView>(R.id.lblLession).text = (currentLession + 1).toString() + "/" + this.listAllNumber.size.toString()

        android.os.Handler().postDelayed({ }, 400) // value in milliseconds

    }

    /**
     * Divides by densityDpi / 160. Example: 140 px at 320 dpi gives 70 dp.
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / 160)
    }

    /**
     * Same scale as convertPixelsToDp, but rounded to the nearest whole value. Example: 141 px at
     * 320 dpi is 70.5, which rounds to 71.
     */
    fun pixelsToDps(context: Context, pixels: Int): Int {
        val dps = Math.round(pixels / (context.resources.displayMetrics.densityDpi / 160.0f))
        return dps
    }

    /**
     * applyDimension scales by the display density, and toInt drops the fraction. Example: 70 dp
     * at density 1.5 gives 105 px.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val r = activity.resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dps.toFloat(),
            r.displayMetrics
        ).toInt()
        return px
    }

    /**
     * Picks the smallest grid from this table for the number of tokens in currentList. Example: 3
     * tokens give 3 columns and 1 row, and 7 give 3 by 3. Sizes outside 1 to 20 leave the previous
     * values.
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
        }
    }

    /**
     * Puts the choices on buttons A to C and sets indexIDAnswer and ansCorrect. Types 1, 2 and 4
     * shuffle the choices and track the sum. Type 3 keeps the listed order and tracks the missing
     * operand.
     */
    fun genAnswer() {
        val randomIndex = arrayOf(0,2,1,1,0,2,1,2,0,1,1,2,1,2,2,1,2,0,1).random()
        val listAnsInt = ArrayList<String>()
        // A new list, so removing entries below leaves the entry's own choices intact. The !!
        // operators throw if calData found no entry.
        listAnsInt.addAll(currentNumberObj!!.listAnswer!!)

        indexIDAnswer = randomIndex

        ansCorrect = currentNumberObj!!.compareAnswer!!

        // Shuffles by drawing two random choices and keeping the one left over. Example: choices
        // "10", "8", "2" with sum "10": drawing "8" and then "2" leaves "10" on C, so
        // indexIDAnswer is 2. With fewer than three choices, random() on the emptied list throws;
        // any beyond the third are never shown.
        if (addQuizType == 1 || addQuizType == 2 || addQuizType == 4) {
            val randomAns1 = listAnsInt.random()
            listAnsInt.remove(randomAns1)
            val randomAns2 = listAnsInt.random()
            listAnsInt.remove(randomAns2)
            val randomAns3 = listAnsInt.first()

            // remove drops only the first equal entry, so repeated choices such as "5", "5", "10"
            // still fill three buttons.
            if (randomAns1.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 0
            } else if (randomAns2.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 1
            } else {
                indexIDAnswer = 2
            }
            findViewById<Button>(R.id.btnAnswerA).text = randomAns1
            findViewById<Button>(R.id.btnAnswerB).text = randomAns2
            findViewById<Button>(R.id.btnAnswerC).text = randomAns3
        } else {
            // The missing operand is the sum minus the known operand. Example: 14 with "?" and 5
            // gives 9, which matches the second choice of "8", "9", "7", so indexIDAnswer is 1. If
            // neither of the first two choices matches, index 2 is chosen without a check.
            var iNumberResult = 0
            if (indexQuestion() == 1) {
                iNumberResult = this.currentNumberObj?.compareAnswer?.toInt()!! - currentList.last().toInt()
            } else {
                iNumberResult = this.currentNumberObj?.compareAnswer?.toInt()!! - currentList.first().toInt()
            }
            if (iNumberResult.toString().equals(listAnsInt[0])) {
                indexIDAnswer = 0
                ansCorrect = listAnsInt[0]
            } else if (iNumberResult.toString().equals(listAnsInt[1])) {
                indexIDAnswer = 1
                ansCorrect = listAnsInt[1]
            } else {
                indexIDAnswer = 2
                ansCorrect = listAnsInt[2]
            }
            // The order stays as listed in setupData, so in type 3 each entry's correct choice
            // always sits on the same button.
            findViewById<Button>(R.id.btnAnswerA).text = listAnsInt[0]
            findViewById<Button>(R.id.btnAnswerB).text = listAnsInt[1]
            findViewById<Button>(R.id.btnAnswerC).text = listAnsInt[2]

            // In type 3 the sum is shown as a given, at 70 and with no background, rather than as
            // a slot to fill.
            findViewById<Button>(R.id.btnAnswer).text = this.currentNumberObj!!.compareAnswer!!
            findViewById<Button>(R.id.btnAnswer).setBackgroundResource(0)
            findViewById<Button>(R.id.btnAnswer).textSize = 70f
        }
    }

    /**
     * Set by updateData from the chosen image prefix and used in the question and result
     * sentences.
     */
    var objectName = ""

    /**
     * Returns 1 when the first token is "?", and 2 in every other case, including lists with no
     * "?" at all.
     */
    fun indexQuestion() : Int {
        if (currentList.first().equals("?")) {
            return 1
        }
        return 2
    }
    /**
     * Rebuilds the list for addQuizType. Each entry pairs a total with a token array and three
     * choices. Any type outside 1 to 4 leaves the list empty, and then calData sets no entry and
     * genAnswer throws.
     */
    fun setupData() {
        listAllNumber = ArrayList<NumberModel>()
        when(addQuizType) {
            // Type 1: the choices are the two operands and the sum, so each of the three slots can
            // be filled from a button.
            1 -> {
                listAllNumber.add(NumberModel(1, "10", arrayOf("2","+","8"), arrayOf("10","8","2")))
                listAllNumber.add(NumberModel(1, "5", arrayOf("3","+","2"), arrayOf("3","5","2")))
                listAllNumber.add(NumberModel(1, "6", arrayOf("4","+","2"), arrayOf("4","2","6")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("5","+","5"), arrayOf("5","5","10")))
                listAllNumber.add(NumberModel(1, "9", arrayOf("6","+","3"), arrayOf("6","9","3")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("3","+","7"), arrayOf("10","7","3")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("8","+","2"), arrayOf("8","10","2")))
                listAllNumber.add(NumberModel(1, "6", arrayOf("4","+","2"), arrayOf("4","2","6")))
                listAllNumber.add(NumberModel(1, "8", arrayOf("3","+","5"), arrayOf("8","3","5")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("9","+","1"), arrayOf("9","1","10")))
                listAllNumber.add(NumberModel(1, "6", arrayOf("3","+","3"), arrayOf("3","3","6")))
                listAllNumber.add(NumberModel(1, "7", arrayOf("1","+","6"), arrayOf("1","6","7")))
                listAllNumber.add(NumberModel(1, "9", arrayOf("2","+","7"), arrayOf("2","7","9")))
                listAllNumber.add(NumberModel(1, "9", arrayOf("5","+","4"), arrayOf("5","4","9")))
                listAllNumber.add(NumberModel(1, "6", arrayOf("5","+","1"), arrayOf("5","1","6")))
                listAllNumber.add(NumberModel(1, "9", arrayOf("4","+","5"), arrayOf("4","5","9")))
                listAllNumber.add(NumberModel(1, "7", arrayOf("2","+","5"), arrayOf("2","5","7")))
                listAllNumber.add(NumberModel(1, "8", arrayOf("4","+","4"), arrayOf("4","4","8")))
                listAllNumber.add(NumberModel(1, "5", arrayOf("3","+","2"), arrayOf("2","3","5")))
                listAllNumber.add(NumberModel(1, "4", arrayOf("1","+","3"), arrayOf("1","4","3")))
                listAllNumber.add(NumberModel(1, "13", arrayOf("5","+","8"), arrayOf("5","13","8")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("7","+","3"), arrayOf("7","3","10")))
                listAllNumber.add(NumberModel(1, "12", arrayOf("4","+","8"), arrayOf("12","4","8")))

                listAllNumber.add(NumberModel(1, "9", arrayOf("4","+","5"), arrayOf("4","5","9")))
                listAllNumber.add(NumberModel(1, "16", arrayOf("7","+","9"), arrayOf("7","16","9")))
                listAllNumber.add(NumberModel(1, "14", arrayOf("8","+","6"), arrayOf("14","8","6")))
                listAllNumber.add(NumberModel(1, "11", arrayOf("8","+","3"), arrayOf("8","11","3")))
                listAllNumber.add(NumberModel(1, "7", arrayOf("3","+","4"), arrayOf("7","3","4")))
                listAllNumber.add(NumberModel(1, "18", arrayOf("9","+","9"), arrayOf("9","18","9")))
                listAllNumber.add(NumberModel(1, "12", arrayOf("3","+","9"), arrayOf("12","3","9")))
            }
            // Type 2: the choices are the sum and two numbers next to it.
            2 -> {
                listAllNumber.add(NumberModel(1, "20", arrayOf("10","+","10"), arrayOf("20","10","30")))
                listAllNumber.add(NumberModel(1, "8", arrayOf("5","+","3"), arrayOf("7","8","9")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("5","+","5"), arrayOf("11","12","10")))
                listAllNumber.add(NumberModel(1, "14", arrayOf("9","+","5"), arrayOf("12","14","13")))
                listAllNumber.add(NumberModel(1, "15", arrayOf("7","+","8"), arrayOf("17","16","15")))
                listAllNumber.add(NumberModel(1, "16", arrayOf("9","+","7"), arrayOf("17","19","16")))
                listAllNumber.add(NumberModel(1, "17", arrayOf("8","+","9"), arrayOf("17","18","19")))
                listAllNumber.add(NumberModel(1, "13", arrayOf("8","+","5"), arrayOf("12","14","13")))
                listAllNumber.add(NumberModel(1, "2", arrayOf("1","+","1"), arrayOf("2","3","4")))
                listAllNumber.add(NumberModel(1, "3", arrayOf("1","+","2"), arrayOf("3","4","5")))

            }
            // Type 3: one operand is "?", and the choices include the total minus the known
            // operand.
            3 -> {
                listAllNumber.add(NumberModel(1, "14", arrayOf("?","+","5"), arrayOf("8","9","7")))
                listAllNumber.add(NumberModel(1, "18", arrayOf("5","+","?"), arrayOf("13","12","10")))
                listAllNumber.add(NumberModel(1, "1", arrayOf("1","+","?"), arrayOf("1","0","2")))
                listAllNumber.add(NumberModel(1, "3", arrayOf("?","+","3"), arrayOf("0","1","2")))
                listAllNumber.add(NumberModel(1, "9", arrayOf("8","+","?"), arrayOf("2","3","1")))
                listAllNumber.add(NumberModel(1, "19", arrayOf("2","+","?"), arrayOf("17","15","18")))
                listAllNumber.add(NumberModel(1, "4", arrayOf("?","+","1"), arrayOf("4","3","5")))
                listAllNumber.add(NumberModel(1, "19", arrayOf("3","+","?"), arrayOf("15","17","16")))
                listAllNumber.add(NumberModel(1, "17", arrayOf("?","+","6"), arrayOf("11","13","9")))
                listAllNumber.add(NumberModel(1, "12", arrayOf("6","+","?"), arrayOf("4","5","6")))
                listAllNumber.add(NumberModel(1, "14", arrayOf("?","+","4"), arrayOf("10","12","13")))
                listAllNumber.add(NumberModel(1, "13", arrayOf("9","+","?"), arrayOf("4","5","7")))
                listAllNumber.add(NumberModel(1, "90", arrayOf("86","+","?"), arrayOf("3","4","5")))
                listAllNumber.add(NumberModel(1, "10", arrayOf("?","+","4"), arrayOf("6","7","8")))
                listAllNumber.add(NumberModel(1, "80", arrayOf("79","+","?"), arrayOf("2","1","3")))
                listAllNumber.add(NumberModel(1, "20", arrayOf("?","+","9"), arrayOf("10","13","11")))
                listAllNumber.add(NumberModel(1, "60", arrayOf("55","+","?"), arrayOf("5","4","6")))
                listAllNumber.add(NumberModel(1, "100", arrayOf("?","+","91"), arrayOf("8","9","10")))
                listAllNumber.add(NumberModel(1, "50", arrayOf("2","+","?"), arrayOf("48","49","47")))
                listAllNumber.add(NumberModel(1, "70", arrayOf("?","+","3"), arrayOf("66","67","69")))
                listAllNumber.add(NumberModel(1, "20", arrayOf("17","+","?"), arrayOf("4","3","2")))
                listAllNumber.add(NumberModel(1, "40", arrayOf("?","+","1"), arrayOf("38","36","39")))
                listAllNumber.add(NumberModel(1, "170", arrayOf("90","+","?"), arrayOf("80","90","100")))
                listAllNumber.add(NumberModel(1, "110", arrayOf("?","+","40"), arrayOf("60","70","80")))
                listAllNumber.add(NumberModel(1, "60", arrayOf("20","+","?"), arrayOf("30","20","40")))
                listAllNumber.add(NumberModel(1, "180", arrayOf("?","+","90"), arrayOf("90","100","110")))
                listAllNumber.add(NumberModel(1, "70", arrayOf("20","+","?"), arrayOf("60","50","40")))
                listAllNumber.add(NumberModel(1, "100", arrayOf("?","+","90"), arrayOf("10","20","30")))
                listAllNumber.add(NumberModel(1, "160", arrayOf("70","+","?"), arrayOf("80","90","100")))
                listAllNumber.add(NumberModel(1, "90", arrayOf("?","+","40"), arrayOf("40","50","60")))
                listAllNumber.add(NumberModel(1, "130", arrayOf("60","+","?"), arrayOf("70","80","60")))
                listAllNumber.add(NumberModel(1, "100", arrayOf("70","+","?"), arrayOf("20","30","40")))
            }
            // Type 4: larger sums, with choices close to the sum.
            4 -> {
                listAllNumber.add(NumberModel(1, "75", arrayOf("70","+","5"), arrayOf("75","76","77")))
                listAllNumber.add(NumberModel(1, "11", arrayOf("11","+","0"), arrayOf("12","11","13")))
                listAllNumber.add(NumberModel(1, "78", arrayOf("72","+","6"), arrayOf("78","76","74")))
                listAllNumber.add(NumberModel(1, "77", arrayOf("76","+","1"), arrayOf("78","79","77")))
                listAllNumber.add(NumberModel(1, "17", arrayOf("12","+","5"), arrayOf("17","16","15")))
                listAllNumber.add(NumberModel(1, "88", arrayOf("83","+","5"), arrayOf("88","89","90")))
                listAllNumber.add(NumberModel(1, "68", arrayOf("66","+","2"), arrayOf("67","68","69")))
                listAllNumber.add(NumberModel(1, "44", arrayOf("37","+","7"), arrayOf("42","43","44")))
                listAllNumber.add(NumberModel(1, "15", arrayOf("13","+","2"), arrayOf("12","13","15")))
                listAllNumber.add(NumberModel(1, "56", arrayOf("50","+","6"), arrayOf("57","58","56")))
                listAllNumber.add(NumberModel(1, "35", arrayOf("14","+","21"), arrayOf("30","35","40")))
                listAllNumber.add(NumberModel(1, "88", arrayOf("28","+","60"), arrayOf("87","89","88")))
                listAllNumber.add(NumberModel(1, "98", arrayOf("87","+","11"), arrayOf("98","99","100")))
                listAllNumber.add(NumberModel(1, "47", arrayOf("31","+","16"), arrayOf("46","48","47")))
                listAllNumber.add(NumberModel(1, "89", arrayOf("79","+","10"), arrayOf("89","90","91")))
                listAllNumber.add(NumberModel(1, "86", arrayOf("73","+","13"), arrayOf("87","86","88")))
                listAllNumber.add(NumberModel(1, "66", arrayOf("54","+","12"), arrayOf("66","67","68")))
                listAllNumber.add(NumberModel(1, "78", arrayOf("46","+","32"), arrayOf("74","76","78")))
                listAllNumber.add(NumberModel(1, "68", arrayOf("60","+","8"), arrayOf("67","68","69")))
                listAllNumber.add(NumberModel(1, "74", arrayOf("60","+","14"), arrayOf("70","78","74")))
                listAllNumber.add(NumberModel(1, "97", arrayOf("71","+","26"), arrayOf("97","98","99")))
                listAllNumber.add(NumberModel(1, "130", arrayOf("121","+","9"), arrayOf("130","140","150")))
                listAllNumber.add(NumberModel(1, "140", arrayOf("137","+","3"), arrayOf("130","140","150")))
                listAllNumber.add(NumberModel(1, "139", arrayOf("114","+","25"), arrayOf("137","138","139")))
                listAllNumber.add(NumberModel(1, "180", arrayOf("156","+","24"), arrayOf("179","180","181")))
                listAllNumber.add(NumberModel(1, "178", arrayOf("174","+","4"), arrayOf("176","177","178")))
                listAllNumber.add(NumberModel(1, "199", arrayOf("183","+","16"), arrayOf("199","200","201")))
                listAllNumber.add(NumberModel(1, "170", arrayOf("151","+","19"), arrayOf("160","170","180")))
                listAllNumber.add(NumberModel(1, "148", arrayOf("147","+","1"), arrayOf("148","149","150")))
                listAllNumber.add(NumberModel(1, "200", arrayOf("150","+","50"), arrayOf("190","180","200")))
            }
        }
    }
    /**
     * An index past the end leaves the previous question, list and entry in place.
     */
    fun calData() {
        if (currentLession < listAllNumber.size) {
            // A new list each time, so edits that checkAnswer makes to currentList do not reach
            // the entry's own tokens.
            currentList = ArrayList<String>()
            currentNumberObj = listAllNumber[currentLession]
            currentList.addAll(currentNumberObj!!.listQuestion!!)

        }
    }
    /**
     * Appends 22 image models to objs. Each call appends them again, so a second call leaves every
     * model in the list twice.
     */
    fun obj() : String {
        objs.addAll(arrayOf(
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
}
