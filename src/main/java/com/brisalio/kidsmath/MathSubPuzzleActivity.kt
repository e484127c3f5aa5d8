/*
 * Runs a drag-and-drop arithmetic puzzle screen for children. With compareType 1 or 2, the child
 * drags one of three symbol buttons onto the gap between two numbers. With any other compareType,
 * the five tokens of a subtraction equation are dragged one by one onto their cells in a one-row
 * GridView. setupData builds the question list, and updateData loads question currentLession into
 * currentList, sizes the grid and deals tokens onto the answer buttons through genAnswer. On each
 * drop, checkPosition and checkMatchPosition find the slot under the dragged copy before
 * checkAnswer scores it. The shared fields currentLession, listCorrect, listIndexCorrect,
 * widthItem, xLast/yLast and move, together with the one reused ImageAdapterQuestion, carry
 * progress between touch handling, hit testing and drawing.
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

import kotlinx.android.synthetic.main.activity_math_sub_puzzle.*

import java.util.Locale

/**
 * Most mode switches in this class read compareType: 1 and 2 score one dropped symbol against
 * ansCorrect, while 3 and 4 score each drop against the token of the grid slot it lands on.
 */
class MathSubPuzzleActivity : BaseActivity(){
    private var rope: YoYo.YoYoString? = null
    var timesPlay: Int = 0
    var currentLession: Int = 0
    /**
     * Set to true only by ACTION_MOVE within the current touch. When checkAnswer sees false, it
     * treats the release as a tap and speaks the button text instead of scoring.
     */
    var move: Boolean = false                   // check Move
    /**
     * Side length in pixels of one square grid cell, computed by updateData. checkPosition,
     * checkMatchPosition and showSolution all size their hit boxes from it, and it is 0 until
     * updateData first runs.
     */
    var widthItem = 0                           // Width of an item in GridView

    /**
     * Raw screen coordinates (rawX/rawY) of the finger at ACTION_DOWN; the drag offset is measured
     * from these.
     */
    var xStart: Float = 0f                      //point X Start
    var yStart: Float = 0f                      //point Y Start
    /**
     * Latest raw finger coordinates, refreshed on ACTION_MOVE and ACTION_UP.
     */
    var xEnd: Float = 0f                        //point X End
    var yEnd: Float = 0f                        //point Y End
    /**
     * Top-left of imgMove in frameParrent coordinates; hit testing uses these, not the finger
     * position.
     */
    var xLast = 0f                                //Point x of picture
    var yLast = 0f                                //Point y of picture

    /**
     * Tokens of the current question in display order, one per grid cell. calData replaces it with
     * a new list object, so the adapter must be handed the new list again.
     */
    var currentList: ArrayList<String> = ArrayList()   // List of Number type is String
    /**
     * Entry of listAllNumber at currentLession; genAnswer dereferences it with !! and needs it
     * set.
     */
    var currentNumberObj: NumberModel? = null               // Object no. is shown

    /**
     * Starting values only: updateData sets one row and as many columns as currentList has tokens.
     */
    var numberOfRow = 4         // Set num of row for GridView
    var numberOfColum = 4       // Set num of colom for GridView
    var count: Int = 5

    /**
     * Copied from currentNumberObj.compareAnswer in genAnswer; only the compareType 1/2 branch of
     * checkAnswer compares the dropped text with it.
     */
    var ansCorrect: String = "";    //Answer Question

    var listLearned : ArrayList<ImageModel> = ArrayList()
    /**
     * Filled by setupData; currentLession indexes into it and wraps back to 0 after the last
     * entry.
     */
    var listAllNumber: ArrayList<NumberModel> = ArrayList()           //all questions of the lesson
    var listLearning: ArrayList<Int> = ArrayList()
    var objs : ArrayList<ImageModel> = ArrayList()

    //Puzzle
    var listCorrect : ArrayList<String> = ArrayList()
    /**
     * listCorrect holds the tokens placed so far and listIndexCorrect their slot indexes, both in
     * drop order. The same list objects are handed to the adapter, so new entries show after the
     * next adapter reassignment, and updateData replaces both for each question.
     */
    var listIndexCorrect: ArrayList<Int> = ArrayList()

    /**
     * Assigned in onCreate; every speaking method runs later from touch, click or delayed
     * handlers.
     */
    lateinit var  mTTS: TextToSpeech

    /**
     * Call order matters here: setupData must fill listAllNumber before updateData reads it, and
     * settingGridView must install the adapter before updateData reuses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_sub_puzzle)

        // Requests are tagged for child-directed treatment before the banner in adView loads.
        val adRequest: AdRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        // Appends the object images to objs; onCreate makes the only call, so the list holds each
        // image once.
        obj()
        setupData()

        settingButton()
        // updateData reads gridView.adapter through a safe cast and assigns the result back, so
        // the adapter created here must already exist when updateData runs.
        settingGridView()


        findViewById<Button>(R.id.btnNext).visibility = View.GONE
        findViewById<Button>(R.id.imgMove).visibility = View.GONE
        findViewById<Button>(R.id.btnBackHome).visibility = View.GONE
        findViewById<Button>(R.id.btnRestart).visibility = View.GONE

        // imgMove is the floating copy that follows the finger; at 0.9 alpha it is slightly
        // see-through.
        findViewById<Button>(R.id.imgMove).setAlpha(0.9f)

        // A zero-length FadeOut makes both overlays transparent at once while they keep their
        // VISIBLE state; animationFadeIn(view, true) brings them back on a correct answer or at
        // the finish.
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(findViewById<FrameLayout>(R.id.viewResult));
        YoYo.with(Techniques.FadeOut).duration(0).repeat(0).playOn(findViewById<FrameLayout>(R.id.viewFinish));

        // currentLession is still 0 here, so the first question fills the grid and the answer
        // buttons.
        updateData()

        // Gọi Engine Text To Speech
        mTTS = TextToSpeech(applicationContext, TextToSpeech.OnInitListener { if (it != TextToSpeech.ERROR) {
            //khi Text To Speech sẵn sàng
            mTTS.language = Locale.US
            // A rate of 0.8 speaks slower than the normal rate of 1.0.
            mTTS.setSpeechRate(0.8f)
        } })

        // showSolution reads left, top, getX and getY of views, which are only set after the first
        // layout pass; calling it directly in onCreate would read zeros.
        Handler().postDelayed(object : Runnable{  // Goi sau 0.3s
            override fun run() {
                showSolution()
            }
        },310)

        loadAds()

    }

    override fun onDestroy() {
        // Releases the speech engine when the screen is destroyed; mTTS is not used after this.
        mTTS.shutdown()
        super.onDestroy()
    }

    /**
     * A tap on a cell passes its position, which indexes currentList, to didSelectedItemGridview.
     */
    fun settingGridView(){
        gridView.adapter = ImageAdapterQuestion(this, currentList, "")
        gridView.setOnItemClickListener { _, _, position, _ ->
            didSelectedItemGridview(position)
        }
    }

