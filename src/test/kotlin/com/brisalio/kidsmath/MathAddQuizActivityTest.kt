/*
 * Tests the add quiz, from its level menu to the quiz itself, through Robolectric with frames held
 * until the test advances the clock. The menu, MathAddQuizMainActivity, has four level buttons.
 * Each one sets addQuizType and starts the quiz, going through an interstitial when countAds calls
 * for it. The quiz shows an equation in gridView and a sum box, btnAnswer. Depending on the level,
 * the right answer must be dropped either on the box or on the "?" cell. Extension helpers reach
 * the quiz's views through its synthetic properties. drop turns a target point into a finger
 * gesture using the xStart and yStart that the activity records on a press. dropRules sets xLast,
 * yLast and move directly to test checkPosition, checkAnswer and checkMatchPosition without a
 * gesture.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import kotlinx.android.synthetic.main.activity_math_add_quiz.*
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
class MathAddQuizActivityTest {

    @Before
    fun setUp() {
        Host.start()
        // Frames come only when the test advances the clock: the hint finger loops for ever.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Robolectric removes each started intent from its queue when it is read, so every call
     * returns the next intent or null.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** Main menu → btnAddQuiz → quiz menu, as the app opens it. */
    private fun openMenu(): ActivityController<MathAddQuizMainActivity> {
        // The real main menu opens the quiz menu, so the intent carries whatever extras
        // MainActivity adds.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<Button>(R.id.btnAddQuiz).performClick()
        Host.idle(500)
        return Robolectric.buildActivity(MathAddQuizMainActivity::class.java, opened(main)).setup()
    }

    /**
     * The level buttons in order; level n is levels[n - 1].
     */
    private val levels = listOf(R.id.btnCompare1, R.id.btnCompare2, R.id.btnCompare3, R.id.btnCompare4)

    /** Quiz menu → btnCompare<type> → the quiz. */
    private fun openQuiz(type: Int): MathAddQuizActivity {
        val menu = openMenu().get()
        menu.findViewById<Button>(levels[type - 1]).performClick()
        // Building the quiz from the menu's intent shows which level the button chose; addQuizType
        // carries the level.
        val quiz = Robolectric.buildActivity(MathAddQuizActivity::class.java, opened(menu)).setup().get()
        Host.idle(100)
        return quiz
    }

    /**
     * Extension functions, so the synthetic view properties resolve on the given quiz.
     */
    private fun MathAddQuizActivity.answers() = listOf(btnAnswerA, btnAnswerB, btnAnswerC)
    /**
     * right is the first button whose text equals ansCorrect, and wrong the first one whose text
     * does not.
     */
    private fun MathAddQuizActivity.right() = answers().first { it.text == ansCorrect }
    private fun MathAddQuizActivity.wrong() = answers().first { it.text != ansCorrect }

    /** Drags [button] so that the dragged copy's top-left lands on (x, y) of frameParrent, and lets go. */
    private fun MathAddQuizActivity.drop(button: Button, x: Float, y: Float) {
        // The press lands 25 px inside the button, where the activity records xStart and yStart
        // for the floating copy.
        Host.touch(button, MotionEvent.ACTION_DOWN, 25f, 25f)
        // The MOVE and UP coordinates are the target shifted by xStart and yStart, plus half the
        // button's width on both axes.
        val ex = x - xStart + button.width / 2
        val ey = y - yStart + button.width / 2
        Host.touch(button, MotionEvent.ACTION_MOVE, ex, ey)
        Host.touch(button, MotionEvent.ACTION_UP, ex, ey)
    }

    /** Drop with the copy centred on the result box. */
    private fun MathAddQuizActivity.dropOnResultBox(button: Button) = drop(
        button,
        viewTable.left + btnAnswer.left + (btnAnswer.width - button.width) / 2f,
        viewTable.top + btnAnswer.top + (btnAnswer.height - button.height) / 2f
    )

    /** Drop on the "?" cell of the equation (first or last cell of the grid). */
    private fun MathAddQuizActivity.dropOnQuestionCell(button: Button) {
        // indexOf("?") picks the unknown's cell: 0 for "? + 5", or the last index when the unknown
        // is on the right. The point is 10 px inside that cell's top-left.
        val cell = gridView.getChildAt(currentList.indexOf("?"))
        drop(button, (viewTable.left + gridView.left + cell.left + 10).toFloat(), (viewTable.top + gridView.top + cell.top + 10).toFloat())
    }

    private fun MathAddQuizActivity.spoken() = shadowOf(mTTS).lastSpokenText

    /** " 9 add 5 equals 14" must be a true sum. */
    private fun assertTrueSum(sentence: String) {
        // " 9 add 5 equals 14" trims and splits into [9, add, 5, equals, 14]. The words at 1 and 3
        // must be "add" and "equals", and 14 must equal 9 + 5.
        val w = sentence.trim().split(" ")
        assertEquals(sentence, listOf("add", "equals"), listOf(w[1], w[3]))
        assertEquals(sentence, w[4].toInt(), w[0].toInt() + w[2].toInt())
    }

    @Test
    fun menuOpensEachLevelAndShowsTheInterstitialEveryEighthTap() {
        val controller = openMenu()
        val menu = controller.get()
        assertEquals(View.GONE, menu.findViewById<View>(R.id.viewLoader).visibility)
        // Resuming the menu resets subQuizType to 0.
        subQuizType = 3
        controller.pause().resume()
        assertEquals(0, subQuizType)

        for (type in 1..4) {
            val button = menu.findViewById<Button>(levels[type - 1])
            // Each tap sets addQuizType to its level and starts the quiz. It also shows the loader
            // and dims or hides the buttons until the delayed post.
            button.performClick()
            assertEquals(type, addQuizType)
            assertEquals(MathAddQuizActivity::class.java.name, opened(menu)?.component?.className)
            // Tap 1 (countAds 0) goes through the interstitial: the buttons hide until pushVC's post.
            assertEquals(if (type == 1) 0f else 0.7f, button.alpha)
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.viewLoader).visibility)
            // After 1000 ms every button is back at full alpha and the loader is hidden again.
            Host.idle(1000)
            assertEquals(1f, button.alpha)
            assertEquals(View.GONE, menu.findViewById<View>(R.id.viewLoader).visibility)
        }
        // Each of the four taps added one to countAds.
        assertEquals(4, countAds)
        // With countAds at 8 the tap goes through the interstitial path again, so every level
        // button, even one not tapped, is hidden at alpha 0.
        countAds = 8
        menu.findViewById<Button>(R.id.btnCompare2).performClick()
        assertEquals(0f, menu.findViewById<Button>(R.id.btnCompare1).alpha)
        assertEquals(MathAddQuizActivity::class.java.name, opened(menu)?.component?.className)

        // Home finishes the menu.
        menu.findViewById<Button>(R.id.btnHome).performClick()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun levelOneWrongDropReturnsRightDropShowsResultAndNext() {
        val quiz = openQuiz(1)
        assertEquals("1/25", quiz.lblLession.text.toString())
        assertEquals(listOf("2", "+", "8"), quiz.currentList)
        // Level one's first question is 2 + 8. The three choices include the sum 10 and the wrong
        // answers 8 and 9.
        assertEquals(setOf("10", "8", "9"), quiz.answers().map { it.text.toString() }.toSet())

        val wrong = quiz.wrong()
        // The wrong button's home in frameParrent is viewTable's offset, plus viewAnswer.top for
        // y, plus the button's own x and y. The copy must slide back there.
        val home = Pair(quiz.viewTable.left + wrong.x, quiz.viewTable.top + quiz.viewAnswer.top + wrong.y)
        quiz.dropOnResultBox(wrong)
        assertEquals(listOf("fail"), Host.sounds.takeLast(1))
        Host.idle(300)
        assertEquals(home, Pair(quiz.imgMove.x, quiz.imgMove.y))
        assertEquals(View.GONE, quiz.imgMove.visibility)
        assertEquals(View.VISIBLE, wrong.visibility)
        assertEquals(View.GONE, quiz.btnNext.visibility)

        val right = quiz.right()
        quiz.dropOnResultBox(right)
        // The 500 ms let the result panel fade in to alpha 1 before it is checked.
        Host.pass(500)
        assertEquals(listOf("z_correct"), Host.sounds.takeLast(1))
        assertEquals(" 2 add 8 equals 10", quiz.lblResult.text.toString())
        assertEquals(" 2 add 8 equals 10", quiz.spoken())
        assertEquals("10", quiz.btnAnswer.text.toString())
        assertEquals(1f, quiz.viewResult.alpha)
        assertEquals(View.VISIBLE, quiz.btnNext.visibility)
        assertTrue((quiz.answers() + quiz.btnAnswerD).all { it.visibility == View.GONE })

        // Next loads "3 + 2" for "2/25", hides Next and shows every answer again.
        quiz.btnNext.performClick()
        Host.idle(700)
        assertEquals("2/25", quiz.lblLession.text.toString())
        assertEquals(listOf("3", "+", "2"), quiz.currentList)
        assertEquals(View.GONE, quiz.btnNext.visibility)
        assertTrue(quiz.answers().all { it.visibility == View.VISIBLE })
    }

    @Test
    fun tapsSpeakTheAnswerAndTheCell() {
        val quiz = openQuiz(1)
        val button = quiz.btnAnswerB
        // A press and release with no move speaks the button's text, grades nothing and leaves the
        // button in place.
        Host.touch(button, MotionEvent.ACTION_DOWN, 25f, 25f)
        Host.touch(button, MotionEvent.ACTION_UP, 25f, 25f)
        Host.idle(300)
        assertEquals(button.text.toString(), quiz.spoken())
        assertFalse(Host.sounds.contains("fail"))
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.GONE, quiz.imgMove.visibility)
        assertEquals(View.GONE, quiz.btnNext.visibility)

        // Cell 1 of "2 + 8" is the plus sign, which is spoken as "add".
        quiz.gridView.performItemClick(quiz.gridView.getChildAt(1), 1, 1)
        assertEquals("add", quiz.spoken())
    }

    @Test
    fun levelThreeFillsTheQuestionCellThroughTheWholeBankThenFinishes() {
        val quiz = openQuiz(3)
        // Level three hides an operand. The first question is "? + 5", so the box already shows
        // the sum, 14.
        assertEquals(listOf("?", "+", "5"), quiz.currentList)
        assertEquals("14", quiz.btnAnswer.text.toString())
        // The right answer dropped on the sum box is not an answer here.
        quiz.dropOnResultBox(quiz.right())
        assertEquals(listOf("fail"), Host.sounds.takeLast(1))
        Host.idle(300)

        // All 32 questions in turn. mark records how many sounds came before the drop, so the
        // first sound after it must be z_correct.
        for (n in 1..32) {
            assertEquals("$n/32", quiz.lblLession.text.toString())
            val answer = quiz.ansCorrect
            val mark = Host.sounds.size
            // The interstitial stays loaded throughout; it is shown only after the last question.
            assertTrue(quiz.mInterstitialAd!!.isLoaded)
            quiz.dropOnQuestionCell(quiz.right())
            Host.idle(300)
            assertEquals("question $n", "z_correct", Host.sounds.getOrNull(mark))
            assertFalse(quiz.currentList.contains("?"))
            // A correct drop replaces "?" in currentList with the answer, and the result sentence
            // must be a true sum.
            assertTrue(quiz.currentList.contains(answer))
            assertTrueSum(quiz.lblResult.text.toString())
            if (n < 32) {
                quiz.btnNext.performClick()
                Host.idle(700)
            }
        }
        // After question 32 the grid and Next are hidden, and Back Home and Restart appear.
        assertEquals(View.GONE, quiz.btnNext.visibility)
        assertEquals(View.GONE, quiz.gridView.visibility)
        assertEquals(View.VISIBLE, quiz.btnBackHome.visibility)
        assertEquals(View.VISIBLE, quiz.btnRestart.visibility)
        assertEquals("You have completed the lesson", quiz.spoken())
        Host.idle(3000)
        assertFalse(quiz.mInterstitialAd!!.isLoaded) // shown once the lesson is done
        assertEquals(4, Host.sounds.count { it == "fireword" })
        assertEquals(1f, quiz.viewFinish.alpha)

        // Restart returns to question 1, "? + 5", and hides the finish panel.
        quiz.btnRestart.performClick()
        Host.pass(700)
        assertEquals("1/32", quiz.lblLession.text.toString())
        assertEquals(listOf("?", "+", "5"), quiz.currentList)
        assertEquals(View.GONE, quiz.btnRestart.visibility)
        assertEquals(0f, quiz.viewFinish.alpha)
    }

    @Test
    fun levelFourTakesOnlyADropOnTheResultBox() {
        val quiz = openQuiz(4)
        assertEquals(2, quiz.gridView.childCount) // "70" over "+ 5"
        // All 30 level-four questions. Each one first gets a near-tap that fails, and then the
        // right answer dropped on the box.
        for (n in 1..30) {
            // Pressed and let go where it rests, after a slight move: not a drop on the result box.
            val right = quiz.right()
            Host.touch(right, MotionEvent.ACTION_DOWN, 25f, 25f)
            Host.touch(right, MotionEvent.ACTION_MOVE, 27f, 27f)
            Host.touch(right, MotionEvent.ACTION_UP, 27f, 27f)
            Host.idle(300)
            assertEquals("question $n", listOf("fail"), Host.sounds.takeLast(1))
            assertEquals(View.VISIBLE, right.visibility)

            // Only sounds after mark count for this drop, so the fail just before it is ignored.
            val mark = Host.sounds.size
            quiz.dropOnResultBox(right)
            Host.idle(300)
            assertEquals("question $n", "z_correct", Host.sounds.getOrNull(mark))
            assertTrueSum(quiz.lblResult.text.toString())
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
        // The x of the first third of viewTable, the border used by the position rules.
        val third = quiz.viewTable.left + quiz.viewTable.width / 3f
        // "?" first: the left cell, and only left of the first third.
        quiz.yLast = (quiz.viewTable.top + quiz.gridView.top + 10).toFloat()
        quiz.xLast = 10f
        assertTrue(quiz.checkPosition().check)
        quiz.xLast = third + 1
        assertFalse(quiz.checkPosition().check)

        // "?" last (the first such question, reached with Next): the middle third only.
        while (quiz.indexQuestion() == 1) { quiz.btnNext.performClick(); Host.idle(700) }
        // The centre of the board, half of chalkboard's height down and half of viewTable's width
        // across, must hit with index 1.
        quiz.yLast = (quiz.viewTable.top + quiz.chalkboard.height / 2).toFloat()
        quiz.xLast = quiz.viewTable.left + quiz.viewTable.width / 2f
        assertTrue(quiz.checkPosition().check)
        assertEquals(1, quiz.checkPosition().index)
        quiz.xLast = third - 1
        assertFalse(quiz.checkPosition().check)

        // A tap (no move) never grades, even on the slot with the right answer.
        quiz.move = false
        // With move false, even the right answer on its own slot returns false.
        assertFalse(quiz.checkAnswer(quiz.ansCorrect, quiz.ansCorrect, quiz.btnAnswerA))
        // A drag on the slot with another answer fails.
        quiz.move = true
        quiz.xLast = quiz.viewTable.left + quiz.viewTable.width / 2f
        // A drag on the slot carrying another answer returns false and plays fail.
        assertFalse(quiz.checkAnswer(quiz.ansCorrect, "x", quiz.btnAnswerA))
        assertEquals(listOf("fail"), Host.sounds.takeLast(1))

        // checkMatchPosition: a drop point left of the box still hits by the copy's own width.
        quiz.xLast = 0f; quiz.yLast = 0f
        // With the drop point at 0, a box beginning 5 px before widthItem still hits, and one
        // beginning 5 px beyond it misses.
        val w = quiz.widthItem.toFloat()
        assertTrue(quiz.checkMatchPosition(w - 5, w + 5, 0f, 1f))
        assertFalse(quiz.checkMatchPosition(w + 5, w + 50, 0f, 1f))
    }

    @Test
    fun theHintFingerStartsOnItsOwnAndLoopsFromTheRightAnswerToTheBoardUntilAPress() {
        val quiz = openQuiz(1)
        QuizBoard.assertHintLoopsUntilAPress(quiz, quiz.right())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures
    fun everyNumberShowsWholeOnTheBoardAndInTheBox() {
        for (type in 1..4) {
            val quiz = openQuiz(type)
            // For each level, every answer and every sum in its question bank must fit both the
            // board and the box.
            QuizBoard.assertNumbersFit(quiz, type, quiz.listAllNumber.flatMap { it.listAnswer.toList() + it.compareAnswer })
        }
    }

    @Test
    fun leavingTheScreenShutsTheSpeechEngineAndStopsThePulseAndHintLoops() {
        addQuizType = 1
        // The controller is kept so the test can pause, stop and destroy the quiz itself.
        val c = Robolectric.buildActivity(MathAddQuizActivity::class.java).setup()
        val a = c.get()
        Host.pass(500)
        assertEquals(View.VISIBLE, a.imgSolution.visibility)
        c.pause().stop().destroy()
        // Destroying the quiz shuts its speech engine down.
        assertTrue(shadowOf(a.mTTS).isShutdown)
        // The scale is set after destroy. Unchanged after 4000 ms, it shows that the pulse loop
        // has stopped, and the hint finger stays hidden.
        a.tableA.scaleX = 0.5f
        Host.pass(4000)
        assertEquals(0.5f, a.tableA.scaleX)
        assertEquals(View.GONE, a.imgSolution.visibility)
    }
}
