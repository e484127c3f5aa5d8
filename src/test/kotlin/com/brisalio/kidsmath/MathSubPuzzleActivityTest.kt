/*
 * Drives MathSubPuzzleActivity under Robolectric and checks the drag-and-drop subtraction puzzle,
 * opening the screen either directly or from MainActivity's menu. It covers tokens dragged from
 * the answer buttons onto the one-row grid, wrong drops, lesson stepping, the finish screen and
 * teardown. Every test relies on setUp starting Host and pausing the choreographer first, so
 * animations advance only inside Host.idle or Host.pass. The helpers compute each drop point from
 * live view geometry, so drag and solve work on whatever equation currentList holds. The tests
 * read the activity's public fields (currentList, listCorrect, xStart) to decide which button to
 * drag and where.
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

/** Subtract puzzle: drag each token of the subtraction onto its slot in the one-row grid. */
@RunWith(RobolectricTestRunner::class)
class MathSubPuzzleActivityTest {
    /**
     * The screen under test, set by open or by a test that builds it itself; every view helper
     * below reads it, so they may run only after one of those.
     */
    private lateinit var a: MathSubPuzzleActivity

    @Before
    fun setUp() {
        // Runs before each test, ahead of any activity build; the asserts later read the sound
        // names Host records in Host.sounds.
        Host.start()
        // Frames come only when the test advances the clock: the screen's pulse and hint loops
        // never end, so free-running frames would keep idling forever.
        ShadowChoreographer.setPaused(true)
    }

    private fun open() {
        compareType = 3 // as MainActivity sets it before it starts this screen
        // setup() takes the activity through create, start and resume; the idle after it lets the
        // first layout settle so cells and buttons have sizes before target reads them.
        a = Robolectric.buildActivity(MathSubPuzzleActivity::class.java).setup().get()
        Host.idle(500)
    }

    private fun v(id: Int): View = a.findViewById(id)!!
    private fun b(id: Int): Button = a.findViewById(id)!!
    /**
     * The five buttons that can hold tokens, in no slot order; btnAnswerD is left out because it
     * holds none.
     */
    private val answers get() = listOf(R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC, R.id.btnAnswerE, R.id.btnAnswerF).map { b(it) }
    /**
     * Returns the first still-visible button whose text equals the token. Placed buttons are GONE,
     * so with duplicates such as the two "1"s in 2 - 1 = 1 it returns the unused one, and first
     * throws NoSuchElementException when none is left.
     */
    private fun holding(token: String) = answers.first { it.visibility == View.VISIBLE && it.text.toString() == token }
    private fun cell(slot: Int): View = a.findViewById<GridView>(R.id.gridView)!!.getChildAt(slot)
    /**
     * Only a fully opaque lblTitle counts, so a cell whose fade is still running reads as not
     * revealed.
     */
    private fun revealed(slot: Int) = cell(slot).findViewById<TextView>(R.id.lblTitle)!!.alpha == 1f
    private fun label(id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    /** Where the floating copy's top-left goes so that its centre lands on grid cell [slot]. */
    private fun target(slot: Int): Pair<Float, Float> {
        val c = cell(slot)
        // Adds the viewTable, gridView and cell offsets, takes the cell centre and subtracts half
        // of imgMove's size: cell left 100 and width 80 with imgMove width 60 give 100 + 40 - 30 =
        // 110, plus the two parent lefts.
        val x = v(R.id.viewTable).left + v(R.id.gridView).left + c.left + c.width / 2f - b(R.id.imgMove).width / 2f
        val y = v(R.id.viewTable).top + v(R.id.gridView).top + c.top + c.height / 2f - b(R.id.imgMove).height / 2f
        return Pair(x, y)
    }

    private fun drag(btn: Button, slot: Int) {
        // The MOVE below is measured from a.xStart and a.yStart, read only after this DOWN and the
        // frame that follows it.
        Host.touch(btn, MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.idle(20) // a frame lays out the copy, as during a real drag
        val (x, y) = target(slot)
        // Touch coordinates are relative to the button, so the move is the target minus the copy's
        // start plus half the button width: target x 300, xStart 120 and width 80 give 300 - 120 +
        // 40 = 220.
        val ex = x - a.xStart + btn.width / 2
        val ey = y - a.yStart + btn.width / 2
        Host.touch(btn, MotionEvent.ACTION_MOVE, ex, ey)
        Host.touch(btn, MotionEvent.ACTION_UP, ex, ey)
        // Lets the slide-back or the reveal finish before the caller asserts.
        Host.idle(300)
    }

    private fun solve() {
        // Drags slot by slot in order and looks each token up by text, so repeated tokens still
        // find a visible button.
        for (slot in a.currentList.indices) drag(holding(a.currentList[slot]), slot)
    }

    @Test
    fun firstEquationFromTheMenuIsSolvedByDraggingEachToken() {
        // Goes through the real menu so the test covers the intent and the compareType the menu
        // sets, which open only imitates.
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle(3000)
        menu.findViewById<View>(R.id.btnSubPuzzle)!!.performClick()
        Host.idle(1000)
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MathSubPuzzleActivity::class.java.name, intent.component!!.className)
        assertEquals(3, compareType)
        a = Robolectric.buildActivity(MathSubPuzzleActivity::class.java, intent).setup().get()
        Host.idle(500)

        // The first lesson is fixed at 2 - 1 = 1, lesson 1 of 33, and the sorted comparison checks
        // that the five buttons hold exactly those tokens in some order.
        assertEquals(listOf("2", "-", "1", "=", "1"), a.currentList)
        assertEquals("1/33", label(R.id.lblLession))
        assertEquals(a.currentList.sorted(), answers.map { it.text.toString() }.sorted())
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)

        // D holds no token: its drop fails, the copy slides back and D comes back.
        val d = b(R.id.btnAnswerD)
        drag(d, 0)
        assertEquals("fail", Host.sounds.last())
        assertEquals(View.VISIBLE, d.visibility)
        assertEquals(View.GONE, v(R.id.imgMove).visibility)
        // After its slide-back the copy must sit at xStart, within half a pixel.
        assertEquals(a.xStart, v(R.id.imgMove).x, 0.5f)
        assertEquals(R.drawable.bg_btn_3, shadowOf(d.background).createdFromResId)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility) // the first touch ends the hint