    /**
     * Speaks the tapped token. It then gives the adapter the selected position plus the already
     * filled slots so both can be drawn. Reassigning the same adapter makes the GridView rebuild
     * its cells from the changed fields.
     */
    fun didSelectedItemGridview(position: Int){
        val nameAudio = getTextFromSymboy (currentList[position])
        // Object Audio
        mTTS.speak(nameAudio, TextToSpeech.QUEUE_FLUSH, null)

        var img = gridView.adapter as? ImageAdapterQuestion
        img?.indexSelected = position
        img?.listIndex = listIndexCorrect
        img?.type = K_AddPuzzle
        findViewById<GridView>(R.id.gridView).invalidate()
        gridView.adapter = img
    }


    /**
     * Moves to the next question and restores the playing layout.
     */
    fun nextQuestion() {

        findViewById<Button>(R.id.btnBackHome).visibility = View.GONE
        findViewById<Button>(R.id.btnRestart).visibility = View.GONE
        listCorrect = ArrayList<String>()

        // Wraps around: with the 36 compareType 1 entries, index 35 goes back to 0, which is how
        // Restart on the finish screen starts the lesson over.
        if (currentLession < listAllNumber.size - 1) {
            currentLession++
        } else {
            currentLession = 0
        }

        // checkAnswer wrote the token count into btnAnswer, so it is reset to the question mark
        // and its background.
        findViewById<Button>(R.id.btnAnswer).setBackgroundResource(R.drawable.bg_btn_12)

        findViewById<Button>(R.id.btnAnswer).setText("?")

        //Animation Table
        YoYo.with(Techniques.SlideOutLeft).duration(300).repeat(0).playOn(findViewById<FrameLayout>(R.id.viewTable));
        // The table slides out for 300 ms and slides back in once that ends. updateData below runs
        // at once, so the new question is already loaded while the slide-out plays.
        Handler().postDelayed(object : Runnable{  // Goi sau 0.3s
            override fun run() {
                YoYo.with(Techniques.SlideInRight).duration(300).repeat(0).playOn(findViewById<FrameLayout>(R.id.viewTable));
            }
        },300)
        // Fades out the result overlay that a correct answer faded in.
        animationFadeIn(this.viewResult, false)

        updateData()

        findViewById<Button>(R.id.btnNext).visibility = View.GONE

        // The finish path hides the grid and the answer buttons, so all of them are shown again
        // here.
        findViewById<GridView>(R.id.gridView).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerE).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnAnswerF).visibility = View.VISIBLE

    }

