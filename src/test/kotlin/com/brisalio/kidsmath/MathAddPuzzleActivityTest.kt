/*
 * Tests the add-puzzle screen through Robolectric with the frame clock held. Each equation is a
 * list of five tokens in currentList, such as ["1", "+", "2", "=", "3"], shown as the five cells
 * of a one-row grid. The tokens are shuffled onto buttons A, B, C, E and F, while D holds none.
 * drag presses a button, lets a frame lay out the floating copy, and then moves the finger so the
 * copy's centre lands on a grid cell; revealed reads the cell's label alpha to see whether the
 * drop took. listIndexCorrect records the slots filled, in drop order, and compareType and
 * solutionAddPuzz are top-level state the screen reads and changes.
 */
package com.brisalio.kidsmath

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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

/** Add puzzle: drag each token of the addition onto its slot in the one-row grid. */
@RunWith(RobolectricTestRunner::class)
class MathAddPuzzleActivityTest {
    /**
     * The activity under test. Every helper reads it, so open() or the test body must assign it
     * first.
     */
    private lateinit var a: MathAddPuzzleActivity

    @Before
    fun setUp() {
        Host.start()
        // Frames come only when the test advances the clock: the screen's pulse and hint loops
        // never end, so free-running frames would keep idling forever.
        ShadowChoreographer.setPaused(true)
    }

    private fun open() {
        compareType = 3 // as MainActivity sets it before it starts this screen
        a = Robolectric.buildActivity(MathAddPuzzleActivity::class.java).setup().get()
        Host.idle(500)
    }

    private fun v(id: Int): View = a.findViewById(id)!!
    private fun b(id: Int): Button = a.findViewById(id)!!
    /**
     * A getter, so it always reads the current activity. D is left out because it carries no
     * token.
     */
    private val answers get() = listOf(R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC, R.id.btnAnswerE, R.id.btnAnswerF).map { b(it) }
    /**
     * Returns the first visible button with this text. Filled tokens are hidden, so equal tokens
     * are handed out one at a time.
     */
    private fun holding(token: String) = answers.first { it.visibility == View.VISIBLE && it.text.toString() == token }
    /**
     * The grid has a single row, so the child index equals the slot index in currentList.
     */
    private fun cell(slot: Int): View = a.findViewById<GridView>(R.id.gridView)!!.getChildAt(slot)
    /**
     * A cell shows its token by fading its label to full alpha; any other alpha counts as still
     * hidden.
     */
    private fun revealed(slot: Int) = cell(slot).findViewById<TextView>(R.id.lblTitle)!!.alpha == 1f

    /** Drags [btn] so that the floating copy's centre lands on the centre of grid cell [slot]. */
    private fun drag(btn: Button, slot: Int, move: Boolean = true) {
        Host.touch(btn, MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.idle(20) // a frame lays out the copy, as during a real drag
        val c = cell(slot)
        // The copy's target top-left: the cell's centre in the activity's frame, through
        // viewTable, gridView and the cell, minus half of imgMove's size.
        val x = v(R.id.viewTable).left + v(R.id.gridView).left + c.left + c.width / 2f - b(R.id.imgMove).width / 2f
        val y = v(R.id.viewTable).top + v(R.id.gridView).top + c.top + c.height / 2f - b(R.id.imgMove).height / 2f
        // The finger position is the target shifted by xStart and yStart, which the activity
        // recorded for the copy on the press, plus half the button's width on both axes.
        val ex = x - a.xStart + btn.width / 2
        val ey = y - a.yStart + btn.width / 2
        // Without a MOVE the release counts as a tap, which speaks the token instead of grading
        // it.
        if (move) Host.touch(btn, MotionEvent.ACTION_MOVE, ex, ey)
        Host.touch(btn, MotionEvent.ACTION_UP, ex, ey)
        // 300 ms lets the copy finish landing or sliding back before the next assertion.
        Host.idle(300)
    }

    private fun solve() {
        // Drops each slot's own token in index order. The drop of slot 4 completes the equation.
        for (slot in a.currentList.indices) drag(holding(a.currentList[slot]), slot)
    }

    @Test
    fun firstEquationFromTheMenuIsSolvedByDraggingEachToken() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle(3000)
        menu.findViewById<View>(R.id.btnAddPuzzle)!!.performClick()
        Host.idle(1000)
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MathAddPuzzleActivity::class.java.name, intent.component!!.className)
        // The menu's button sets compareType to 3 before starting this screen.
        assertEquals(3, compareType)
        a = Robolectric.buildActivity(MathAddPuzzleActivity::class.java, intent).setup().get()
        Host.idle(500)