        // A placed token stays hidden: a finger dragging from its place onto its slot again
        // reaches no button, so it can't fill the list early.
        val two = holding("2")
        drag(two, 0)
        assertEquals("z_correct", Host.sounds.last())
        assertTrue(revealed(0))
        assertEquals(View.GONE, two.visibility)
        val at = IntArray(2)
        two.getLocationInWindow(at)
        val (x, y) = target(0)
        // Touches go to the decor view at the hidden button's window location, so dispatch reaches
        // only what is visible there; listCorrect staying at one entry shows no second drop
        // landed.
        Host.touch(a.window.decorView, MotionEvent.ACTION_DOWN, at[0] + 10f, at[1] + 10f)
        Host.touch(a.window.decorView, MotionEvent.ACTION_MOVE, x + 30, y + 30)
        Host.touch(a.window.decorView, MotionEvent.ACTION_UP, x + 30, y + 30)
        Host.idle(300)
        assertEquals(listOf("2"), a.listCorrect)
        assertEquals(View.GONE, two.visibility)

        for (slot in 1..4) {
            val token = holding(a.currentList[slot])
            drag(token, slot)
            assertEquals("z_correct", Host.sounds.last())
            assertTrue("slot $slot revealed", revealed(slot))
            assertEquals(View.GONE, token.visibility)
            // btnNext stays hidden until the fifth token, slot 4, completes the equation.
            assertEquals(if (slot < 4) View.GONE else View.VISIBLE, v(R.id.btnNext).visibility)
        }
        Host.idle(500)
        // The sentence starts with a space and is both shown and spoken; the content view gaining
        // extra children shows the star bursts were added.
        assertEquals(" 2 subtract 1 equals 1", label(R.id.lblResult))
        assertEquals(" 2 subtract 1 equals 1", shadowOf(a.mTTS).lastSpokenText)
        assertEquals(1f, v(R.id.viewResult).alpha)
        assertTrue("star bursts", a.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 1)
    }

    @Test
    fun nextAndTheLastLessonFinishWithTheInterstitialAndRestart() {
        open()
        solve()
        b(R.id.btnNext).performClick()
        Host.idle(700)
        // Next opens the second lesson, 1 - 1 = 0, with every button back and no cell revealed.
        assertEquals(listOf("1", "-", "1", "=", "0"), a.currentList)
        assertEquals("2/33", label(R.id.lblLession))
        assertTrue(answers.all { it.visibility == View.VISIBLE })
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        assertFalse((0..4).any { revealed(it) })
        // Equal tokens match by text: either "1" button fits either "1" slot.
        drag(holding("1"), 2)
        assertTrue(revealed(2))

        // Setting currentLession to two below the size makes the next Next open the last lesson,
        // 33/33, without solving the ones in between.
        a.currentLession = a.listAllNumber.size - 2
        b(R.id.btnNext).performClick()
        Host.idle(700)
        assertEquals("33/33", label(R.id.lblLession))
        // The ad is loaded before the last lesson and no longer loaded after the finish, which
        // shows it was used then.
        assertTrue(a.mInterstitialAd!!.isLoaded)
        solve()
        assertEquals(View.VISIBLE, b(R.id.btnBackHome).visibility)
        assertEquals(View.VISIBLE, b(R.id.btnRestart).visibility)
        assertEquals(View.GONE, b(R.id.btnNext).visibility)
        assertEquals(View.GONE, v(R.id.gridView).visibility)
        // The long idle lets the finish fade in and the firework sounds play; exactly four
        // "fireword" sounds are expected.
        Host.idle(3000)
        assertEquals(1f, v(R.id.viewFinish).alpha)
        assertEquals(4, Host.sounds.count { it == "fireword" })
        assertEquals("You have completed the lesson", shadowOf(a.mTTS).lastSpokenText)
        assertFalse("interstitial shown", a.mInterstitialAd!!.isLoaded)

        // Restart returns to lesson 1 and undoes the finish layout: grid shown, Restart hidden,
        // all buttons back.
        b(R.id.btnRestart).performClick()
        Host.idle(700)
        assertEquals("1/33", label(R.id.lblLession))
        assertEquals(View.VISIBLE, v(R.id.gridView).visibility)
        assertEquals(View.GONE, b(R.id.btnRestart).visibility)
        assertTrue(answers.all { it.visibility == View.VISIBLE })
    }

    @Test
    fun wrongDropsBringEveryButtonBackWithItsOwnLook() {
        open()
        // Each token button has its own background drawable, and a failed drop must bring the
        // button back with that drawable rather than another one's. Here C uses bg_btn_4, while
        // D's bg_btn_3 is checked in the first test.
        val looks = mapOf(R.id.btnAnswerA to R.drawable.bg_btn_1, R.id.btnAnswerB to R.drawable.bg_btn_2,
            R.id.btnAnswerC to R.drawable.bg_btn_4, R.id.btnAnswerE to R.drawable.bg_btn_5, R.id.btnAnswerF to R.drawable.bg_btn_6)
        for ((id, look) in looks) {
            val btn = b(id)
            // Picks the first slot whose token differs from the button's text, so even a duplicate
            // "1" is given a slot it cannot fill.
            val wrongSlot = a.currentList.indices.first { a.currentList[it] != btn.text.toString() }
            drag(btn, wrongSlot)
            assertEquals(View.VISIBLE, btn.visibility)
            assertEquals(look, shadowOf(btn.background).createdFromResId)
        }
        assertEquals(5, Host.sounds.count { it == "fail" })
        // A plain tap reads the token aloud and is no drop.
        val f = b(R.id.btnAnswerF)
        // DOWN and UP at the same point with no MOVE is a tap: no fail sound, and TTS speaks
        // getTextFromSymboy of the token.
        Host.touch(f, MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.touch(f, MotionEvent.ACTION_UP, 10f, 10f)
        Host.idle(300)
        assertEquals(5, Host.sounds.count { it == "fail" })
        assertEquals(getTextFromSymboy(f.text.toString()), shadowOf(a.mTTS).lastSpokenText)
        assertTrue(a.listCorrect.isEmpty())

        // Each slot takes its own token whatever the order; the last one completes the equation.
        for (slot in listOf(4, 1, 3, 0, 2)) drag(holding(a.currentList[slot]), slot)
        // listIndexCorrect keeps slots in the order they were filled, not sorted.
        assertEquals(listOf(4, 1, 3, 0, 2), a.listIndexCorrect)
        assertEquals(View.VISIBLE, b(R.id.btnNext).visibility)
    }

    @Test
    fun leavingTheScreenShutsTheSpeechEngineAndStopsThePulseAndHintLoops() {
        compareType = 3
        val controller = Robolectric.buildActivity(MathSubPuzzleActivity::class.java).setup()
        a = controller.get()
        // Advances the clock so the pulse and hint loops are already running when the screen is
        // torn down.
        Host.pass(500)
        controller.pause().stop().destroy()
        assertTrue(shadowOf(a.mTTS).isShutdown)
        Host.pass(1400) // the hint's move and a pulse already started run out
        // Values set by hand after teardown: had either loop survived, the later pass would
        // overwrite them, so unchanged values show both stopped.
        v(R.id.btnAnswer).scaleX = 0.5f
        v(R.id.imgSolution).x = -1f
        Host.pass(4000)
        assertEquals(0.5f, v(R.id.btnAnswer).scaleX)
        assertEquals(-1f, v(R.id.imgSolution).x)
    }

    @Test
    fun theHintFingerStartsAtTheFirstTokenAndLoopsUntilTheFirstTouch() {
        open()
        // showSolution puts imgSolution on the button holding currentList[0], in the table's
        // frame: viewTable.left plus the button's x, and viewTable.top plus viewAnswer.top plus
        // its y.
        a.showSolution()
        val first = answers.first { it.text.toString() == a.currentList[0] }
        assertEquals(v(R.id.viewTable).left + first.x, v(R.id.imgSolution).x)
        assertEquals(v(R.id.viewTable).top + v(R.id.viewAnswer).top + first.y, v(R.id.imgSolution).y)
        // Still visible after a long idle, so the hint loops rather than running once.
        Host.idle(4000)
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)
        // A plain tap on D counts as the first touch: the hint hides and solutionSubPuzz drops to
        // 0.
        Host.touch(b(R.id.btnAnswerD), MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.touch(b(R.id.btnAnswerD), MotionEvent.ACTION_UP, 10f, 10f)
        Host.idle(3000)
        assertEquals(0, solutionSubPuzz)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)
    }
}