//  Check position of Table of picture and portrait
    data class PositionData (var check: Boolean, var index: Int)

    /**
     * Returns which slot the dragged copy was dropped on, as check plus index. check stays false
     * and index 0 when nothing matches. For compareType 1 and 2 there is one slot centred in the
     * table. Otherwise the table width is cut into five columns, and a column counts only if
     * checkMatchPosition finds part of imgMove inside it and the copy's horizontal centre lies
     * strictly inside that column.
     */
    fun checkPosition(): PositionData {
        val result: PositionData = PositionData(false, 0)

        var startXCorrect = 0f
        var endXCorrect = 0f
        var startYCorrect = 0f
        var endYCorrect = 0f

        val viewTable = findViewById<FrameLayout>(R.id.viewTable)

        val xSpace = viewTable.left
        val ySpace = viewTable.top

        val xGridSpace = findViewById<GridView>(R.id.gridView).left
        val yGridSpace = findViewById<GridView>(R.id.gridView).top

        /**
         * Single target box: from the table centre minus half a cell minus 5 px to plus half a
         * cell plus 5 px. For example, with viewTable.left 0, width 800 and widthItem 196, x runs
         * 297..503.
         */
        if (compareType == 1 || compareType == 2) {
            val x = xSpace + viewTable.width / 2 - widthItem / 2 - 5
            val x1 = xSpace + viewTable.width / 2 + widthItem / 2 + 5
            // The vertical band is centred at half the chalkboard height below viewTable.getY();
            // the call below widens its top edge by another 5 px.
            val y = viewTable.getY() + chalkboard.getHeight() / 2 - widthItem / 2
            val y1 = viewTable.getY() + chalkboard.getHeight() / 2 + widthItem / 2 + 5

            result.index = 0
            if (checkMatchPosition(x.toFloat(), x1.toFloat(), y - 5f, y1)) {
                result.check = true
            }
        } else {
            // This local xEnd hides the xEnd property: it is the horizontal centre of imgMove,
            // using its width as the offset. Only xEnd takes part in the column tests below.
            val xEnd = xLast + imgMove.getWidth() / 2
            val yEnd = yLast + imgMove.getWidth() / 2
            // The first column's right edge comes from viewTable.width, while the later columns
            // use gridView.width, so they line up only when the two widths match.
            val widthArea = viewTable.width / 5

            startXCorrect = (xSpace + xGridSpace).toFloat()
            endXCorrect = startXCorrect + viewTable.width / 5
            startYCorrect = (ySpace + yGridSpace).toFloat()
            endYCorrect = startYCorrect + gridView.height

            // Column 0: x from the grid's left edge to one fifth of the table width.
            if (checkMatchPosition(startXCorrect, endXCorrect, startYCorrect, endYCorrect) && xEnd < widthArea + xSpace) {
                result.index = 0
                result.check = true
                return result
            }

            // Column 1 spans one fifth to two fifths of the grid width.
            startXCorrect = (xSpace + xGridSpace + gridView.width / 5).toFloat()
            endXCorrect = (xSpace + xGridSpace + gridView.width * 2 / 5).toFloat()
            startYCorrect = (ySpace + yGridSpace).toFloat()
            endYCorrect = startYCorrect + gridView.height

            // Worked example: with xSpace and the grid's left both 0 and gridView.width 500, the
            // columns are 0..100, 100..200, 200..300, 300..400 and 400..500. A centre xEnd of 250
            // selects index 2, provided the rectangle test also hits. Because the comparisons are
            // strict, a centre exactly on 100 matches no column.
            if (checkMatchPosition(startXCorrect, endXCorrect, startYCorrect, endYCorrect) && xEnd > widthArea + xSpace && xEnd < gridView.width * 2 / 5 + xSpace) {
                result.index = 1
                result.check = true
                return result
            }

            startXCorrect = (xSpace + xGridSpace + gridView.width * 2 / 5).toFloat()
            endXCorrect = (xSpace + xGridSpace + gridView.width * 3 / 5).toFloat()
            startYCorrect = (ySpace + yGridSpace).toFloat()
            endYCorrect = startYCorrect + gridView.height

            // Column 2 spans two fifths to three fifths of the grid width.
            if (checkMatchPosition(startXCorrect, endXCorrect, startYCorrect, endYCorrect) && xEnd > gridView.width * 2 / 5 + xSpace && xEnd < gridView.width * 3 / 5 + xSpace) {
                result.index = 2
                result.check = true
                return result
            }

            startXCorrect = (xSpace + xGridSpace + gridView.width * 3 / 5).toFloat()
            endXCorrect = (xSpace + xGridSpace + gridView.width * 4 / 5).toFloat()
            startYCorrect = (ySpace + yGridSpace).toFloat()
            endYCorrect = startYCorrect + gridView.height

            // Column 3 spans three fifths to four fifths of the grid width.
            if (checkMatchPosition(startXCorrect, endXCorrect, startYCorrect, endYCorrect) && xEnd > gridView.width * 3 / 5 + xSpace && xEnd < gridView.width * 4 / 5 + xSpace) {
                result.index = 3
                result.check = true
                return result
            }

            startXCorrect = (xSpace + xGridSpace + gridView.width * 4 / 5).toFloat()
            endXCorrect = (xSpace + xGridSpace + gridView.width).toFloat()
            startYCorrect = (ySpace + yGridSpace).toFloat()
            endYCorrect = startYCorrect + gridView.height


            // Column 4 has no right-hand bound on xEnd; only the rectangle test limits it.
            if (checkMatchPosition(startXCorrect, endXCorrect, startYCorrect, endYCorrect) && xEnd > gridView.width * 4 / 5 + xSpace) {
                result.index = 4
                result.check = true
                return result
            }

        }

        /**
         * Reached when no column matched, or after the single-slot test; index is 0 in both cases.
         */
        return result
    }

    /**
     * Returns true if any of several sample points of the square at xLast/yLast, with side
     * widthItem, lies inside the given rectangle, edges included. The samples are the corners, the
     * centre and points one full width left of or above it. Example: xLast 100, yLast 50, width 80
     * and rectangle x 150..250, y 0..200. The top-left (x 100) and centre (x 140) miss, but
     * x+width = 180 with y+40 = 90 hits, so the result is true.
     */
    fun checkMatchPosition(startXCorrect: Float, endXCorrect: Float, startYCorrect: Float, endYCorrect: Float): Boolean{

        val xCorrect = xLast
        val yCorrect = yLast


        // width / 2 is integer division, so a width of 81 gives an offset of 40.
        val width: Int = widthItem
        // Pulls the right and bottom samples 2 px inside the square's edge.
        val padding = 2f

        var check = false

        if (xCorrect >= startXCorrect && xCorrect <= endXCorrect && yCorrect >= startYCorrect && yCorrect <= endYCorrect) {
            check = true
        }

        // Centre of the square.
        if (xCorrect + width / 2 >= startXCorrect && xCorrect + width / 2 <= endXCorrect) {

            if (yCorrect + width / 2 >= startYCorrect && yCorrect + width / 2 <= endYCorrect) {
                check = true
            }
        }

        // Right edge at mid height.
        if (xCorrect + width >= startXCorrect && xCorrect + width <= endXCorrect) {

            if (yCorrect + width / 2 >= startYCorrect && yCorrect + width / 2 <= endYCorrect) {
                check = true
            }
        }

        // A point one full width to the left of the square, at mid height.
        if (xCorrect - width >= startXCorrect && xCorrect - width <= endXCorrect) {

            if (yCorrect + width / 2 >= startYCorrect && yCorrect + width / 2 <= endYCorrect) {
                check = true
            }
        }

        // Bottom edge at mid width.
        if (xCorrect + width / 2 >= startXCorrect && xCorrect + width / 2 <= endXCorrect) {
            if (yCorrect + width >= startYCorrect && yCorrect + width <= endYCorrect) {
                check = true
            }
        }

        // A point one full width above the square, at mid width.
        if (xCorrect + width / 2 >= startXCorrect && xCorrect + width / 2 <= endXCorrect) {

            if (yCorrect - width >= startYCorrect && yCorrect - width <= endYCorrect) {
                check = true
            }
        }

        // Top-right corner, 2 px inside.
        if (xCorrect + width - padding >= startXCorrect && xCorrect + width - padding <= endXCorrect) {
            if (yCorrect >= startYCorrect && yCorrect <= endYCorrect) {
                check = true
            }
        }

        // Bottom-left corner, 2 px inside.
        if (xCorrect >= startXCorrect && xCorrect <= endXCorrect) {
            if (yCorrect + width - padding >= startYCorrect && yCorrect + width - padding <= endYCorrect) {
                check = true
            }

        }

        // Bottom-right corner, 2 px inside.
        if (xCorrect + width - padding >= startXCorrect && xCorrect + width - padding <= endXCorrect) {
            if (yCorrect + width - padding >= startYCorrect && yCorrect + width - padding <= endYCorrect) {
                check = true
            }
        }

        return check

    }

    // User Check Answers
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button?) : Boolean{
        // Becomes true only for a correct drop; every other path, including a plain tap, ends in
        // the failure block at the bottom.
        var result = false

        // A release without any ACTION_MOVE is a tap and skips scoring entirely.
        if (move) {

            var check: PositionData = checkPosition()
            // A slot already filled takes no second drop, so each slot is counted once.
            if (listIndexCorrect.contains(check.index)) check.check = false
            // Comparison mode: the drop must hit the slot, and the button text (ansSelected) must
            // equal ansCorrect. For question 29 ? 26 with ">" expected, dropping ">" passes, while
            // "<" ends in the fail sound.
            if ((compareType == 1 || compareType == 2) && check.check && ansId == ansSelected){
                findViewById<Button>(R.id.imgMove).visibility = View.GONE

                playSoundWithName("z_correct")

                YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn);

                animationCorrect(findViewById<ImageView>(R.id.centerFireword));

                animationFadeIn(this.viewResult, true)

                findViewById<Button>(R.id.btnNext).visibility = View.VISIBLE

                findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE

                result = true

                // Builds the spoken sentence by joining the getTextFromSymboy text of every token,
                // each preceded by a space; it is shown in lblResult and read aloud.
                var listA = ""
                for (i in 0 until currentList.size){
                    listA = listA + " " + getTextFromSymboy(currentList.get(i))
                }
                // showAnswer true tells the adapter to reveal the answer. The same adapter object
                // is updated and reassigned so the grid redraws.
                val imageAdapter = gridView.adapter as? ImageAdapterQuestion
                imageAdapter?.showAnswer = true
                imageAdapter?.type = K_AddPuzzle
                imageAdapter?.listCorrectPuzzle = listCorrect
                imageAdapter?.listIndex = listIndexCorrect
                findViewById<GridView>(R.id.gridView).invalidate()
                gridView.adapter = imageAdapter
                lblResult.text = listA
                //Audio
                mTTS.speak(listA, TextToSpeech.QUEUE_FLUSH, null)

                // btnAnswer now shows the token count, 3 for a comparison; nextQuestion sets it
                // back to "?".
                btnAnswer.text = currentList.size.toString()
                YoYo.with(Techniques.Pulse).duration(400).repeat(3).playOn(findViewById<Button>(R.id.btnAnswer))

                // On the last question, such as index 35 of 36, the finish overlay, Back Home and
                // Restart replace the Next button.
                if ( currentLession == listAllNumber.size -1 ){

                    playSoundWithName("fireword")

                    animationFadeIn(this.viewFinish, true)

                    findViewById<Button>(R.id.btnBackHome).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btnRestart).visibility = View.VISIBLE

                    // Adds bursts at 1, 2 and 3 s to the one fired just above, so four bursts play
                    // in all.
                    winAnimation()

                    findViewById<GridView>(R.id.gridView).visibility = View.GONE
                    findViewById<Button>(R.id.btnNext).visibility = View.GONE

                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)

                    // The ad is shown one second after the finish screen appears.
                    Handler().postDelayed(object : Runnable{
                        override fun run() {
                            showAds()
                        }
                    },1000)
                }

            } else if ( (compareType == 3 || compareType == 4)  && check.check) {
                // checkPosition can return index 0..4, so an index at or beyond the number of
                // tokens is ignored.
                if (check.index < currentList.size) {
                    // The dropped token must equal the token of that slot. Repeated tokens can
                    // fill either of their slots: in 2 - 1 = 1 a "1" fits slot 2 or slot 4. A
                    // filled slot was already rejected above, so the second "1" can only go to the
                    // one still open.
                    if (  currentList[check.index] ==  btn!!.text.toString()   ) {
                        result = true
                        findViewById<Button>(R.id.imgMove).visibility = View.GONE

                        playSoundWithName("z_correct")

                        YoYo.with(Techniques.FlipInY).duration(800).repeat(0).playOn(btn);

                        // Records the token and its slot; the adapter holds these same lists and
                        // draws them after the reassignment below.
                        listCorrect.add(currentList[check.index])
                        listIndexCorrect.add(check.index)

                        val imageAdapter = gridView.adapter as? ImageAdapterQuestion
                        imageAdapter?.showAnswer = false
                        imageAdapter?.type = K_AddPuzzle
                        imageAdapter?.listIndex = listIndexCorrect
                        imageAdapter?.listCorrectPuzzle = listCorrect
                        findViewById<GridView>(R.id.gridView).invalidate()
                        gridView.adapter = imageAdapter


                        // Every slot is filled, for example after the fifth correct drop on a
                        // five-token equation.
                        if ( listCorrect.size == currentList.size ){
                            animationCorrect(findViewById<ImageView>(R.id.centerFireword));
                            animationFadeIn(this.viewResult, true)

                            findViewById<Button>(R.id.btnNext).visibility = View.VISIBLE

                            findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                            findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                            findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                            findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE

                            // Same finish sequence as in comparison mode when this was the last
                            // question.
                            if ( currentLession == listAllNumber.size -1 ){
                                playSoundWithName("fireword")

                                animationFadeIn(this.viewFinish, true)

                                findViewById<Button>(R.id.btnBackHome).visibility = View.VISIBLE
                                findViewById<Button>(R.id.btnRestart).visibility = View.VISIBLE

                                winAnimation()

                                findViewById<GridView>(R.id.gridView).visibility = View.GONE
                                findViewById<Button>(R.id.btnNext).visibility = View.GONE

                                mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)

                                Handler().postDelayed(object : Runnable{
                                    override fun run() {
                                        showAds()
                                        }
                                    },1000)
                            } else {
                                // Not the last question: reads the whole equation aloud and shows
                                // it in lblResult.
                                var listA = ""
                                for (i in 0 until currentList.size){
                                    listA = listA + " " + getTextFromSymboy(currentList.get(i))
                                }
                                lblResult.text = listA
                                //Audio
                                mTTS.speak(listA, TextToSpeech.QUEUE_FLUSH, null)
                            }
                        } else {
                            // Partial progress: only the dropped token is spoken.
                            val nameAudio = getTextFromSymboy ( btn.text.toString() )
                            // Object Audio
                            mTTS.speak(nameAudio, TextToSpeech.QUEUE_FLUSH, null)
                        }

                    }
                }
            }
        }

        //audio
        if(!result){
            // Failure path: a real drag plays the fail sound, while a tap speaks the button text;
            // both flip the button.
            val nameAudio = getTextFromSymboy ( btn?.text.toString() )
            // Object Audio
            if (move){
                playSoundWithName("fail")
            } else {
                mTTS.speak(nameAudio, TextToSpeech.QUEUE_FLUSH, null)
            }
            YoYo.with(Techniques.FlipInY).duration(1000).repeat(0).playOn(btn);
        }
        return result
    }

    /**
     * Maps 0, 1 and 2 to buttons A, B and C; any other index gives button D.
     */
    fun getButton(index: Int):Button {
        return if (index == 0){
            findViewById<Button>(R.id.btnAnswerA)
        } else if (index == 1){
            findViewById<Button>(R.id.btnAnswerB)
        } else if (index == 2){
            findViewById<Button>(R.id.btnAnswerC)
        } else {
            findViewById<Button>(R.id.btnAnswerD)
        }
    }

    /**
     * Which button the hint finger starts from: in showSolution 0, 1 and 2 are A, B and C, while 3
     * is E and 4 is F. genAnswer sets it.
     */
    var indexIDAnswer: Int = 0
    /**
     * When solutionSubPuzz is 1, starts the finger loop from the correct button to the first grid
     * cell and stores the flag below; otherwise hides the finger.
     */
    fun showSolution() {
        if (solutionSubPuzz == 1) { // check is on Solution
            val xSpace = findViewById<FrameLayout>(R.id.viewTable).left
            val ySpace = findViewById<FrameLayout>(R.id.viewTable).top

            val ySpace2 = findViewById<FrameLayout>(R.id.viewAnswer).top

            // The target is the horizontal centre of the first grid cell, at half the chalkboard
            // height below the table's top.
            val x = xSpace + gridView.left + widthItem / 2
            val y = ySpace + chalkboard.getHeight() / 2

            var x1 = 0f
            var y1 = 0f
            if (indexIDAnswer == 0){
                // getX/getY are relative to the button's parent, so the table and answer-panel
                // offsets are added to them.
                x1 = xSpace + findViewById<Button>(R.id.btnAnswerA).getX()
                y1 = ySpace + ySpace2 + findViewById<Button>(R.id.btnAnswerA).getY()
            } else if (indexIDAnswer == 1){
                x1 = xSpace + findViewById<Button>(R.id.btnAnswerB).getX()
                y1 = ySpace + ySpace2 + findViewById<Button>(R.id.btnAnswerB).getY()
            } else if (indexIDAnswer == 2){
                x1 = xSpace + findViewById<Button>(R.id.btnAnswerC).getX()
                y1 = ySpace + ySpace2 + findViewById<Button>(R.id.btnAnswerC).getY()
            } else if (indexIDAnswer == 3){
                x1 = xSpace + findViewById<Button>(R.id.btnAnswerE).getX()
                y1 = ySpace + ySpace2 + findViewById<Button>(R.id.btnAnswerE).getY()
            } else if (indexIDAnswer == 4){
                x1 = xSpace + findViewById<Button>(R.id.btnAnswerF).getX()
                y1 = ySpace + ySpace2 + findViewById<Button>(R.id.btnAnswerF).getY()
            }

            findViewById<Button>(R.id.imgSolution).setX(x1)
            findViewById<Button>(R.id.imgSolution).setY(y1)
            findViewById<Button>(R.id.imgSolution).visibility = View.VISIBLE
            findViewById<Button>(R.id.imgSolution).setBackgroundResource(R.drawable.ic_finger)
            findViewById<Button>(R.id.imgSolution).setText("")
            animationSolution(x.toFloat(), y.toFloat(), x1, y1)

            // Writes 0 under "Compare" plus compareType, for example "Compare3", in the "UserData"
            // preferences; mode 0 is MODE_PRIVATE, and commit writes synchronously.
            val settings = this.getSharedPreferences("UserData", 0)
            val settingsEditor = settings.edit()
            settingsEditor.putInt("Compare" + compareType, 0).commit()
        } else {
            // No hint wanted: stops any running finger animation and hides the finger.
            findViewById<Button>(R.id.imgSolution).clearAnimation()
            findViewById<Button>(R.id.imgSolution).visibility = View.GONE
        }
    }

    /**
     * Restarts itself every 1300 ms, the same length as the move animation, so the finger jumps
     * back to the button each cycle. The loop ends on the first tick after solutionSubPuzz is no
     * longer 1 or the activity is destroyed.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float) {
        if (solutionSubPuzz == 1) { // check is on Solution
            // Every cycle snaps the finger back to the start before animating it again.
            findViewById<Button>(R.id.imgSolution).setX(fromX)
            findViewById<Button>(R.id.imgSolution).setY(fromY)

            // animate() starts by itself on the next frame, so setting the duration right after
            // still applies to this run.
            var objectAnimator =  findViewById<Button>(R.id.imgSolution).animate().x(x).y(y)

            objectAnimator.setDuration(1300)

            Handler().postDelayed(object : Runnable{
                override fun run() {

                    if (solutionSubPuzz == 1 && !isDestroyed){
                        animationSolution(x, y, fromX, fromY)
                    } else {
                        findViewById<Button>(R.id.imgSolution).visibility = View.GONE
                        findViewById<Button>(R.id.imgSolution).clearAnimation()
                    }

                }
            },1300)

        } else {
            findViewById<Button>(R.id.imgSolution).visibility = View.GONE
            findViewById<Button>(R.id.imgSolution).clearAnimation()
        }
    }

    /**
     * Plays a 400 ms fade in or out; the view keeps its visibility state either way.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean){
        if (fadeIn){
            YoYo.with(Techniques.FadeIn).duration(400).repeat(0).playOn(view);
        } else {
            YoYo.with(Techniques.FadeOut).duration(400).repeat(0).playOn(view);
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Applies the font and text size, wires every button and starts the pulse loop.
     */
    fun settingButton(){
        val font: Typeface = Typeface.createFromAsset(assets,"fonts/Crumble.ttf")

        findViewById<Button>(R.id.btnAnswer).setTypeface( findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD )
        findViewById<Button>(R.id.btnAnswer).setTypeface(font)
        // setTextSize with a plain float uses sp units, so this is 65 sp.
        findViewById<Button>(R.id.btnAnswer).setTextSize(65f)
        findViewById<TextView>(R.id.lblResult).setTypeface(font)
        findViewById<TextView>(R.id.lblMessage).setTypeface( findViewById<Button>(R.id.btnAnswer).typeface, Typeface.BOLD )
        findViewById<TextView>(R.id.lblMessage).setTypeface(font)

        // Returning true claims every touch that lands on the frame itself, so such touches go no
        // further.
        findViewById<FrameLayout>(R.id.frameParrent).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
        findViewById<Button>(R.id.btnHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                playSoundWithName("z_tap_2")
                // Calls the parent class's onBackPressed, which leaves this screen.
                super@MathSubPuzzleActivity.onBackPressed()
            }

        })

        // Next is visible only after a correct answer that is not the last one.
        findViewById<Button>(R.id.btnNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                playSoundWithName("z_tap_2")

                nextQuestion()
            }

        })

        findViewById<Button>(R.id.btnBackHome).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                playSoundWithName("z_tap_2")

                animationFadeIn(this@MathSubPuzzleActivity.viewFinish, false)
                super@MathSubPuzzleActivity.onBackPressed()
            }

        })

        // Restart is visible only on the last question; nextQuestion wraps currentLession to 0, so
        // the lesson starts over.
        findViewById<Button>(R.id.btnRestart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                playSoundWithName("z_tap_2")

                animationFadeIn(this@MathSubPuzzleActivity.viewFinish, false)
                nextQuestion()
            }

        })

        // Each answer button gets its own touch listener, which handles the drag of that button.
        findViewById<Button>(R.id.btnAnswerA).setOnTouchListener(SubPuzzleAnswerATouchListener(this))
        findViewById<Button>(R.id.btnAnswerB).setOnTouchListener(SubPuzzleAnswerBTouchListener(this))
        findViewById<Button>(R.id.btnAnswerC).setOnTouchListener(SubPuzzleAnswerCTouchListener(this))
        findViewById<Button>(R.id.btnAnswerD).setOnTouchListener(SubPuzzleAnswerDTouchListener(this))
        findViewById<Button>(R.id.btnAnswerE).setOnTouchListener(SubPuzzleAnswerETouchListener(this))
        findViewById<Button>(R.id.btnAnswerF).setOnTouchListener(SubPuzzleAnswerFTouchListener(this))

        //show animation
        animationA()

    }

    // Drags a copy of the answer (imgMove) over the table and checks it on release
    inner class AnswerTouchListener : View.OnTouchListener {
        /**
         * Top-left of the touched button relative to frameParrent, taken at ACTION_DOWN.
         */
        private var startX = 0f
        private var startY = 0f

        /**
         * Returning true for ACTION_DOWN is what keeps the later MOVE and UP events coming to this
         * listener.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val btn = v as Button
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new touch starts as a tap until a move arrives.
                    move = false
                    xStart = event.rawX
                    yStart = event.rawY

                    // Position of the answer inside the parent frame
                    val location = IntArray(2)
                    // Both positions are window coordinates, so subtracting them gives the
                    // button's offset inside frameParrent. For example, a button at 300, 900 in a
                    // frame at 0, 100 gives 300, 800.
                    val parentLocation = IntArray(2)
                    btn.getLocationInWindow(location)
                    frameParrent.getLocationInWindow(parentLocation)
                    startX = (location[0] - parentLocation[0]).toFloat()
                    startY = (location[1] - parentLocation[1]).toFloat()

                    xLast = startX
                    yLast = startY
                    imgMove.text = btn.text
                    imgMove.setX(xLast)
                    imgMove.setY(yLast)
                }
                MotionEvent.ACTION_MOVE -> {
                    move = true
                    xEnd = event.rawX
                    yEnd = event.rawY
                    // The copy follows the finger's movement since ACTION_DOWN: with startX 300, a
                    // finger moving from rawX 320 to 400 puts the copy at 380.
                    xLast = startX + (xEnd - xStart)
                    yLast = startY + (yEnd - yStart)
                    imgMove.setX(xLast)
                    imgMove.setY(yLast)
                    imgMove.visibility = View.VISIBLE
                }
                MotionEvent.ACTION_UP -> {
                    xEnd = event.rawX
                    yEnd = event.rawY
                    // Scoring uses xLast/yLast from the last MOVE; ACTION_UP does not change them.
                    checkAnswer(ansCorrect, btn.text.toString(), btn)
                    // The copy is hidden after every release, whether or not it scored.
                    imgMove.visibility = View.GONE
                    move = false
                }
            }
            return true
        }
    }

    fun animationImgMove(){
        YoYo.with(Techniques.Pulse).duration(300).repeat(5000).playOn(imgMove);
    }

    /**
     * animationA and this method call each other, so the pulse sequence repeats every 3 s until
     * the activity is destroyed. btnAnswer pulses first, then A, B and C follow at 300
     * ms steps.
     */
    fun startRepeatAnimationA(){
        Handler().postDelayed(object : Runnable{  // Goi sau 3s
            override fun run() {
                if (!isDestroyed) animationA()
            }
        },3000)

        Handler().postDelayed(object : Runnable{  // Goi sau 0.3s
            override fun run() {
                YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(findViewById(R.id.btnAnswerA));
            }
        },300)

        Handler().postDelayed(object : Runnable{  // Goi sau 0.6s
            override fun run() {
                YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(findViewById(R.id.btnAnswerB));
            }
        },600)

        Handler().postDelayed(object : Runnable{  // Goi sau 0.9s
            override fun run() {
                YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(findViewById(R.id.btnAnswerC));
            }
        },900)
    }

    fun animationA(){

        // Pulses the main answer button, then hands over to startRepeatAnimationA for the rest of
        // the cycle.
        YoYo.with(Techniques.Pulse).duration(300).repeat(0).playOn(findViewById(R.id.btnAnswer));

        startRepeatAnimationA()

    }
    /**
     * Schedules three firework bursts, each with the fireword sound, 1, 2 and 3 s after the call.
     */
    fun winAnimation(){
        Handler().postDelayed(object : Runnable{  // Goi sau 1s
            override fun run() {
                playSoundWithName("fireword")
                animationCorrect(findViewById<ImageView>(R.id.centerFireword));
            }
        },1000)

        Handler().postDelayed(object : Runnable{  // Goi sau 2s
            override fun run() {
                playSoundWithName("fireword")
                animationCorrect(findViewById<ImageView>(R.id.centerFireword));
            }
        },2000)

        Handler().postDelayed(object : Runnable{  // Goi sau 3s
            override fun run() {
                playSoundWithName("fireword")
                animationCorrect(findViewById<ImageView>(R.id.centerFireword));
            }
        },3000)

    }

    /**
     * Fires two overlapping one-shot star bursts, one pink and one white, from sview. Each system
     * allows up to 100 particles living 1500 ms and emits 70 of them, fading out over the last 200
     * ms.
     */
    fun animationCorrect(sview: View?){

        val system2 = ParticleSystem(this, 100, R.drawable.star_pink, 1500)
        system2.setScaleRange(0.7f, 1.3f);
        system2.setSpeedRange(0.1f, 0.25f);
        system2.setRotationSpeedRange(90f, 180f);
        system2.setFadeOut(200, AccelerateInterpolator());
        system2.oneShot(sview, 70);


        val system = ParticleSystem(this, 100, R.drawable.star_white, 1500)
        system.setScaleRange(0.7f, 1.3f);
        system.setSpeedRange(0.1f, 0.25f);
        system.setRotationSpeedRange(90f, 180f);
        system.setFadeOut(200, AccelerateInterpolator());
        system.oneShot(sview, 70);

    }

    /**
     * Loads question currentLession into the grid and the answer buttons, and resets the
     * per-question progress.
     */
    fun updateData() {
        // New list objects clear the previous question's placed tokens; the adapter receives the
        // new ones below.
        listCorrect = ArrayList<String>()
        listIndexCorrect = ArrayList<Int>()

        // A 300 dp grid width converted to pixels; at density 2.0 this is 600 px.
        val width: Int = dpsToPixels(this, 300) // convert dp to pixcel
        val width1: Int = dpsToPixels(this, 210)

        // Must run before genAnswer, which reads the currentNumberObj set here.
        calData() // Nhan Data

        numberOfColum = currentList.size
        numberOfRow = 1

        genAnswer() // Gen Answer

        // Divides the grid width, minus 2 px between columns and 6 px extra, among the columns.
        // For example, 600 px gives (600 - 8 - 6) / 5 = 117 for five tokens and (600 - 4 - 6) / 3
        // = 196 for three.
        widthItem = (width - (numberOfColum-1)*2 - 6) / numberOfColum

        gridView.numColumns = numberOfColum
        gridView.isVerticalScrollBarEnabled = false
        gridView.isHorizontalScrollBarEnabled = false

        // Updates the existing adapter in place: the new token list, the cleared slot lists and
        // the square cell size all go into it before it is reassigned.
        var img = gridView.adapter as? ImageAdapterQuestion
        img?.imagelist = currentList
        img?.type = K_AddPuzzle
        img?.listIndex = listIndexCorrect
        img?.listCorrectPuzzle = ArrayList<String>()
        img?.showAnswer = false
        img?.widthItem = widthItem
        img?.heightItem = widthItem
        findViewById<GridView>(R.id.gridView).invalidate()
        gridView.adapter = img


        Handler().postDelayed({ }, 400);


        //Show number of learning
        findViewById<TextView>(R.id.lblLession).text = (currentLession + 1).toString() + "/" + listAllNumber.size.toString()

    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    fun pixelsToDps(context: Context, pixels: Int): Int {
        val density = context.getResources().getDisplayMetrics().densityDpi
        val dps = pixels.toFloat() / (density / 160f)
        return Math.round(dps)
    }

    /**
     * applyDimension multiplies by the screen density and toInt truncates, so 210 dp at density
     * 2.625 gives 551.25, truncated to 551 px.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val r = activity.getResources()
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dps.toFloat(),
                r.getDisplayMetrics()
        ).toInt()
        return px
    }

    fun getRowColum(){
        //Set Row
        if (currentList.size == 1) {
            numberOfColum = 1
            numberOfRow = 1
        } else if (currentList.size == 2) {
            numberOfColum = 2
            numberOfRow = 1
        } else if (currentList.size == 3) {
            numberOfColum = 3
            numberOfRow = 1
        } else if (currentList.size == 4) {
            numberOfColum = 2
            numberOfRow = 2
        } else if (currentList.size == 5) {
            numberOfColum = 3
            numberOfRow = 2
        } else if (currentList.size == 6) {
            numberOfColum = 3
            numberOfRow = 2
        } else if (currentList.size == 7) {
            numberOfColum = 3
            numberOfRow = 3
        } else if (currentList.size == 8) {
            numberOfColum = 3
            numberOfRow = 3
        } else if (currentList.size == 9) {
            numberOfColum = 3
            numberOfRow = 3
        } else if (currentList.size == 10) {
            numberOfColum = 4
            numberOfRow = 3
        } else if (currentList.size == 11) {
            numberOfColum = 4
            numberOfRow = 3
        } else if (currentList.size == 12) {
            numberOfColum = 4
            numberOfRow = 3
        } else if (currentList.size == 13) {
            numberOfColum = 4
            numberOfRow = 4
        } else if (currentList.size == 14) {
            numberOfColum = 4
            numberOfRow = 4
        } else if (currentList.size == 15) {
            numberOfColum = 4
            numberOfRow = 4
        } else if (currentList.size == 16) {
            numberOfColum = 4
            numberOfRow = 4
        } else if (currentList.size == 17) {
            numberOfColum = 5
            numberOfRow = 4
        } else if (currentList.size == 18) {
            numberOfColum = 5
            numberOfRow = 4
        } else if (currentList.size == 19) {
            numberOfColum = 5
            numberOfRow = 4
        } else if (currentList.size == 20) {
            numberOfColum = 5
            numberOfRow = 4
        }
    }

    /**
     * Deals the answer choices onto the buttons and sets ansCorrect and indexIDAnswer for the
     * current question.
     */
    fun genAnswer(){
        val listTemp: ArrayList<String> = ArrayList()
        val listAnswerTemple = arrayOf(0,2,1,1,0,2,1,2,0,1,1,2,1,2,2,1,2,0,1)

        // Add Answer to listTemp to get list Answer
        listTemp.addAll(currentNumberObj?.listAnswer!!)

        indexIDAnswer = listAnswerTemple.random()

        ansCorrect = currentNumberObj!!.compareAnswer

        // Equation mode: the five tokens go onto buttons A, B, C, E and F in random order.
        if (compareType != 1 && compareType != 2){

            // Each pick is removed by its first equal element, so picking is without replacement,
            // and both copies of a repeated token such as "1" still reach buttons. The list needs
            // at least five entries, because random() on an empty list throws
            // NoSuchElementException.
            val sAnsA = listTemp.random()
            listTemp.remove(sAnsA)

            val sAnsB = listTemp.random()
            listTemp.remove(sAnsB)

            val sAnsC = listTemp.random()
            listTemp.remove(sAnsC)

            val sAnsE = listTemp.random()
            listTemp.remove(sAnsE)

            // The fifth button takes whatever token is left.
            val sAnsF = listTemp.first()

            findViewById<Button>(R.id.btnAnswerA).text = sAnsA
            findViewById<Button>(R.id.btnAnswerB).text = sAnsB
            findViewById<Button>(R.id.btnAnswerC).text = sAnsC
            findViewById<Button>(R.id.btnAnswerE).text = sAnsE
            findViewById<Button>(R.id.btnAnswerF).text = sAnsF

            // The hint starts from the button holding the question's first token. For 6 - 4 = 2
            // with "6" dealt to B, indexIDAnswer becomes 1.
            if (currentNumberObj?.listQuestion!!.get(0) == sAnsA) {
                indexIDAnswer = 0
            } else if (currentNumberObj?.listQuestion!!.get(0) == sAnsB) {
                indexIDAnswer = 1
            } else if (currentNumberObj?.listQuestion!!.get(0) == sAnsC) {
                indexIDAnswer = 2
            } else if (currentNumberObj?.listQuestion!!.get(0) == sAnsE) {
                indexIDAnswer = 3
            } else {
                indexIDAnswer = 4
            }
        } else {

            // Comparison mode: the three symbols go onto A, B and C in random order, and the last
            // button gets the one left over.
            val sAnsA = listTemp.random()
            listTemp.remove(sAnsA)

            val sAnsB = listTemp.random()
            listTemp.remove(sAnsB)

            val sAnsC = listTemp.first()

            // The hint starts from the button showing the expected symbol.
            if (sAnsA == currentNumberObj!!.compareAnswer){
                indexIDAnswer = 0
            } else if (sAnsB == currentNumberObj!!.compareAnswer){
                indexIDAnswer = 1
            } else {
                indexIDAnswer = 2
            }

            findViewById<Button>(R.id.btnAnswerA).text = sAnsA
            findViewById<Button>(R.id.btnAnswerB).text = sAnsB
            findViewById<Button>(R.id.btnAnswerC).text = sAnsC

        }

    }

    //---------------------
    fun setupData(){
        // A new list, so a repeated call does not append the questions twice.
        listAllNumber = ArrayList();

        // compareType 1: comparisons of numbers up to 30, with the symbols <, = and > as choices.
        if (compareType == 1){
            listAllNumber.add(NumberModel(1, ">",  arrayOf("29", ">","26") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("21", ">","15") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("11", "<","13") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("26", ">","18") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("28", "<","29") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("15", "<","16") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("19", ">","18") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("29", ">","28") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("14", "<","28") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("21", ">","18") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("16", "<","17") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("12", "<","13") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("29", ">","14") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("25", ">","21") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("14", ">","12") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("10", "<","11") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("19", "<","30") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "=",  arrayOf("29", "=","29") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("19", "<","21") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("20", ">","16") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "=",  arrayOf("14", "=","14") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("25", ">","19") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("26", "<","30") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("15", "<","21") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("30", ">","18") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("20", ">","14") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("15", "<","28") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("15", ">","13") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("16", "<","29") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("12", "<","15") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("9", "<","17") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("5", ">","1") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "=",  arrayOf("15", "=","15") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("11", "<","12") ,arrayOf("<","=",">")))

            listAllNumber.add(NumberModel(1, "<",  arrayOf("11", "<","14") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("21", ">","2") ,arrayOf("<","=",">")))
        }

        // compareType 2: comparisons of numbers up to 100, with the same three symbol choices.
        if (compareType == 2){

            listAllNumber.add(NumberModel(1, "<",  arrayOf("31", "<","51") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("15", "<","56") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("75", ">","15") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("54", "<","98") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("21", ">","7") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("12", "<","15") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("64", ">","34") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("69", ">","23") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("99", ">","3") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("65", ">","32") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("15", "<","26") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "=",  arrayOf("14", "=","14") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("31", ">","18") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("29", "<","34") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("76", ">","54") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("45", "<","79") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("11", "<","13") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("15", ">","8") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("75", "<","76") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("17", "<","66") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("32", "<","44") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("73", ">","31") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("15", "<","25") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("34", "<","35") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("75", ">","32") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("87", ">","14") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("23", "<","72") ,arrayOf("<","=",">")))

            listAllNumber.add(NumberModel(1, ">",  arrayOf("34", ">","31") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("66", ">","31") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("86", ">","74") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("75", "<","83") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("73", ">","31") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("27", "<","35") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, ">",  arrayOf("94", ">","55") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "<",  arrayOf("74", "<","83") ,arrayOf("<","=",">")))
            listAllNumber.add(NumberModel(1, "=",  arrayOf("100", "=","100") ,arrayOf("<","=",">")))

        }

        // compareType 3: subtraction equations of five tokens; the choice tokens equal the
        // question tokens, so genAnswer deals exactly the equation's own tokens.
        if (compareType == 3){


            listAllNumber.add(NumberModel(1, "1",  arrayOf("2", "-","1", "=", "1") ,arrayOf("2", "-","1", "=", "1")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("1", "-","1", "=", "0") , arrayOf("1", "-","1", "=", "0")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("3", "-","1", "=", "2") , arrayOf("3", "-","1", "=", "2")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("6", "-","4", "=", "2") , arrayOf("6", "-","4", "=", "2")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("2", "-","2", "=", "0") , arrayOf("2", "-","2", "=", "0")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("3", "-","3", "=", "0") , arrayOf("3", "-","3", "=", "0")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("4", "-","2", "=", "2") , arrayOf("4", "-","2", "=", "2")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("4", "-","3", "=", "1") , arrayOf("4", "-","3", "=", "1")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("5", "-","1", "=", "4") , arrayOf("5", "-","1", "=", "4")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("9", "-","7", "=", "2") , arrayOf("9", "-","7", "=", "2")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("10", "-","9", "=", "1"), arrayOf("10", "-","9", "=", "1")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("19", "-","12", "=", "7"), arrayOf("19", "-","12", "=", "7")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("17", "-","12", "=", "5"), arrayOf("17", "-","12", "=", "5")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("30", "-","27", "=", "3"), arrayOf("30", "-","27", "=", "3")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("15", "-","15", "=", "0"), arrayOf("15", "-","15", "=", "0")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("23", "-","12", "=", "11"), arrayOf("23", "-","12", "=", "11")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("21", "-","5", "=", "16"), arrayOf("21", "-","5", "=", "16")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("15", "-","5", "=", "10"), arrayOf("15", "-","5", "=", "10")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("17", "-","7", "=", "10"), arrayOf("17", "-","7", "=", "10")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("29", "-","20", "=", "9"), arrayOf("29", "-","20", "=", "9")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("31", "-","2", "=", "29"), arrayOf("31", "-","2", "=", "29")))

            listAllNumber.add(NumberModel(1, "1",  arrayOf("45", "-","5", "=", "40"), arrayOf("45", "-","5", "=", "40")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("86", "-","4", "=", "82"), arrayOf("86", "-","4", "=", "82")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("120", "-","20", "=", "100"), arrayOf("120", "-","20", "=", "100")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("90", "-","50", "=", "40"), arrayOf("90", "-","50", "=", "40")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("60", "-","60", "=", "0"), arrayOf("60", "-","60", "=", "0")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("70", "-","20", "=", "50"), arrayOf("70", "-","20", "=", "50")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("80", "-","50", "=", "30"), arrayOf("80", "-","50", "=", "30")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("100", "-","100", "=", "0"), arrayOf("100", "-","100", "=", "0")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("140", "-","10", "=", "130"), arrayOf("140", "-","10", "=", "130")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("170", "-","20", "=", "150"), arrayOf("170", "-","20", "=", "150")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("190", "-","10", "=", "180"), arrayOf("190", "-","10", "=", "180")))
            listAllNumber.add(NumberModel(1, "1",  arrayOf("150", "-","50", "=", "100"), arrayOf("150", "-","50", "=", "100")))

        }

    }

    /**
     * Copies the tokens of question currentLession into a new currentList; an index past the end
     * leaves the previous question in place.
     */
    fun calData(){

        if(currentLession < listAllNumber.size){
            currentList = ArrayList();
            currentNumberObj = listAllNumber.get(currentLession)
            currentList.addAll(currentNumberObj!!.listQuestion)
        }

    }

//--------------------------------
    fun obj(): String {
        // Appends 22 ImageModel entries, each with a drawable name and an English word.
        objs.addAll(
                arrayOf(
                        ImageModel("" , "ob_apple" , "Apple"),
                        ImageModel("" , "ob_ball_1" , "Ball"),
                        ImageModel("" , "ob_ball_2" , "Ball"),
                        ImageModel("" , "ob_ball_3" , "Ball"),
                        ImageModel("" , "ob_balloon" , "Balloon"),
                        ImageModel("" , "ob_banana" , "Banana"),
                        ImageModel("" , "ob_bear" , "Bear"),
                        ImageModel("" , "ob_cake" , "Cake"),
                        ImageModel("" , "ob_cake_2" , "Cake"),
                        ImageModel("" , "ob_car" , "Car"),
                        ImageModel("" , "ob_cat" , "Cat"),
                        ImageModel("" , "ob_clock" , "Clock"),
                        ImageModel("" , "ob_fish" , "Fish"),
                        ImageModel("" , "ob_flower_2" , "Flower"),
                        ImageModel("" , "ob_house" , "House"),
                        ImageModel("" , "ob_monkey" , "Monkey"),
                        ImageModel("" , "ob_parrot" , "Parrot"),
                        ImageModel("" , "ob_pencil_1" , "Pencil"),
                        ImageModel("" , "ob_star" , "Star"),
                        ImageModel("" , "ob_strawberry" , "Strawberry"),
                        ImageModel("" , "ob_sun" , "Sun"),
                        ImageModel("" , "ob_tree" , "Tree")
                )
        )

        // The returned empty string is not used by onCreate.
        return ""
    }

}
