/*
 * Exercises the comparison lessons under Robolectric by walking the real navigation path. openMenu
 * taps the compare button on MainActivity and builds MathCompareMainActivity from the intent it
 * started. openQuiz does the same from a menu button into MathCompareActivity. Host supplies the
 * drags, touches, clock steps and the list of sound names that were played, and Robolectric's
 * TextToSpeech shadow records every spoken line. compareType and countAds are top-level values
 * that carry state from the menu to the quiz, so a test that builds the quiz without the menu has
 * to set compareType itself.
 */
package com.brisalio.kidsmath

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class MathCompareActivityTest {

    @Before
    fun setUp() {
        Host.start()
        // Frames run only as the clock advances: the hint finger loops for ever, and an unpaused
        // Choreographer would advance the clock inside every idle without end.
        ShadowChoreographer.setPaused(true)
    }

    private fun MathCompareActivity.button(id: Int) = findViewById<Button>(id)
    private fun MathCompareActivity.answers() =
        listOf(R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC).map { button(it) }
    /**
     * single fails the test when no answer button, or more than one, carries the text, so a
     * duplicated label on A, B or C shows up here instead of hiding behind the first match.
     */
    private fun MathCompareActivity.labelled(text: String) = answers().single { it.text.toString() == text }
    private fun MathCompareActivity.cell(i: Int): View = findViewById<GridView>(R.id.gridView).getChildAt(i)
    private fun MathCompareActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads the speech the activity's TextToSpeech instance recorded, so assertions can check both
     * the last line and any line spoken earlier.
     */
    private fun MathCompareActivity.spoken() = shadowOf(mTTS).spokenTextList

    /** Drops each number of the current type-3/4 question on its slot (cells 0, 2, 4). */
    private fun solve(quiz: MathCompareActivity) {
        // ansCorrect holds the numbers in board order joined by underscores, for example
        // "19_20_21". Slot 0, 1 and 2 therefore map to cells 0, 2 and 4, stepping over the symbol
        // cells between the numbers.
        for ((slot, number) in quiz.ansCorrect.split("_").withIndex()) {
            Host.drag(quiz.labelled(number), quiz.cell(2 * slot))
            // Each number's button is looked up by its label only after the previous drop has been
            // given 250 ms, so a copy still in flight is not mistaken for a button.
            Host.pass(250)
        }
    }

    private fun openMenu(): MathCompareMainActivity {
        // setup() carries MainActivity through create, start and resume, as a launch on a device
        // would.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<Button>(R.id.btnCompare).performClick()
        // The started intent is read only after 600 ms, giving the tap's launch time to happen;
        // reading it at once could find no intent.
        Host.pass(600)
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(MathCompareMainActivity::class.java.name, intent.component!!.className)
        // Pausing MainActivity before the menu is built mirrors the order in which a real launch
        // hands over the screen.
        main.pause()
        return Robolectric.buildActivity(MathCompareMainActivity::class.java, intent).setup().get()
    }

    private fun openQuiz(menu: MathCompareMainActivity, button: Int): MathCompareActivity {
        menu.findViewById<Button>(button).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        // Asserting the component's class name checks that the tapped button opens the quiz screen
        // and not some other activity.
        assertEquals(MathCompareActivity::class.java.name, intent.component!!.className)
        val quiz = Robolectric.buildActivity(MathCompareActivity::class.java, intent).setup().get()
        // The 400 ms pass lets the first question and its hint appear before the caller inspects
        // the screen.
        Host.pass(400)
        return quiz
    }

    @Test
    fun menuOpensEachTypeWithItsCompareType() {
        val menu = openMenu()
        // The loader overlay starts hidden and shows only while a quiz is being opened.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.viewLoader).visibility)
        val buttons = listOf(R.id.btnCompare1, R.id.btnCompare2, R.id.btnCompare3, R.id.btnCompare4)
        for ((i, id) in buttons.withIndex()) {
            // The first tap (countAds 0) shows the interstitial, which opens the quiz as it closes;
            // the others open it at once.
            menu.findViewById<Button>(id).performClick()
            // compareType takes the button's 1-based position and countAds grows by one per tap.
            // After the fourth button, for example, both equal 4.
            assertEquals(i + 1, compareType)
            assertEquals(i + 1, countAds)
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.viewLoader).visibility)
            val intent = shadowOf(menu).nextStartedActivity
            assertEquals(MathCompareActivity::class.java.name, intent.component!!.className)
            // After 1100 ms the loader is hidden again and the tapped button's alpha is back at 1,
            // so any press animation has finished.
            Host.pass(1100)
            assertEquals(View.GONE, menu.findViewById<View>(R.id.viewLoader).visibility)
            assertEquals(1f, menu.findViewById<View>(id).alpha)
        }
        // Home finishes the menu itself rather than starting another screen.
        menu.findViewById<Button>(R.id.btnHome).performClick()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun typeOneDragTheSymbolOntoTheBoard() {
        val quiz = openQuiz(openMenu(), R.id.btnCompare1)
        // The label reads current question over total: type 1 has 36 questions.
        assertEquals("1/36", quiz.text(R.id.lblLession))
        assertEquals(View.VISIBLE, quiz.button(R.id.imgSolution).visibility)
        assertEquals(listOf("29", ">", "26"), quiz.currentList)
        assertEquals(setOf("<", "=", ">"), quiz.answers().map { it.text.toString() }.toSet())
        // indexIDAnswer indexes the A, B, C buttons and points at the one holding the correct
        // symbol, here ">".
        assertEquals(">", quiz.answers()[quiz.indexIDAnswer].text.toString())

        // A wrong symbol on the board: fail, and the button comes back.
        val wrong = quiz.labelled("<")
        // Cell 1 is the symbol cell between the two numbers, and it is the only drop target in
        // type 1.
        Host.drag(wrong, quiz.cell(1))
        assertTrue(Host.sounds.contains("fail"))
        Host.pass(250)
        // The first press also ends the hint, so imgSolution is gone. imgMove, the copy that
        // followed the finger, is hidden again, and the failed button is visible once more.
        assertEquals(View.GONE, quiz.button(R.id.imgSolution).visibility)
        assertEquals(View.VISIBLE, wrong.visibility)
        assertEquals(View.GONE, quiz.button(R.id.imgMove).visibility)
        assertEquals(View.GONE, quiz.button(R.id.btnNext).visibility)

        Host.drag(quiz.labelled(">"), quiz.cell(1))
        Host.pass(600)
        assertTrue(Host.sounds.contains("z_correct"))
        // The result sentence begins with a space and is both shown and spoken.
        assertEquals(" 29 greater than 26", quiz.text(R.id.lblResult))
        assertTrue(quiz.spoken().contains(" 29 greater than 26"))
        assertEquals(1f, quiz.findViewById<View>(R.id.viewResult).alpha)
        assertEquals(View.VISIBLE, quiz.button(R.id.btnNext).visibility)
        // Once the question is solved, all answer buttons hide so nothing more can be dropped.
        quiz.answers().forEach { assertEquals(View.GONE, it.visibility) }

        quiz.button(R.id.btnNext).performClick()
        // The 700 ms pass covers the move to the next question, which restores the buttons.
        Host.pass(700)
        assertEquals("2/36", quiz.text(R.id.lblLession))
        assertEquals(listOf("21", ">", "15"), quiz.currentList)
        quiz.answers().forEach { assertEquals(View.VISIBLE, it.visibility) }
    }

    @Test
    fun typeThreePlaceTheThreeNumbersInTheirSlots() {
        val quiz = openQuiz(openMenu(), R.id.btnCompare3)
        assertEquals("1/19", quiz.text(R.id.lblLession))
        assertEquals(listOf("19", "<", "20", "<", "21"), quiz.currentList)
        // The hint starts at the button holding 19, so indexIDAnswer follows the first slot's
        // number rather than the whole answer string.
        assertEquals(1, quiz.indexIDAnswer) // the hint starts at the button holding "19"
        val grid = quiz.findViewById<GridView>(R.id.gridView)
        fun shown(i: Int) = (grid.getChildAt(i).findViewById<TextView>(R.id.lblTitle)).text.toString()
        // Number cells show "?" until their number is placed, while the symbol cells show their
        // symbol from the start.
        assertEquals(listOf("?", "<", "?", "<", "?"), (0..4).map { shown(it) })

        // 20 in the first slot is wrong: fail, and it comes back.
        val twenty = quiz.labelled("20")
        Host.drag(twenty, quiz.cell(0))
        assertTrue(Host.sounds.contains("fail"))
        Host.pass(250)
        assertEquals(View.VISIBLE, twenty.visibility)

        // 19 in the first slot: right, shown on the board; the button stays gone, so 19 can't be
        // placed twice.
        val nineteen = quiz.labelled("19")
        Host.drag(nineteen, quiz.cell(0))
        Host.pass(250)
        assertTrue(Host.sounds.contains("z_correct"))
        assertEquals("Great", quiz.text(R.id.lblResult))
        // listCorrect gathers the placed numbers as ints in slot order, so after the first drop it
        // holds only 19.
        assertEquals(listOf(19), quiz.listCorrect)
        assertEquals(View.GONE, nineteen.visibility)
        assertEquals(View.GONE, quiz.button(R.id.imgMove).visibility)
        assertEquals(listOf("19", "<", "?", "<", "?"), (0..4).map { shown(it) })
        assertEquals(View.GONE, quiz.button(R.id.btnNext).visibility)

        Host.drag(twenty, quiz.cell(2))
        Host.pass(250)
        Host.drag(quiz.labelled("21"), quiz.cell(4))
        Host.pass(600)
        assertEquals(listOf(19, 20, 21), quiz.listCorrect)
        assertEquals(listOf("19", "<", "20", "<", "21"), (0..4).map { shown(it) })
        assertEquals(View.VISIBLE, quiz.button(R.id.btnNext).visibility)
        assertEquals(1f, quiz.findViewById<View>(R.id.viewResult).alpha)
        quiz.answers().forEach { assertEquals(View.GONE, it.visibility) }

        quiz.button(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("2/19", quiz.text(R.id.lblLession))
        // Moving to the next question empties listCorrect.
        assertEquals(emptyList<Int>(), quiz.listCorrect)
        // Question 4 (9 < 11 < 19) follows 3 < 7 < 9: its 9 is not shown as placed.
        for (q in 2..3) {
            // Solves questions 2 and 3 in turn, leaving question 4 on screen.
            solve(quiz)
            quiz.button(R.id.btnNext).performClick()
            Host.pass(700)
        }
        assertEquals("4/19", quiz.text(R.id.lblLession))
        assertEquals(listOf("?", "<", "?", "<", "?"), (0..4).map { shown(it) })
    }

    @Test
    fun typeFourOpensAndTakesItsOrder() {
        val quiz = openQuiz(openMenu(), R.id.btnCompare4)
        assertEquals("1/19", quiz.text(R.id.lblLession))
        assertEquals(listOf("21", ">", "20", ">", "19"), quiz.currentList)
        assertEquals(0, quiz.indexIDAnswer)
        // solve drops 21, 20 and 19 on cells 0, 2 and 4, which type 4 accepts in descending order.
        solve(quiz)
        Host.pass(600)
        assertFalse(Host.sounds.contains("fail"))
        assertEquals(listOf(21, 20, 19), quiz.listCorrect)
        assertEquals(View.VISIBLE, quiz.button(R.id.btnNext).visibility)
        // Every type-4 row is three distinct whole numbers in descending order, on the three buttons.
        for (row in quiz.listAllNumber) {
            // compareAnswer carries the three numbers in board order, for example "21_20_19".
            val order = row.compareAnswer.split("_").map { it.toInt() }
            assertEquals(listOf(order[0].toString(), ">", order[1].toString(), ">", order[2].toString()), row.listQuestion.toList())
            assertEquals(order.sortedDescending(), order)
            assertEquals(3, order.toSet().size)
            assertEquals(order.toSet(), row.listAnswer.map { it.toInt() }.toSet())
        }
    }

    @Test
    fun dropZonesTapsAndTheLastQuestion() {
        val menu = Robolectric.buildActivity(MathCompareMainActivity::class.java).setup().get()
        // at() sets xLast and yLast to the view's window position plus an offset, then calls
        // checkPosition. The returned PositionData's check says whether a drop there hits a zone,
        // and its index says which slot the drop lands in.
        fun MathCompareActivity.at(v: View, dx: Int = 0, dy: Int = 0): MathCompareActivity.PositionData {
            val p = IntArray(2).also { v.getLocationInWindow(it) }
            xLast = (p[0] + dx).toFloat(); yLast = (p[1] + dy).toFloat(); return checkPosition()
        }
        // Type 1/2: one zone in the middle of the board.
        val one = openQuiz(menu, R.id.btnCompare1)
        assertTrue(one.at(one.cell(1)).check)
        // Cell 0 shifted 10 px left, or cell 1 shifted 200 px down, lies outside the single type-1
        // zone.
        assertFalse(one.at(one.cell(0), dx = -10).check)
        assertFalse(one.at(one.cell(1), dy = 200).check)
        // A tap speaks the symbol in words and plays no sound; a tap on a cell speaks the cell.
        val sign = one.labelled(">")
        Host.touch(sign, MotionEvent.ACTION_DOWN, 5f, 5f)
        Host.touch(sign, MotionEvent.ACTION_UP, 5f, 5f)
        assertEquals("greater than", one.spoken().last())
        assertFalse(Host.sounds.contains("fail") || Host.sounds.contains("z_correct"))
        // performItemClick on cell 0 speaks that cell's content, here the first number, 29.
        one.findViewById<GridView>(R.id.gridView).performItemClick(one.cell(0), 0, 0)
        assertEquals("29", one.spoken().last())
        Host.pass(100)
        // The right symbol dropped off the board fails.
        Host.drag(sign, one.button(R.id.btnAnswerD))
        assertTrue(Host.sounds.contains("fail"))
        Host.pass(250)
        assertEquals(View.VISIBLE, sign.visibility)

        // The last question: finish overlay, Back home and Restart, then Restart wraps.
        for (q in 1 until one.listAllNumber.size) {
            // The loop runs for questions 1 to 35, answering each one and moving on, which leaves
            // question 36 showing.
            Host.drag(one.labelled(one.ansCorrect), one.cell(1))
            one.button(R.id.btnNext).performClick()
            Host.pass(700)
        }
        assertEquals("36/36", one.text(R.id.lblLession))
        Host.drag(one.labelled(one.ansCorrect), one.cell(1))
        // The 1100 ms pass lets the finish overlay fade fully in before its alpha is checked.
        Host.pass(1100)
        assertEquals(View.VISIBLE, one.button(R.id.btnBackHome).visibility)
        assertEquals(View.VISIBLE, one.button(R.id.btnRestart).visibility)
        assertEquals(View.GONE, one.button(R.id.btnNext).visibility)
        assertEquals(1f, one.findViewById<View>(R.id.viewFinish).alpha)
        assertEquals("You have completed the lesson", one.spoken().last())
        // The interstitial is no longer loaded once the finish sequence has shown it.
        assertFalse(one.mInterstitialAd!!.isLoaded) // shown
        one.button(R.id.btnRestart).performClick()
        Host.pass(700)
        // Restart wraps back to question 1 and hides the finish overlay.
        assertEquals("1/36", one.text(R.id.lblLession))
        assertEquals(0f, one.findViewById<View>(R.id.viewFinish).alpha)

        // Type 3/4: three slots, each taking the left, middle or right third of the board.
        val three = openQuiz(menu, R.id.btnCompare3)
        // In type 3 the slot cells 0, 2 and 4 report zone indexes 0, 1 and 2.
        assertEquals(listOf(0, 1, 2), listOf(0, 2, 4).map { three.at(three.cell(it)).index })
        assertTrue(listOf(0, 2, 4).all { three.at(three.cell(it)).check })
        assertFalse(three.at(three.cell(2), dy = 200).check)
    }

    @Test
    fun leavingTheScreenShutsTheSpeechEngineAndStopsItsLoops() {
        // No menu runs in this test, so compareType is set by hand to choose type 1.
        compareType = 1
        val screen = Robolectric.buildActivity(MathCompareActivity::class.java).setup()
        val a = screen.get()
        Host.pass(500)
        val hint = a.button(R.id.imgSolution)
        assertEquals(View.VISIBLE, hint.visibility)
        // The full pause, stop and destroy sequence is what shuts the speech engine down.
        screen.pause().stop().destroy()
        assertTrue(shadowOf(a.mTTS).isShutdown)

        // The hint loop's next tick hides the finger instead of moving it again.
        Host.pass(1400)
        assertEquals(View.GONE, hint.visibility)
        // The 3 s pulse cycle would pulse imgCircleA again, resetting its scale.
        val pulsed = a.findViewById<View>(R.id.imgCircleA)
        pulsed.scaleX = 0.5f
        // 3500 ms spans a whole 3 s pulse cycle, so an unchanged scale shows that the cycle
        // stopped.
        Host.pass(3500)
        assertEquals(0.5f, pulsed.scaleX)
    }
}