        assertEquals(listOf("1", "+", "2", "=", "3"), a.currentList)
        assertEquals("1/33", a.findViewById<TextView>(R.id.lblLession)!!.text.toString())
        // The five buttons hold exactly the five tokens, in some order.
        assertEquals(a.currentList.sorted(), answers.map { it.text.toString() }.sorted())
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)

        // A wrong drop: fail, nothing revealed, the copy slides back and the token returns.
        val wrong = answers.first { it.text.toString() != "1" }
        drag(wrong, 0)
        assertEquals("fail", Host.sounds.last())
        assertTrue(a.listCorrect.isEmpty())
        assertFalse(revealed(0))
        assertEquals(View.VISIBLE, wrong.visibility)
        assertEquals(View.GONE, v(R.id.imgMove).visibility)
        // The copy slides back to where it started, within half a pixel.
        assertEquals(a.xStart, v(R.id.imgMove).x, 0.5f)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility) // the first touch ends the hint

        for (slot in 0..4) {
            val token = holding(a.currentList[slot])
            drag(token, slot)
            assertEquals("z_correct", Host.sounds.last())
            assertTrue("slot $slot revealed", revealed(slot))
            assertEquals(View.GONE, token.visibility)
            // Next appears only after the fifth slot, index 4, is filled.
            assertEquals(if (slot < 4) View.GONE else View.VISIBLE, v(R.id.btnNext).visibility)
        }
        // The extra 500 ms lets the result panel fade in before its text, speech and alpha are
        // checked.
        Host.idle(500)
        assertEquals(" 1 add 2 equals 3", a.findViewById<TextView>(R.id.lblResult)!!.text.toString())
        assertEquals(" 1 add 2 equals 3", shadowOf(a.mTTS).lastSpokenText)
        assertEquals(1f, v(R.id.viewResult).alpha)
        val content = a.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue("star bursts", content.childCount > 1)
    }

    @Test
    fun nextAndTheLastLessonFinishWithTheInterstitialAndRestart() {
        open()
        solve()
        b(R.id.btnNext).performClick()
        Host.idle(700)
        // The second lesson, 1 + 1 = 2, has two equal tokens.
        assertEquals(listOf("1", "+", "1", "=", "2"), a.currentList)
        assertEquals("2/33", a.findViewById<TextView>(R.id.lblLession)!!.text.toString())
        assertTrue(answers.all { it.visibility == View.VISIBLE })
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        assertFalse((0..4).any { revealed(it) })
        // Equal tokens match by text: the first "1" button fits the second "1" slot.
        drag(holding("1"), 2)
        assertTrue(revealed(2))

        // Next moves one past currentLession, so size - 2 lands on the last equation, "33/33".
        a.currentLession = a.listAllNumber.size - 2
        b(R.id.btnNext).performClick()
        Host.idle(700)
        assertEquals("33/33", a.findViewById<TextView>(R.id.lblLession)!!.text.toString())
        assertTrue(a.mInterstitialAd!!.isLoaded)
        solve()
        assertEquals(View.VISIBLE, b(R.id.btnBackHome).visibility)
        assertEquals(View.VISIBLE, b(R.id.btnRestart).visibility)
        assertEquals(View.GONE, b(R.id.btnNext).visibility)
        // On the last equation the grid is hidden and Back Home and Restart replace Next.
        assertEquals(View.GONE, v(R.id.gridView).visibility)
        Host.idle(3000)
        assertEquals(1f, v(R.id.viewFinish).alpha)
        assertEquals(4, Host.sounds.count { it == "fireword" })
        assertEquals("You have completed the lesson", shadowOf(a.mTTS).lastSpokenText)
        // The interstitial is loaded before the last equation and reads as not loaded once it has
        // been shown.
        assertFalse("interstitial shown", a.mInterstitialAd!!.isLoaded)

        // Restart brings back equation one with the grid and every token visible.
        b(R.id.btnRestart).performClick()
        Host.idle(700)
        assertEquals("1/33", a.findViewById<TextView>(R.id.lblLession)!!.text.toString())
        assertEquals(View.VISIBLE, v(R.id.gridView).visibility)
        assertEquals(View.GONE, b(R.id.btnRestart).visibility)
        assertTrue(answers.all { it.visibility == View.VISIBLE })
    }

    @Test
    fun onlyTheRightTokenDraggedOntoItsOwnSlotCounts() {
        open()
        // The right token on another slot, a drop short of the grid, a plain tap, and D (no token).
        drag(holding("3"), 0)
        assertEquals("fail", Host.sounds.last())
        val three = holding("3")
        // A 2 px move is still a drag, but the copy stays on the answer row and hits no cell, so
        // it fails as well.
        Host.touch(three, MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.touch(three, MotionEvent.ACTION_MOVE, 12f, 12f)
        Host.touch(three, MotionEvent.ACTION_UP, 12f, 12f)
        Host.idle(300)
        assertEquals(2, Host.sounds.count { it == "fail" })
        // A tap speaks the token and adds no second fail.
        drag(holding("2"), 2, move = false)
        assertEquals(2, Host.sounds.count { it == "fail" })
        assertEquals("2", shadowOf(a.mTTS).lastSpokenText)
        // D has no token, so dropping it on slot 4 fails. That makes three fails, and
        // listIndexCorrect is still empty.
        drag(b(R.id.btnAnswerD), 4)
        assertEquals(3, Host.sounds.count { it == "fail" })
        assertTrue(a.listCorrect.isEmpty())
        assertTrue(answers.all { it.visibility == View.VISIBLE } && b(R.id.btnAnswerD).visibility == View.VISIBLE)

        // Each slot takes its own token whatever the order; the last one completes the equation.
        for (slot in listOf(4, 1, 3, 0, 2)) drag(holding(a.currentList[slot]), slot)
        assertEquals(listOf(4, 1, 3, 0, 2), a.listIndexCorrect)
        assertEquals(View.VISIBLE, b(R.id.btnNext).visibility)
    }

    @Test
    fun theHintFingerStartsAtTheFirstTokenAndLoopsUntilTheFirstTouch() {
        open()
        val table = v(R.id.viewTable)
        // Sixty reshuffles make it very likely that the first token lands on E. The finger must
        // start on whichever button holds it.
        var seenE = false
        repeat(60) {
            a.genAnswer()
            a.showSolution()
            val first = answers.first { it.text.toString() == a.currentList[0] }
            seenE = seenE || first.id == R.id.btnAnswerE
            // The finger is placed in viewTable's frame; the buttons sit inside viewAnswer, so
            // only y adds viewAnswer.top.
            assertEquals(table.left + first.x, v(R.id.imgSolution).x)
            assertEquals(table.top + v(R.id.viewAnswer).top + first.y, v(R.id.imgSolution).y)
        }
        assertTrue(seenE)

        Host.idle(4000)
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)
        // One press and release on any button sets solutionAddPuzz to 0 and hides the finger for
        // good.
        Host.touch(b(R.id.btnAnswerA), MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.touch(b(R.id.btnAnswerA), MotionEvent.ACTION_UP, 10f, 10f)
        Host.idle(3000)
        assertEquals(0, solutionAddPuzz)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)
    }

    @Test
    fun aFilledSlotTakesNoSecondDropOfTheSameToken() {
        open()
        // Next moves to "1 + 1 = 2", where two buttons carry the same token.
        b(R.id.btnNext).performClick()
        Host.idle(700)
        assertEquals(listOf("1", "+", "1", "=", "2"), a.currentList)
        drag(holding("1"), 0)
        // Slot 0 is already filled, so the second "1" fails and listIndexCorrect stays [0].
        drag(holding("1"), 0)
        assertEquals("fail", Host.sounds.last())
        assertEquals(listOf(0), a.listIndexCorrect)
        for (slot in 1..4) drag(holding(a.currentList[slot]), slot)
        assertEquals(listOf(0, 1, 2, 3, 4), a.listIndexCorrect)
        assertEquals(View.VISIBLE, b(R.id.btnNext).visibility)
    }

    @Test
    fun leavingTheScreenShutsTheSpeechEngineAndStopsThePulseAndHintLoops() {
        compareType = 3
        val c = Robolectric.buildActivity(MathAddPuzzleActivity::class.java).setup()
        a = c.get()
        Host.pass(500)
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)
        c.pause().stop().destroy()
        // Destroying the activity shuts down its speech engine, which Robolectric's shadow
        // reports.
        assertTrue(shadowOf(a.mTTS).isShutdown)
        // The scale is set after destroy. Unchanged after 4000 ms, it shows that the pulse loop
        // has stopped.
        v(R.id.btnQuestionQ).scaleX = 0.5f
        Host.pass(4000)
        assertEquals(0.5f, v(R.id.btnQuestionQ).scaleX)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)
    }
}
