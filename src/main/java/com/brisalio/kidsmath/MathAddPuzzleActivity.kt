/*
 * Runs a drag-and-drop maths lesson in which each question is a row of tokens in a grid and answer
 * buttons are dropped onto it. setupData picks a question set by compareType. updateData loads the
 * current question through calData and genAnswer and sizes the cells, and checkAnswer hit-tests a
 * drop with checkPosition and checkMatchPosition. For compareType 1 or 2 one correct symbol
 * finishes a question; for 3 or 4 each token must land on its own slot, tracked in listCorrect and
 * listIndexCorrect. nextQuestion advances currentLession and wraps it to 0, and the last lesson
 * shows the finish panel.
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

import com.brisalio.kidsmath.Adapter.ImageAdapterQuestion
import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.Modal.NumberModel
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.AdRequest
import com.plattysoft.leonids.ParticleSystem

import kotlinx.android.synthetic.main.activity_math_add_puzzle.*

import java.util.Locale

/**
 * Keeps all lesson state in mutable fields that the layout, drag and answer code below share, and
 * hands the activity itself to each answer button's touch listener.
 */
class MathAddPuzzleActivity : BaseActivity() {
    /**
     * Assigned in onCreate and shut down in onDestroy; being lateinit, any use before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mTTS: TextToSpeech
    /**
     * Tokens of the current question in display order, e.g. [29, >, 26] or [1, +, 2, =, 3].
     * calData replaces it with a new list, and the grid's column count and the slot indices follow
     * its size.
     */
    var currentList: ArrayList<String> = ArrayList()
    private var mTarget: View? = null
    private var rope: YoYo.YoYoString? = null
    /**
     * Side of one grid cell in pixels, set by updateData. checkMatchPosition uses it as the size
     * of the dragged item, and checkPosition uses it to size the comparison target.
     */
    var widthItem = 0
    /**
     * Last drag position of the moving item; checkMatchPosition treats it as the item's corner and
     * builds its sample points from it with widthItem.
     */
    var xLast = 0f
    var yLast = 0f
    var xStart = 0f
    var yStart = 0f
    var xEnd = 0f
    var yEnd = 0f
    /**
     * Once true, checkAnswer hit-tests the drop. While false the touch counts as a tap, so the
     * result stays false and the button's text is spoken.
     */
    var move = false
    /**
     * updateData overwrites both counts with one row and one column per token.
     */
    var numberOfRow = 4
    var numberOfColum = 4
    var count = 5
    /**
     * Set by genAnswer to the loaded question's compareAnswer.
     */
    var ansCorrect = ""
    /**
     * Question loaded by calData; genAnswer dereferences it with !!, so calData must have found a
     * lesson first.
     */
    var currentNumberObj: NumberModel? = null
    var listLearned = ArrayList<ImageModel>()
    var listAllNumber = ArrayList<NumberModel>()
    var listLearning = ArrayList<Int>()

    var objs = ArrayList<ImageModel>()
    /**
     * Zero-based index into listAllNumber, shown as currentLession + 1 over the list size, e.g.
     * 1/36.
     */
    var currentLession = 0
    /**
     * Tokens dropped correctly so far, in drop order; when its size reaches currentList.size the
     * token question is complete.
     */
    var listCorrect = ArrayList<String>()
    /**
     * Grid slots already filled, passed to the adapter as listIndex; checkAnswer refuses a second
     * drop on any slot in this list.
     */
    var listIndexCorrect = ArrayList<Int>()
    var timesPlay = 0


    /**
     * Order matters: setupData needs compareType, and settingGridView must install the adapter
     * before updateData, because updateData only edits an existing ImageAdapterQuestion. genAnswer
     * inside updateData labels the buttons that showSolution later measures.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_math_add_puzzle)
        val adRequest = AdRequest.Builder().tagForChildDirectedTreatment(true).build()
        adView.loadAd(adRequest)

        obj()
        setupData()
        settingButton()
        settingGridView()

        // The Next and lesson-end buttons and the drag image start hidden; the success paths in
        // checkAnswer show them.
        btnNext.setVisibility(View.GONE)
        imgMove.setVisibility(View.GONE)
        btnBackHome.setVisibility(View.GONE)
        btnRestart.setVisibility(View.GONE)
        imgMove.setAlpha(0.9f)


        // A zero-length fade-out hides the result and finish panels at once, so their later
        // animationFadeIn(…, true) plays from invisible.
        YoYo.with(Techniques.FadeOut)
                .duration(0)
                .repeat(0)
                .playOn(viewResult)

        YoYo.with(Techniques.FadeOut)
                .duration(0)
                .repeat(0)
                .playOn(viewFinish)

        updateData()
        // TextToSpeech starts asynchronously; the US locale and the 0.8 speech rate are set only
        // in the callback, and only when status is not ERROR.
        mTTS = TextToSpeech(applicationContext, object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                if (status != TextToSpeech.ERROR) {
                    mTTS.language = Locale.US
                    mTTS.setSpeechRate(0.8f)
                }
            }
        })
        // showSolution reads view positions with getLeft and getTop, which are 0 until layout has
        // run, so it is posted 310 ms later instead of being called here.
        Handler().postDelayed({
            showSolution()
        }, 310L)


        loadAds()
    }

    /**
     * Releases the TextToSpeech engine created in onCreate before the base class tears the
     * activity down.
     */
    override fun onDestroy() {
        mTTS.shutdown()
        super.onDestroy()
    }

