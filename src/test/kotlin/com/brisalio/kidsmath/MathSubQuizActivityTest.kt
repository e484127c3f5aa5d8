/*
 * Drives the subtraction quiz under Robolectric. MainActivity opens MathSubQuizMainActivity, whose
 * four level buttons set subQuizType and start MathSubQuizActivity, where one of three answer
 * buttons is dragged onto the result box or onto the "?" cell of the equation. The helpers build
 * each screen from the intent the previous one started, so globals such as subQuizType, countAds
 * and addQuizType hold what the app itself sets. Drop points are computed from live view geometry
 * relative to the quiz's xStart and yStart. The tests check Host's recorded sounds, the text mTTS
 * spoke and view visibility; level tests run the whole question bank through the finish, the
 * interstitial and a restart, and the rest cover hit tests, taps, hint loops and teardown.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import kotlinx.android.synthetic.main.activity_math_sub_quiz.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class MathSubQuizActivityTest {

    @Before
    fun setUp() {
        Host.start()
        // Frames come only when the test advances the clock: the hint finger loops for ever.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Returns the most recently started intent and takes it off Robolectric's queue, so each call
     * sees the next start.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** Main menu → btnSubQuiz → quiz menu, as the app opens it. */
    private fun openMenu(): ActivityController<MathSubQuizMainActivity> {
        // The menu is built and tapped so the quiz menu's intent carries whatever MainActivity
        // puts in it; the idle lets the click handling finish first.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<Button>(R.id.btnSubQuiz).performClick()
        Host.idle(500)
        return Robolectric.buildActivity(MathSubQuizMainActivity::class.java, opened(main)).setup()
    }

    /**
     * Level buttons in type order: type n taps levels[n - 1].
     */
    private val levels = listOf(R.id.btnCompare1, R.id.btnCompare2, R.id.btnCompare3, R.id.btnCompare4)

    /** Quiz menu → level button → the quiz. */
    private fun openQuiz(type: Int): MathSubQuizActivity {
        val menu = openMenu().get()
        menu.findViewById<Button>(levels[type - 1]).performClick()
        // Built from the menu's own intent; the short idle lets the first question lay out.
        val quiz = Robolectric.buildActivity(MathSubQuizActivity::class.java, opened(menu)).setup().get()
        Host.idle(100)
        return quiz
    }

    private fun MathSubQuizActivity.answers() = listOf(btnAnswerA, btnAnswerB, btnAnswerC)
    /**
     * The right button is the one whose text equals ansCorrect; first throws if none of A, B and C
     * holds it.
     */
    private fun MathSubQuizActivity.right() = answers().first { it.text == ansCorrect }

    /** Drags [button] so that the dragged copy's top-left lands on (x, y) of frameParrent, and lets go. */
    private fun MathSubQuizActivity.drop(button: Button, x: Float, y: Float) {
        Host.touch(button, MotionEvent.ACTION_DOWN, 25f, 25f)
        // The move is the target minus xStart plus half the button width: x 400, xStart 150 and
        // width 100 give a move of 300. Unlike the puzzle test's drag, no frame runs between DOWN
        // and MOVE.
        val ex = x - xStart + button.width / 2
        val ey = y - yStart + button.width / 2
        Host.touch(button, MotionEvent.ACTION_MOVE, ex, ey)
        Host.touch(button, MotionEvent.ACTION_UP, ex, ey)
    }

    /** Drop with the copy centred on the result box. */
    private fun MathSubQuizActivity.dropOnResultBox(button: Button) = drop(
        button,
        viewTable.left + btnAnswer.left + (btnAnswer.width - button.width) / 2f,
        viewTable.top + btnAnswer.top + (btnAnswer.height - button.height) / 2f
    )

    /** Drop on the "?" cell of the equation (first or last cell of the grid). */
    private fun MathSubQuizActivity.dropOnQuestionCell(button: Button) {
        // indexOf finds the "?" cell, and the point sits 10 px in from that cell's top-left,
        // summed through viewTable and gridView, so it lands inside the cell.
        val cell = gridView.getChildAt(currentList.indexOf("?"))
        drop(button, (viewTable.left + gridView.left + cell.left + 10).toFloat(), (viewTable.top + gridView.top + cell.top + 10).toFloat())
    }

    private fun MathSubQuizActivity.spoken() = shadowOf(mTTS).lastSpokenText

    /** " 19 subtract 5 equals 14" must be a true difference. */
    private fun assertTrueDifference(sentence: String) {
        // Splits on single spaces after trim, so words 0, 2 and 4 are the numbers: " 19 subtract 5
        // equals 14" checks 19 - 5 = 14.
        val w = sentence.trim().split(" ")
        assertEquals(sentence, listOf("subtract", "equals"), listOf(w[1], w[3]))
        assertEquals(sentence, w[4].toInt(), w[0].toInt() - w[2].toInt())
    }

    @Test
    fun menuOpensEachLevelAndShowsTheInterstitialEveryEighthTap() {
        val controller = openMenu()
        val menu = controller.get()
        val loader = menu.findViewById<View>(R.id.viewLoader)
        // The loader starts hidden, and a pause and resume must reset addQuizType from 3 to 0.
        assertEquals(View.GONE, loader.visibility)
        addQuizType = 3
        controller.pause().resume()
        assertEquals(0, addQuizType)

        for (type in 1..4) {
            val button = menu.findViewById<Button>(levels[type - 1])
            button.performClick()
            // Each tap sets subQuizType to its level and starts the quiz.
            assertEquals(type, subQuizType)
            assertEquals(MathSubQuizActivity::class.java.name, opened(menu)?.component?.className)
            // Tap 1 (countAds 0) goes through the interstitial: the buttons hide until pushVC's post.
            assertEquals(if (type == 1) 0f else 0.7f, button.alpha)
            assertEquals(View.VISIBLE, loader.visibility)
            // After the idle, every button is fully opaque and the loader is hidden again on both
            // paths.
            Host.idle(1000)
            assertEquals(1f, button.alpha)
            assertEquals(View.GONE, loader.visibility)
        }
        // countAds counts taps and reads 4 after four levels. Set to 8, the next tap takes the
        // interstitial path, which hides btnCompare1 (alpha 0) even though btnCompare2 was tapped.
        assertEquals(4, countAds)
        countAds = 8
        menu.findViewById<Button>(R.id.btnCompare2).performClick()
        assertEquals(0f, menu.findViewById<Button>(R.id.btnCompare1).alpha)
        assertEquals(MathSubQuizActivity::class.java.name, opened(menu)?.component?.className)

        menu.findViewById<Button>(R.id.btnHome).performClick()
        // Home finishes the menu.
        assertTrue(menu.isFinishing)
    }

    @Test
    fun levelOneEachButtonIsGradedOnTheResultBox() {
        val quiz = openQuiz(1)
        // Level one has 25 questions and starts with 2 - 1, its answer going into the result box.
        assertEquals("1/25", quiz.lblLession.text.toString())
        assertEquals(listOf("2", "-", "1"), quiz.currentList)

        // D and the two wrong answers, each through its own listener: fail, and the button comes back.
        val right = quiz.right()
        for (wrong in listOf(quiz.btnAnswerD) + quiz.answers().filter { it !== right }) {
            // A button's resting place in frameParrent's coordinates, from the viewTable and
            // viewAnswer offsets plus the button's x and y; after a failed drop imgMove must slide
            // back exactly there.
            val home = Pair(quiz.viewTable.left + wrong.x, quiz.viewTable.top + quiz.viewAnswer.top + wrong.y)
            quiz.dropOnResultBox(wrong)
            assertEquals(listOf("fail"), Host.sounds.takeLast(1))
            Host.idle(300)
            assertEquals(home, Pair(quiz.imgMove.x, quiz.imgMove.y))
            assertEquals(View.GONE, quiz.imgMove.visibility)
            assertEquals(View.VISIBLE, wrong.visibility)
            assertEquals(View.GONE, quiz.btnNext.visibility)
        }

        quiz.dropOnResultBox(right)
        // The right drop fills btnAnswer, shows and speaks the sentence, fades viewResult in,
        // hides all four buttons and shows Next.
        Host.pass(500)
        assertEquals(listOf("z_correct"), Host.sounds.takeLast(1))
        assertEquals(" 2 subtract 1 equals 1", quiz.lblResult.text.toString())
        assertEquals(" 2 subtract 1 equals 1", quiz.spoken())
        assertEquals("1", quiz.btnAnswer.text.toString())
        assertEquals(1f, quiz.viewResult.alpha)
        assertEquals(View.VISIBLE, quiz.btnNext.visibility)
        assertTrue((quiz.answers() + quiz.btnAnswerD).all { it.visibility == View.GONE })

        quiz.btnNext.performClick()
        // Next moves to question 2, 3 - 2, with all three answers shown again.
        Host.idle(700)
        assertEquals("2/25", quiz.lblLession.text.toString())
        assertEquals(listOf("3", "-", "2"), quiz.currentList)
        assertTrue(quiz.answers().all { it.visibility == View.VISIBLE })
    }

    @Test
    fun tapsSpeakTheAnswerAndTheCell() {
        val quiz = openQuiz(1)
        val button = quiz.btnAnswerA
        Host.touch(button, MotionEvent.ACTION_DOWN, 25f, 25f)
        Host.touch(button, MotionEvent.ACTION_UP, 25f, 25f)
        Host.idle(300)
        assertEquals(button.text.toString(), quiz.spoken())
        assertFalse(Host.sounds.contains("fail"))
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.GONE, quiz.imgMove.visibility)

        // A click on grid cell 1, the minus sign, speaks "subtract".
        quiz.gridView.performItemClick(quiz.gridView.getChildAt(1), 1, 1)
        assertEquals("subtract", quiz.spoken())
    }

    @Test
    fun levelThreeFillsTheQuestionCellThroughTheWholeBankThenFinishes() {
        val quiz = openQuiz(3)
        // Level three hides the minuend: "?" - 5 with 14 already in the result box, so the answer
        // belongs in the "?" cell.
        assertEquals(listOf("?", "-", "5"), quiz.currentList)
        assertEquals("14", quiz.btnAnswer.text.toString())
        // The right answer dropped on the result box is not an answer here.
        quiz.dropOnResultBox(quiz.right())
        assertEquals(listOf("fail"), Host.sounds.takeLast(1))
        Host.idle(300)

        // Walks all 32 questions, marking the sound count before each drop so that z_correct must
        // be the first sound after it; the interstitial stays loaded throughout.
        for (n in 1..32) {
            assertEquals("$n/32", quiz.lblLession.text.toString())
            val answer = quiz.ansCorrect
            val mark = Host.sounds.size
            assertTrue(quiz.mInterstitialAd!!.isLoaded)
            quiz.dropOnQuestionCell(quiz.right())
            Host.idle(300)
            assertEquals("question $n", "z_correct", Host.sounds.getOrNull(mark))
            // The answer replaces "?" in currentList, and the shown sentence must be a true
            // difference.
            assertFalse(quiz.currentList.contains("?"))
            assertTrue(quiz.currentList.contains(answer))
            assertTrueDifference(quiz.lblResult.text.toString())
            if (n < 32) {
                quiz.btnNext.performClick()
                Host.idle(700)
            }
        }
        assertEquals(View.GONE, quiz.btnNext.visibility)
        assertEquals(View.GONE, quiz.gridView.visibility)
        assertEquals(View.VISIBLE, quiz.btnBackHome.visibility)
        assertEquals(View.VISIBLE, quiz.btnRestart.visibility)
        assertEquals("You have completed the lesson", quiz.spoken())
        Host.idle(3000)
        assertFalse(quiz.mInterstitialAd!!.isLoaded) // shown once the lesson is done
        assertEquals(4, Host.sounds.count { it == "fireword" })
        assertEquals(1f, quiz.viewFinish.alpha)

        quiz.btnRestart.performClick()
        // Restart returns to question 1 of the same bank and hides the finish view again.
        Host.pass(700)
        assertEquals("1/32", quiz.lblLession.text.toString())
        assertEquals(listOf("?", "-", "5"), quiz.currentList)
        assertEquals(View.GONE, quiz.btnRestart.visibility)
        assertEquals(0f, quiz.viewFinish.alpha)
    }

    @Test
    fun levelFourTakesOnlyADropOnTheResultBox() {
        val quiz = openQuiz(4)
        // Level four lays the equation out as two grid children.
        assertEquals(2, quiz.gridView.childCount) // "10" over "- 10"
        for (n in 1..30) {
            // Pressed and let go where it rests, after a slight move: not a drop on the result box.
            val right = quiz.right()
            // A two-pixel move then release counts as a drag dropped where the button rests, so it
            // fails and the button stays visible before the proper drop is made.
            Host.touch(right, MotionEvent.ACTION_DOWN, 25f, 25f)
            Host.touch(right, MotionEvent.ACTION_MOVE, 27f, 27f)
            Host.touch(right, MotionEvent.ACTION_UP, 27f, 27f)
            Host.idle(300)
            assertEquals("question $n", listOf("fail"), Host.sounds.takeLast(1))
            assertEquals(View.VISIBLE, right.visibility)

            val mark = Host.sounds.size
            quiz.dropOnResultBox(right)
            Host.idle(300)
            assertEquals("question $n", "z_correct", Host.sounds.getOrNull(mark))
            assertTrueDifference(quiz.lblResult.text.toString())
            assertEquals(quiz.ansCorrect, quiz.btnAnswer.text.toString())
            if (n < 30) {
                quiz.btnNext.performClick()
                Host.idle(700)
            }
        }
        assertEquals(View.VISIBLE, quiz.btnBackHome.visibility)
        quiz.btnBackHome.performClick()
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun dropRules() {
        val quiz = openQuiz(3)
        // One third of viewTable's width from its left edge, the boundary the hit tests are
        // checked against.
        val third = quiz.viewTable.left + quiz.viewTable.width / 3f
        // "?" first (missing minuend): the left cell, and only left of the first third.
        quiz.yLast = (quiz.viewTable.top + quiz.gridView.top + 10).toFloat()
        quiz.xLast = 10f
        assertTrue(quiz.checkPosition().check)
        quiz.xLast = third + 1
        assertFalse(quiz.checkPosition().check)

        // "?" last (missing subtrahend, the next question): the middle third only.
        quiz.btnNext.performClick()
        Host.idle(700)
        // indexQuestion gives 2, the place of "?" in the three-item list, while checkPosition
        // reports index 1 for the middle of the board.
        assertEquals(2, quiz.indexQuestion())
        quiz.yLast = (quiz.viewTable.top + quiz.chalkboard.height / 2).toFloat()
        quiz.xLast = quiz.viewTable.left + quiz.viewTable.width / 2f
        assertTrue(quiz.checkPosition().check)
        assertEquals(1, quiz.checkPosition().index)
        quiz.xLast = third - 1
        assertFalse(quiz.checkPosition().check)

        // A tap (no move) never grades, even on the slot with the right answer.
        quiz.move = false
        // checkAnswer takes the right answer, the slot's answer and the dragged button; it returns
        // false here only because move is false.
        assertFalse(quiz.checkAnswer(quiz.ansCorrect, quiz.ansCorrect, quiz.btnAnswerA))
        // A drag on the slot with another answer fails.
        quiz.move = true
        quiz.xLast = quiz.viewTable.left + quiz.viewTable.width / 2f
        assertFalse(quiz.checkAnswer(quiz.ansCorrect, "x", quiz.btnAnswerA))
        assertEquals(listOf("fail"), Host.sounds.takeLast(1))

        // checkMatchPosition: a drop point left of the box still hits by the copy's own width.
        quiz.xLast = 0f; quiz.yLast = 0f
        val w = quiz.widthItem.toFloat()
        // With xLast and yLast at 0 and widthItem w, a range from w - 5 to w + 5 is hit and one
        // from w + 5 to w + 50 is not, so the copy reaches from 0 to w.
        assertTrue(quiz.checkMatchPosition(w - 5, w + 5, 0f, 1f))
        assertFalse(quiz.checkMatchPosition(w + 5, w + 50, 0f, 1f))
    }

    @Test
    fun theHintFingerStartsOnItsOwnAndLoopsFromTheRightAnswerToTheBoardUntilAPress() {
        val quiz = openQuiz(1)
        // QuizBoard's shared check starts the hint on the right answer and requires the finger to
        // loop until a press.
        QuizBoard.assertHintLoopsUntilAPress(quiz, quiz.right())
    }

    @Test
    fun leavingTheQuizShutsTheSpeechEngineAndStopsThePulseAndHintLoops() {
        // Set by hand because this build skips the menu that normally sets it.
        subQuizType = 1
        val controller = Robolectric.buildActivity(MathSubQuizActivity::class.java).setup()
        val quiz = controller.get()
        Host.pass(500)
        controller.pause().stop().destroy()
        assertTrue(shadowOf(quiz.mTTS).isShutdown)
        Host.pass(1400) // the hint's move and a pulse already started run out
        // Values set after teardown: had either loop survived, the 4000 pass would have reset
        // them.
        quiz.imgAnswerA.scaleX = 0.5f
        quiz.imgSolution.x = -1f
        Host.pass(4000)
        assertEquals(0.5f, quiz.imgAnswerA.scaleX)
        assertEquals(-1f, quiz.imgSolution.x)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures
    fun everyNumberShowsWholeOnTheBoardAndInTheBox() {
        // Opens every level in turn and passes all the answers and compared values in its whole
        // bank to QuizBoard.assertNumbersFit, which measures them with real text.
        for (type in 1..4) {
            val quiz = openQuiz(type)
            QuizBoard.assertNumbersFit(quiz, type, quiz.listAllNumber.flatMap { it.listAnswer.toList() + it.compareAnswer })
        }
    }
}