    /**
     * Installs the single ImageAdapterQuestion that the rest of the code reuses; later methods
     * cast gridView.adapter back to it and change its fields instead of building a new adapter.
     */
    fun settingGridView() {


        gridView.adapter = ImageAdapterQuestion(this, currentList, "")
        gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
            didSelectedItemGridview(position)
        }
    }

    /**
     * A tap on a grid cell speaks that token, marks the position as indexSelected and passes the
     * filled slots. The same adapter is then reassigned so the GridView rebuilds its cells with
     * the new fields.
     */
    fun didSelectedItemGridview(position: Int) {
        var txt = getTextFromSymboy(currentList.get(position))
        mTTS.speak(txt, TextToSpeech.QUEUE_FLUSH, null)
        // The safe cast yields null if some other adapter type is installed, and each of the field
        // updates below is then skipped.
        var imageAdapter: ImageAdapterQuestion? = gridView.adapter as? ImageAdapterQuestion
        if (imageAdapter != null) {
            imageAdapter.indexSelected = position
        }
        if (imageAdapter != null) {
            imageAdapter.listIndex = listIndexCorrect
        }

        if (imageAdapter != null) {
            imageAdapter.type = K_AddPuzzle
        }
        gridView.invalidate()
        gridView.adapter = imageAdapter

    }

    /**
     * Moves to the next lesson and wraps from the last back to 0; with 36 lessons, index 35 goes
     * to 0, which is how btnRestart starts over. updateData runs straight away, so the new tokens
     * load while the 300 ms slide-out plays.
     */
    fun nextQuestion() {
        btnBackHome.setVisibility(View.GONE)
        btnRestart.setVisibility(View.GONE)
        listCorrect = ArrayList()
        if (currentLession < listAllNumber.size - 1) {
            currentLession++
        } else {
            currentLession = 0
        }
        // Returns the centre answer button to its placeholder look, replacing the token count that
        // checkAnswer wrote there.
        btnAnswer.setBackgroundResource(R.drawable.bg_btn_12)
        btnAnswer.setText("?")


        YoYo.with(Techniques.SlideOutLeft)
                .duration(300)
                .repeat(0)
                .playOn(viewTable)


        Handler().postDelayed({

            YoYo.with(Techniques.SlideInRight)
                    .duration(300)
                    .repeat(0)
                    .playOn(viewTable)

        }, 300L)

        // Hides the result panel that a correct answer faded in.
        animationFadeIn(viewResult, false)
        updateData()


        // Brings back the grid and all six answer buttons that the completion paths in checkAnswer
        // hid.
        btnNext.setVisibility(View.GONE)
        gridView.setVisibility(View.VISIBLE)
        btnAnswerA.setVisibility(View.VISIBLE)
        btnAnswerB.setVisibility(View.VISIBLE)
        btnAnswerC.setVisibility(View.VISIBLE)
        btnAnswerD.setVisibility(View.VISIBLE)
        btnAnswerE.setVisibility(View.VISIBLE)
        btnAnswerF.setVisibility(View.VISIBLE)
    }

    /**
     * Decides whether the dragged item at xLast/yLast lands on a target and, if so, which one. In
     * comparison mode the only target is a box around the table's centre and index stays 0. In
     * token mode the grid is split into five equal columns, and a slot needs both a
     * checkMatchPosition hit inside its column and the item's centre inside the matching band.
     */
    fun checkPosition(): PositionData {
        var check = false
        var index = 0
        var xView = viewTable.getLeft()
        var yView = viewTable.getTop()
        var xGridview = gridView.getLeft()
        var yGridview = gridView.getTop()
        if (compareType == 1 || compareType == 2) {
            // The box spans widthItem plus 5 px on each side around the table's horizontal middle;
            // e.g. left 40, width 600 and widthItem 196 give x from 237 to 443. In y it spans
            // widthItem around the chalkboard's middle, again with 5 px on each side.
            xView = viewTable.getLeft() + viewTable.getWidth()  / 2 - widthItem / 2 - 5
            xGridview = viewTable.getLeft() + viewTable.getWidth()  / 2 + widthItem / 2 + 5
            var yTop = viewTable.getY() + chalkboard.getHeight() / 2 - widthItem / 2
            var yBottom = viewTable.getY() + chalkboard.getHeight() / 2 + widthItem / 2 + 5f
            index = 0
            if (checkMatchPosition((xView).toFloat(), (xGridview).toFloat(), yTop - 5, yBottom)) {
                check = true
            }
        } else {

            // xTable keeps only the table's left edge, while xView becomes table plus grid offset.
            // Hit boxes are measured from xView but centre bands from xTable, so the two ranges
            // are shifted by gridView.getLeft().
            var xTable = xView
            xView = xView + xGridview
            yView = yView + yGridview
            // Horizontal centre of the dragged item
            var xCenter = this.xLast + imgMove.getWidth() / 2

            //1
            if (checkMatchPosition((xView).toFloat(), (xView + gridView.getWidth() / 5).toFloat(), yView.toFloat(), (yView + gridView.getHeight()).toFloat())
                    && xCenter < (xTable + gridView.getWidth() / 5)) {
                // Slot 0 has no lower limit on the centre and slot 4 no upper limit, so an item
                // pushed past either end still matches if one of its sample points hits.
                return PositionData(true, 0)
            }
            //2
            if (checkMatchPosition((xView + gridView.getWidth() / 5).toFloat(), (xView + gridView.getWidth() * 2 / 5).toFloat(), yView.toFloat(), (yView + gridView.getHeight()).toFloat())
                    && xCenter > (xTable + gridView.getWidth() / 5) && xCenter < (xTable + gridView.getWidth() * 2 / 5)) {
                // E.g. table left 40, grid left 20, grid width 500: slot 1 needs a hit inside x
                // 160..260 and a centre strictly between 140 and 240. The limits are strict, so a
                // centre exactly on a boundary matches no slot.
                return PositionData(true, 1)
            }
            //3
            if (checkMatchPosition((xView + gridView.getWidth() * 2 / 5).toFloat(), (xView + gridView.getWidth() * 3 / 5).toFloat(), yView.toFloat(), (yView + gridView.getHeight()).toFloat())
                    && xCenter > (xTable + gridView.getWidth() * 2 / 5) && xCenter < (xTable + gridView.getWidth() * 3 / 5)) {
                return PositionData(true, 2)
            }
            //4
            if (checkMatchPosition((xView + gridView.getWidth() * 3 / 5).toFloat(), (xView + gridView.getWidth() * 4 / 5).toFloat(), yView.toFloat(), (yView + gridView.getHeight()).toFloat())
                    && xCenter > (xTable + gridView.getWidth() * 3 / 5) && xCenter < (xTable + gridView.getWidth() * 4 / 5)) {
                return PositionData(true, 3)
            }
            //5
            if (checkMatchPosition((xView + gridView.getWidth() * 4 / 5).toFloat(), (xView + gridView.getWidth()).toFloat(), yView.toFloat(), (yView + gridView.getHeight()).toFloat())
                    && xCenter > (xTable + gridView.getWidth() * 4 / 5)) {
                return PositionData(true, 4)
            }
        }
        // In token mode this is reached only when no slot matched, giving (false, 0); in
        // comparison mode it carries the result of the box test.
        return PositionData(check, index)
    }

    /**
     * Tests nine sample points built from xLast, yLast and widthItem against an inclusive
     * rectangle, and returns true if any one lies inside. The points are the corner itself, a
     * point half an item in, points at x + w and x - w on the middle row, points a full item above
     * and below the middle column, and three far corners pulled in by 2 px. E.g. w 100 and corner
     * (150, 300) test (200, 350), (250, 350), (50, 350), (200, 400), (200, 200) and (248, 398).
     */
    fun checkMatchPosition(startXCorrect: Float, endXCorrect: Float, startYCorrect: Float, endYCorrect: Float): Boolean {


        var check = false
        if (this.xLast >= startXCorrect && this.xLast <= endXCorrect && this.yLast >= startYCorrect && this.yLast <= endYCorrect) {
            check = true
        }
        // widthItem / 2 is integer division, so for an odd width such as 117 the half used here is
        // 58.
        if ((this.xLast + widthItem / 2) >= startXCorrect && (this.xLast + widthItem / 2) <= endXCorrect && (this.yLast + widthItem / 2) >= startYCorrect && (this.yLast + widthItem / 2) <= endYCorrect) {
            check = true
        }
        if ((this.xLast + widthItem) >= startXCorrect && (this.xLast + widthItem) <= endXCorrect && (this.yLast + widthItem / 2) >= startYCorrect && (this.yLast + widthItem / 2) <= endYCorrect) {
            check = true
        }
        if ((this.xLast - widthItem) >= startXCorrect && (this.xLast - widthItem) <= endXCorrect && (this.yLast + widthItem / 2) >= startYCorrect && (this.yLast + widthItem / 2) <= endYCorrect) {
            check = true
        }
        if ((this.xLast + widthItem / 2) >= startXCorrect && (this.xLast + widthItem / 2) <= endXCorrect && (this.yLast + widthItem) >= startYCorrect && (this.yLast + widthItem) <= endYCorrect) {
            check = true
        }
        if ((this.xLast + widthItem / 2) >= startXCorrect && (this.xLast + widthItem / 2) <= endXCorrect && (this.yLast - widthItem) >= startYCorrect && (this.yLast - widthItem) <= endYCorrect) {
            check = true
        }
        if ((this.xLast + widthItem - 2) >= startXCorrect && (this.xLast + widthItem - 2) <= endXCorrect && (this.yLast) >= startYCorrect && (this.yLast) <= endYCorrect) {
            check = true
        }
        if ((this.xLast) >= startXCorrect && (this.xLast) <= endXCorrect && (this.yLast + widthItem - 2) >= startYCorrect && (this.yLast + widthItem - 2) <= endYCorrect) {
            check = true
        }
        if ((this.xLast + widthItem - 2) >= startXCorrect && (this.xLast + widthItem - 2) <= endXCorrect && (this.yLast + widthItem - 2) >= startYCorrect && (this.yLast + widthItem - 2) <= endYCorrect) {
            check = true
        }
        return check
    }

    /**
     * Judges a drop of btn. ansId and ansSelected are compared only in comparison mode; token mode
     * compares the hit slot's token with btn's text instead. It returns true after updating the
     * adapter, speech and panels for a correct drop, and false for a miss or a tap, playing the
     * failure feedback at the end.
     */
    fun checkAnswer(ansId: String, ansSelected: String, btn: Button?): Boolean {
        var result = false
        if (move == true) {
            var position = checkPosition()
            // Comparison mode: one correct symbol on the centre box ends the question at once.
            if ((compareType == 1 || compareType == 2) && position.check == true && ansId.equals(ansSelected)) {
                result = true

                imgMove.visibility = View.GONE
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY)
                        .duration(800)
                        .repeat(0)
                        .playOn(btn)
                animationCorrect(centerFireword)
                animationFadeIn(viewResult, true)
                btnNext.setVisibility(View.VISIBLE)
                btnAnswerA.setVisibility(View.GONE)
                btnAnswerB.setVisibility(View.GONE)
                btnAnswerC.setVisibility(View.GONE)
                btnAnswerD.setVisibility(View.GONE)

                // Builds the sentence from every token, each with a leading space, e.g. three
                // pieces for 29 > 26; the sentence is both shown in lblResult and spoken.
                var text = ""
                for (ch in currentList) {
                    text = text + " " + getTextFromSymboy(ch)
                }

                var imageAdapter: ImageAdapterQuestion? = gridView.adapter as? ImageAdapterQuestion
                if (imageAdapter != null) {
                    // Passes the answer flag and both progress lists to the adapter, then
                    // reassigns it so the grid redraws with the answer shown.
                    imageAdapter.showAnswer = true
                }
                if (imageAdapter != null) {
                    imageAdapter.type = K_AddPuzzle
                }
                if (imageAdapter != null) {
                    imageAdapter.listCorrectPuzzle = listCorrect
                }
                if (imageAdapter != null) {
                    imageAdapter.listIndex = listIndexCorrect
                }
                gridView.invalidate()
                gridView.adapter = imageAdapter
                lblResult.setText(text)
                mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)


                // The centre button then shows the token count, e.g. 3 for 29 > 26, and pulses
                // four times.
                btnAnswer.setText("" + currentList.size)
                YoYo.with(Techniques.Pulse)
                        .duration(400)
                        .repeat(3)
                        .playOn(btnAnswer)

                // On the last lesson (index size - 1) the finish panel, fireworks and restart
                // buttons replace the Next button and the grid, and showAds is called one second
                // later.
                if (currentLession == listAllNumber.size - 1) {
                    playSoundWithName("fireword")
                    animationFadeIn(viewFinish, true)
                    btnBackHome.setVisibility(View.VISIBLE)
                    btnRestart.setVisibility(View.VISIBLE)

                    winAnimation()
                    gridView.setVisibility(View.GONE)
                    btnNext.setVisibility(View.GONE)
                    mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)
                    Handler().postDelayed({
                        showAds()
                    }, 1000L)

                }

            } else if ((compareType == 3 || compareType == 4) && position.check == true && (position.index < currentList.size) && !listIndexCorrect.contains(position.index) && currentList.get(position.index).equals(btn!!.getText().toString())) {
                // Token modes need a hit on a slot not filled yet, whose index exists in
                // currentList and whose token text equals the dragged button's text. Equal tokens
                // such as the two "1"s in 1 + 1 = 2 accept the same button.
                result = true


                imgMove.visibility = View.GONE
                playSoundWithName("z_correct")
                YoYo.with(Techniques.FlipInY)
                        .duration(800)
                        .repeat(0)
                        .playOn(btn)

                // Records both the token and its slot, so the adapter can show the token and the
                // slot cannot be filled twice.
                listCorrect.add(currentList.get(position.index))
                listIndexCorrect.add(position.index)
                var imageAdapter: ImageAdapterQuestion? = gridView.adapter as? ImageAdapterQuestion
                if (imageAdapter != null) {
                    // showAnswer stays false while slots are still open; only the filled ones
                    // listed in listIndex are marked.
                    imageAdapter.showAnswer = false
                }
                if (imageAdapter != null) {
                    imageAdapter.type = K_AddPuzzle
                }
                if (imageAdapter != null) {
                    imageAdapter.listIndex = listIndexCorrect
                }
                if (imageAdapter != null) {
                    imageAdapter.listCorrectPuzzle = listCorrect
                }
                gridView.invalidate()
                gridView.adapter = imageAdapter
                // Completion check: e.g. 1 + 2 = 3 needs five correct drops before the result and
                // the Next button appear.
                if (listCorrect.size == currentList.size) {
                    animationCorrect(centerFireword)
                    animationFadeIn(viewResult, true)
                    btnNext.setVisibility(View.VISIBLE)
                    btnAnswerA.setVisibility(View.GONE)
                    btnAnswerB.setVisibility(View.GONE)
                    btnAnswerC.setVisibility(View.GONE)
                    btnAnswerD.setVisibility(View.GONE)

                    if (currentLession == listAllNumber.size - 1) {
                        playSoundWithName("fireword")
                        animationFadeIn(viewFinish, true)
                        btnBackHome.setVisibility(View.VISIBLE)
                        btnRestart.setVisibility(View.VISIBLE)

                        winAnimation()
                        gridView.setVisibility(View.GONE)
                        btnNext.setVisibility(View.GONE)
                        mTTS.speak("You have completed the lesson", TextToSpeech.QUEUE_FLUSH, null)

                        Handler().postDelayed({
                            showAds()
                        }, 1000L)
                    } else {
                        // Only lessons before the last speak the full sentence; the last one
                        // speaks the completion message instead.
                        var text = ""
                        for (ch in currentList) {
                            text = text + " " + (getTextFromSymboy(ch))
                        }

                        lblResult.setText(text)

                        mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null)
                    }
                } else {
                    // While slots remain open, a correct drop just speaks the dropped token.
                    mTTS.speak(getTextFromSymboy(btn!!.getText().toString()), TextToSpeech.QUEUE_FLUSH, null)
                }
            }
        }
        // Failure path: a drag that missed plays the fail sound, a plain tap (move false) speaks
        // the button's text, and both cases flip the button.
        if (result == false) {
            var txt = getTextFromSymboy(btn?.getText().toString())
            if (move == true) {
                playSoundWithName("fail")
            } else {
                mTTS.speak(txt, TextToSpeech.QUEUE_FLUSH, null)
            }
            YoYo.with(Techniques.FlipInY)
                    .duration(1000)
                    .repeat(0)
                    .playOn(btn)
        }

        return result
    }

    /**
     * Maps 0, 1 and 2 to buttons A, B and C, and every other index, negatives included, to D.
     */
    fun getButton(index: Int): Button {
        if (index == 0) {
            return btnAnswerA
        } else if (index == 1) {
            return btnAnswerB
        } else if (index == 2) {
            return btnAnswerC
        } else {
            return btnAnswerD
        }
    }


    /**
     * When solutionAddPuzz is 1, starts a looping finger hint from the button holding the answer
     * to the first grid cell, then writes 0 under the key Compare plus compareType, e.g. Compare3,
     * in the UserData preferences. Otherwise it hides the hint.
     */
    fun showSolution() {
        if (solutionAddPuzz == 1) {
            var x = viewTable.getLeft()
            var y = viewTable.getTop()
            var yAns = viewAnswer.getTop()

            // Target: half a cell into the grid horizontally and the chalkboard's vertical middle,
            // both offset by the table's position.
            var xto = viewTable.getLeft() + gridView.getLeft() + widthItem / 2
            var yto = viewTable.getTop() + chalkboard.getHeight() / 2


            var xfrom: Float = 0.0f
            var yfrom: Float = 0.0f
            // The finger starts at the button holding the answer
            when (indexIDAnswer) {
                0 -> {
                    xfrom = (x + btnAnswerA.getX())
                    yfrom = (y + yAns + btnAnswerA.getY())
                }
                1 -> {
                    xfrom = (x + btnAnswerB.getX())
                    yfrom = (y + yAns + btnAnswerB.getY())

                }
                2 -> {
                    xfrom = (x + btnAnswerC.getX())
                    yfrom = (y + yAns + btnAnswerC.getY())

                }
                // Indices 3 and 4 map to buttons E and F, matching the order in which genAnswer
                // deals r4 and r5; an index outside 0..4 leaves the start point at (0, 0).
                3 -> {
                    xfrom = (x + btnAnswerE.getX())
                    yfrom = (y + yAns + btnAnswerE.getY())

                }
                4 -> {
                    xfrom = (x + btnAnswerF.getX())
                    yfrom = (y + yAns + btnAnswerF.getY())
                }
            }
            imgSolution.setX((xfrom))
            imgSolution.setY((yfrom))
            imgSolution.setVisibility(View.VISIBLE)
            imgSolution.setBackgroundResource(R.drawable.ic_finger)
            imgSolution.setText("")
            animationSolution(xto.toFloat(), yto.toFloat(), xfrom, yfrom)

            // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously on this thread.
            val editor = getSharedPreferences("UserData", 0).edit()
            editor.putInt("Compare" + compareType.toString(), 0)
            editor.commit()
        } else {
            imgSolution.clearAnimation()
            imgSolution.setVisibility(View.GONE)
        }

    }

    /**
     * Re-runs itself every 1300 ms, each time snapping back to the start point. The flag is
     * checked on every cycle, and the loop hides the finger once solutionAddPuzz is no longer 1
     * or the activity is destroyed.
     */
    fun animationSolution(x: Float, y: Float, fromX: Float, fromY: Float) {
        if (solutionAddPuzz == 1) {
            imgSolution.setX((fromX))
            imgSolution.setY((fromY))
            var duration: Long = 1000
            // The move lasts as long as the re-post delay, 1300 ms, so each cycle's snap back to
            // the start comes just as the finger reaches the target.
            imgSolution.animate().x(x).y(y).setDuration(duration + 300)
            Handler().postDelayed({
                if (solutionAddPuzz == 1 && !isDestroyed) {
                    animationSolution(x, y, fromX, fromY)
                } else {
                    imgSolution.setVisibility(View.GONE)
                    imgSolution.clearAnimation()
                }
            }, duration + 300)

        } else {
            imgSolution.setVisibility(View.GONE)
            imgSolution.clearAnimation()
        }
    }

    /**
     * Plays a 400 ms fade on view; the false branch hides the result and finish panels when moving
     * on.
     */
    fun animationFadeIn(view: View, fadeIn: Boolean) {
        if (fadeIn == true) {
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

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        return super.onTouchEvent(event)
    }

    /**
     * Sets fonts from assets/fonts/Crumble.ttf, wires every touch and click handler and starts the
     * question-letter pulse cycle. onCreate calls this once, so the animationA loop runs once.
     */
    fun settingButton() {

        val typeface = Typeface.createFromAsset(assets, "fonts/Crumble.ttf")
        btnAnswer.setTypeface(btnAnswer.typeface, Typeface.BOLD)
        btnAnswer.typeface = typeface
        btnAnswer.setTextSize(65F)

        lblMessage.setTypeface(btnAnswer.getTypeface(), Typeface.BOLD)
        lblMessage.setTypeface(typeface)
        lblResult.setTypeface(typeface)



        // The frame and each answer button get their own touch listener object, and the answer
        // listeners receive this activity.
        frameParrent.setOnTouchListener(FrameTouchListener())

        btnHome.setOnClickListener {
            playSoundWithName("z_tap_2")
            // Calls BaseActivity's onBackPressed directly from the lambda.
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
        // Restart is only visible after the last lesson, so nextQuestion wraps currentLession to 0
        // and the lesson starts from its first question.
        btnRestart.setOnClickListener {
            playSoundWithName("z_tap_2")
            animationFadeIn(viewFinish, false)
            nextQuestion()
        }
        btnAnswerA.setOnTouchListener(AnswerATouchListener(this))

        btnAnswerB.setOnTouchListener(AnswerBTouchListener(this))


        btnAnswerC.setOnTouchListener(AnswerCTouchListener(this))


        btnAnswerD.setOnTouchListener(AnswerDTouchListener(this))

        btnAnswerE.setOnTouchListener(AnswerETouchListener(this))


        btnAnswerF.setOnTouchListener(AnswerFTouchListener(this))


        // Play animation
        animationA()
    }

    /**
     * Pulses the drag image at 300 ms per cycle with 5000 repeats, roughly 25 minutes in all.
     */
    fun animationImgMove() {

        YoYo.with(Techniques.Pulse)
                .duration(300)
                .repeat(5000)
                .playOn(imgMove)
    }

    /**
     * Together with animationA this forms a 3 s cycle that ends when the activity is destroyed: Q
     * pulses at 0 ms, then A, S and M at 300, 600 and 900 ms.
     */
    fun startRepeatAnimationA() {

        Handler().postDelayed({
            // Only the next cycle checks isDestroyed; the three pulses already posted for this
            // cycle run regardless.
            if (!isDestroyed) animationA()
        }, 3000L)

        Handler().postDelayed({
            YoYo.with(Techniques.Pulse)
                    .duration(300)
                    .repeat(0)
                    .playOn(findViewById<View>(R.id.btnQuestionA))
        }, 300L);
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse)
                    .duration(300)
                    .repeat(0)
                    .playOn(findViewById<View>(R.id.btnQuestionS))
        }, 300 + 300L);
        Handler().postDelayed({
            YoYo.with(Techniques.Pulse)
                    .duration(300)
                    .repeat(0)
                    .playOn(findViewById<View>(R.id.btnQuestionM))
        }, 600 + 300L);
    }

    /**
     * Pulses Q at once, then hands off to startRepeatAnimationA, which schedules the other letters
     * and the next call back here.
     */
    fun animationA() {
        YoYo.with(Techniques.Pulse)
                .duration(300)
                .repeat(0)
                .playOn(findViewById<View>(R.id.btnQuestionQ))

        startRepeatAnimationA()
    }

    /**
     * Schedules three firework bursts with sound at 1, 2 and 3 s; together with the burst
     * checkAnswer fires straight away, the finish gets four.
     */
    fun winAnimation() {
        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 1000L)

        Handler().postDelayed({
            playSoundWithName("fireword")

            animationCorrect(centerFireword)
        }, 1000 * 2L)

        Handler().postDelayed({
            playSoundWithName("fireword")
            animationCorrect(centerFireword)
        }, 1000 * 3L)
    }

    /**
     * Fires two one-shot bursts of 70 particles each, pink stars and white stars, from sview. Each
     * system holds up to 100 particles that live 1500 ms and fade out over their last 200 ms.
     */
    fun animationCorrect(sview: View?) {
        var particleSystem = ParticleSystem(this, 100, R.drawable.star_pink, 1500)
        particleSystem.setScaleRange(0.7f, 1.3f)
        particleSystem.setSpeedRange(0.1f, 0.25f)
        particleSystem.setRotationSpeedRange(90f, 180f)
        particleSystem.setFadeOut(200, AccelerateInterpolator())
        particleSystem.oneShot(sview, 70)

        var particleSystem5 = ParticleSystem(this, 100, R.drawable.star_white, 1500)
        particleSystem5.setScaleRange(0.7f, 1.3f)
        particleSystem5.setSpeedRange(0.1f, 0.25f)
        particleSystem5.setRotationSpeedRange(90f, 180f)
        particleSystem5.setFadeOut(200, AccelerateInterpolator())
        particleSystem5.oneShot(sview, 70)
    }

    /**
     * Loads currentLession into the grid and the buttons: clears the progress lists, copies the
     * tokens with calData, sets one row of currentList.size columns, deals the buttons with
     * genAnswer and sizes the cells. Cell width is the 300 dp table minus 2 px per gap and a
     * further 6 px, split evenly; at 600 px, 5 tokens give (600 - 8 - 6) / 5 = 117 px and 3 tokens
     * give 196 px.
     */
    fun updateData() {
        listCorrect = ArrayList()
        listIndexCorrect = ArrayList()

        var widthTable = dpsToPixels(this, 300)
        var heightTable = dpsToPixels(this, 210)

        calData()
        numberOfColum = currentList.size
        numberOfRow = 1
        genAnswer()
        widthItem = (widthTable - (numberOfColum - 1) * 2 - 6) / numberOfColum


        gridView.setNumColumns(numberOfColum)
        gridView.setVerticalScrollBarEnabled(false)
        gridView.setHorizontalScrollBarEnabled(false)
        // The existing adapter is updated in place and then reassigned, so the GridView rebuilds
        // its cells at the new size with empty progress.
        var imageAdapter: ImageAdapterQuestion? = gridView.adapter as? ImageAdapterQuestion
        if (imageAdapter != null) {
            imageAdapter.imagelist = currentList
        }
        if (imageAdapter != null) {
            imageAdapter.type = K_AddPuzzle
        }
        if (imageAdapter != null) {
            imageAdapter.listIndex = listIndexCorrect
        }
        if (imageAdapter != null) {
            imageAdapter.listCorrectPuzzle = ArrayList()
        }
        if (imageAdapter != null) {
            imageAdapter.showAnswer = false
        }
        if (imageAdapter != null) {
            imageAdapter.widthItem = widthItem
        }
        if (imageAdapter != null) {
            imageAdapter.heightItem = widthItem
        }
        gridView.invalidate()
        gridView.adapter = imageAdapter

        Handler().postDelayed({
        }, 400L)

        lblLession.setText("" + (currentLession + 1) + "/" + listAllNumber.size)
    }

    /**
     * Divides by densityDpi / 160; e.g. 600 px at 320 dpi gives 300 dp.
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val dp = px / (metrics.densityDpi / 160f)
        return dp
    }

    /**
     * Same formula rounded to Int; e.g. 601 px at 320 dpi gives 300.5, which rounds to 301.
     */
    fun pixelsToDps(context: Context, pixels: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val dps = Math.round(pixels / (metrics.densityDpi / 160f))
        return dps
    }

    /**
     * applyDimension multiplies by the display density and toInt truncates; e.g. 300 dp at density
     * 2.625 gives 787.5, so 787.
     */
    fun dpsToPixels(activity: Activity, dps: Int): Int {
        val r = activity.resources
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(),
                r.displayMetrics
        ).toInt()

        return px
    }

    /**
     * Picks a near-square grid for 1 to 20 items, e.g. 5 gives 3 columns by 2 rows and 10 gives 4
     * by 3; any other size leaves the previous values.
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
     * Answer button holding the answer, as showSolution reads it: 0..2 for A..C, 3 for E and 4 for
     * F.
     */
    var indexIDAnswer = 0

    /**
     * Deals the current question's choices onto the answer buttons in random order and records
     * where the answer went. Comparison mode draws three symbols for A, B and C and locates
     * compareAnswer. Token mode draws five tokens for A, B, C, E and F and locates the first
     * question token. Each draw removes one equal element, so duplicates such as the two 1s in 1 +
     * 1 = 2 land on two buttons.
     */
    fun genAnswer() {
        var ans = arrayOf<Int>(0, 2, 1, 1, 0, 2, 1, 2, 0, 1, 1, 2, 1, 2, 2, 1, 2, 0, 1)
        var result_arr = ArrayList<String>()
        // Works on a clone, so removing drawn entries leaves listAnswer intact; the !! throws if
        // no question is loaded.
        result_arr.addAll(currentNumberObj?.listAnswer?.clone()!!)
        indexIDAnswer = ans.random()


        ansCorrect = currentNumberObj!!.compareAnswer

        if (compareType == 1 || compareType == 2) {
            // random() throws on an empty list, so listAnswer needs at least three entries here
            // and five in the token branch; every entry in setupData has exactly three or exactly
            // five.
            var r1 = result_arr.random()
            result_arr.remove(r1)


            var r2 = result_arr.random()
            result_arr.remove(r2)


            var r3 = result_arr.first()

            // E.g. r1 =, r2 > and r3 < with compareAnswer > give 1, so the hint starts at button
            // B.
            if (r1.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 0
            } else if (r2.equals(currentNumberObj?.compareAnswer)) {
                indexIDAnswer = 1
            } else {
                indexIDAnswer = 2
            }

            btnAnswerA.setText(r1)
            btnAnswerB.setText(r2)
            btnAnswerC.setText(r3)

        } else {

            var r1 = result_arr.random()
            result_arr.remove(r1)


            var r2 = result_arr.random()
            result_arr.remove(r2)

            var r3 = result_arr.random()
            result_arr.remove(r3)

            var r4 = result_arr.random()
            result_arr.remove(r4)


            var r5 = result_arr.first()

            btnAnswerA.setText(r1)
            btnAnswerB.setText(r2)
            btnAnswerC.setText(r3)
            btnAnswerE.setText(r4)
            btnAnswerF.setText(r5)
            // Only the first token is located, e.g. 1 for 1 + 2 = 3; if that token was dealt
            // twice, the earlier button wins.
            if (currentNumberObj!!.listQuestion.get(0).equals(r1)) {
                indexIDAnswer = 0
            } else if (currentNumberObj!!.listQuestion.get(0).equals(r2)) {
                indexIDAnswer = 1
            } else if (currentNumberObj!!.listQuestion.get(0).equals(r3)) {
                indexIDAnswer = 2
            } else if (currentNumberObj!!.listQuestion.get(0).equals(r4)) {
                indexIDAnswer = 3
            } else {
                indexIDAnswer = 4
            }

        }
    }

    /**
     * Fills listAllNumber for compareType: 36 comparisons of numbers from 1 to 30 for type 1, 36
     * comparisons up to 100 for type 2, and 33 additions for type 3.
     */
    fun setupData() {
        listAllNumber = ArrayList()
        if (compareType == 1) {
            // Each comparison entry's second argument equals the middle token, e.g. > for 29 > 26,
            // and the choices are always <, = and >.
            listAllNumber.add(NumberModel(1, ">", arrayOf("29", ">", "26"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("21", ">", "15"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("11", "<", "13"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("26", ">", "18"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("28", "<", "29"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("15", "<", "16"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("19", ">", "18"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, ">", arrayOf("29", ">", "28"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("14", "<", "28"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("21", ">", "18"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("16", "<", "17"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("12", "<", "13"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("29", ">", "14"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("25", ">", "21"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, ">", arrayOf("14", ">", "12"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("10", "<", "11"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("19", "<", "30"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "=", arrayOf("29", "=", "29"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("19", "<", "21"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("20", ">", "16"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "=", arrayOf("14", "=", "14"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, ">", arrayOf("25", ">", "19"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("26", "<", "30"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("15", "<", "21"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("30", ">", "18"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("20", ">", "14"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("15", "<", "28"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("15", ">", "13"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, "<", arrayOf("16", "<", "29"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("12", "<", "15"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("9", "<", "17"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("5", ">", "1"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "=", arrayOf("15", "=", "15"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("11", "<", "12"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("11", "<", "14"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, ">", arrayOf("21", ">", "2"), arrayOf("<", "=", ">")))


        } else if (compareType == 2) {


            listAllNumber.add(NumberModel(1, "<", arrayOf("31", "<", "51"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("15", "<", "56"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("75", ">", "15"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("54", "<", "98"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("21", ">", "7"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("12", "<", "15"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, ">", arrayOf("64", ">", "34"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("69", ">", "23"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("99", ">", "3"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("65", ">", "32"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("15", "<", "26"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "=", arrayOf("14", "=", "14"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("31", ">", "18"), arrayOf("<", "=", ">")))


            listAllNumber.add(NumberModel(1, "<", arrayOf("29", "<", "34"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("76", ">", "54"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("45", "<", "79"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("11", "<", "13"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("15", ">", "8"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("75", "<", "76"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("17", "<", "66"), arrayOf("<", "=", ">")))


            listAllNumber.add(NumberModel(1, "<", arrayOf("32", "<", "44"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("73", ">", "31"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("15", "<", "25"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("34", "<", "35"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("75", ">", "32"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("87", ">", "14"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("23", "<", "72"), arrayOf("<", "=", ">")))


            listAllNumber.add(NumberModel(1, ">", arrayOf("34", ">", "31"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("66", ">", "31"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("86", ">", "74"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("75", "<", "83"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("73", ">", "31"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "<", arrayOf("27", "<", "35"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, ">", arrayOf("94", ">", "55"), arrayOf("<", "=", ">")))

            listAllNumber.add(NumberModel(1, "<", arrayOf("74", "<", "83"), arrayOf("<", "=", ">")))
            listAllNumber.add(NumberModel(1, "=", arrayOf("100", "=", "100"), arrayOf("<", "=", ">")))

        } else if (compareType == 3) {
            // Every addition entry passes "1" as its second argument and two identical five-token
            // arrays.
            listAllNumber.add(NumberModel(1, "1", arrayOf("1", "+", "2", "=", "3"), arrayOf("1", "+", "2", "=", "3")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("1", "+", "1", "=", "2"), arrayOf("1", "+", "1", "=", "2")))

            listAllNumber.add(NumberModel(1, "1", arrayOf("2", "+", "3", "=", "5"), arrayOf("2", "+", "3", "=", "5")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("3", "+", "4", "=", "7"), arrayOf("3", "+", "4", "=", "7")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("2", "+", "2", "=", "4"), arrayOf("2", "+", "2", "=", "4")))

            listAllNumber.add(NumberModel(1, "1", arrayOf("3", "+", "3", "=", "6"), arrayOf("3", "+", "3", "=", "6")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("4", "+", "2", "=", "6"), arrayOf("4", "+", "2", "=", "6")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("4", "+", "3", "=", "7"), arrayOf("4", "+", "3", "=", "7")))

            listAllNumber.add(NumberModel(1, "1", arrayOf("5", "+", "6", "=", "11"), arrayOf("5", "+", "6", "=", "11")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("9", "+", "7", "=", "16"), arrayOf("9", "+", "7", "=", "16")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("8", "+", "9", "=", "17"), arrayOf("8", "+", "9", "=", "17")))

            listAllNumber.add(NumberModel(1, "1", arrayOf("11", "+", "12", "=", "23"), arrayOf("11", "+", "12", "=", "23")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("7", "+", "12", "=", "19"), arrayOf("7", "+", "12", "=", "19")))


            listAllNumber.add(NumberModel(1, "1", arrayOf("13", "+", "27", "=", "40"), arrayOf("13", "+", "27", "=", "40")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("15", "+", "15", "=", "30"), arrayOf("15", "+", "15", "=", "30")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("23", "+", "12", "=", "35"), arrayOf("23", "+", "12", "=", "35")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("21", "+", "5", "=", "26"), arrayOf("21", "+", "5", "=", "26")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("15", "+", "5", "=", "20"), arrayOf("15", "+", "5", "=", "20")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("17", "+", "7", "=", "24"), arrayOf("17", "+", "7", "=", "24")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("19", "+", "20", "=", "39"), arrayOf("19", "+", "20", "=", "39")))

            listAllNumber.add(NumberModel(1, "1", arrayOf("31", "+", "2", "=", "33"), arrayOf("31", "+", "2", "=", "33")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("45", "+", "5", "=", "50"), arrayOf("45", "+", "5", "=", "50")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("86", "+", "4", "=", "90"), arrayOf("86", "+", "4", "=", "90")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("120", "+", "20", "=", "140"), arrayOf("120", "+", "20", "=", "140")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("90", "+", "50", "=", "140"), arrayOf("90", "+", "50", "=", "140")))

            listAllNumber.add(NumberModel(1, "1", arrayOf("60", "+", "60", "=", "120"), arrayOf("60", "+", "60", "=", "120")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("70", "+", "20", "=", "90"), arrayOf("70", "+", "20", "=", "90")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("80", "+", "50", "=", "130"), arrayOf("80", "+", "50", "=", "130")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("100", "+", "100", "=", "200"), arrayOf("100", "+", "100", "=", "200")))


            listAllNumber.add(NumberModel(1, "1", arrayOf("140", "+", "10", "=", "150"), arrayOf("140", "+", "10", "=", "150")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("170", "+", "20", "=", "190"), arrayOf("170", "+", "20", "=", "190")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("190", "+", "10", "=", "200"), arrayOf("190", "+", "10", "=", "200")))
            listAllNumber.add(NumberModel(1, "1", arrayOf("150", "+", "50", "=", "200"), arrayOf("150", "+", "50", "=", "200")))

        }
    }

    /**
     * Copies the tokens of the lesson at currentLession into a new list; an out-of-range index
     * leaves the previous question and list in place. The adapter keeps the old list until
     * updateData assigns the new one.
     */
    fun calData() {


        if (currentLession < listAllNumber.size) {
            currentList = ArrayList()
            currentNumberObj = listAllNumber.get(currentLession)
            currentList.addAll(currentNumberObj!!.listQuestion)
        }

    }

    /**
     * Appends 22 picture models to objs on every call; onCreate calls it once.
     */
    fun obj(): String {
        objs.addAll(
                arrayOf<ImageModel>(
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
     * Result of checkPosition: check tells whether a target was hit, and index is the slot 0..4 in
     * token mode and always 0 in comparison mode.
     */
    data class PositionData(var check: Boolean, var index: Int)

}
