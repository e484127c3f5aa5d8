/*
 * Tests the add-fun screen, where children drag numbers into three slots, through Robolectric with
 * the frame clock paused. Each test moves time forward through Host and then checks the views, the
 * last sound in Host.sounds and the last text given to the speech engine. A test opens the screen
 * in one of two ways: directly after setting addQuizType as the menu does, or through
 * MainActivity's button and the intent it starts. drag turns a slot's position into a finger
 * gesture on an answer button, and solve uses it to fill the slots from the activity's currentList
 * and currentNumberObj. Some checks rely on top-level state such as addQuizType and
 * solutionAddFun, which lives on after the activity is gone.
 */
package com.brisalio.kidsmath

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Add fun: a picture word problem; drag the two numbers and the sum onto the three slots. */
@RunWith(RobolectricTestRunner::class)
class MathAddFunActivityTest {
    /**
     * The activity under test. Every helper below reads it, so open() or the test body must assign
     * it before any helper is called.
     */
    private lateinit var a: MathAddFunActivity

    @Before
    fun setUp() {
        Host.start()
        // Frames come only when the test advances the clock: the pulse and hint loops never end.
        ShadowChoreographer.setPaused(true)
    }

    private fun open() {
        addQuizType = 1 // as MainActivity sets it before it starts this screen
        // setup() runs create, start and resume. The 500 ms that follow let the opening layout and
        // animations settle before any view is measured.
        a = Robolectric.buildActivity(MathAddFunActivity::class.java).setup().get()
        Host.pass(500)
    }

    private fun v(id: Int): View = a.findViewById(id)!!
    private fun text(id: Int) = a.findViewById<TextView>(id)!!.text.toString()
    /**
     * This is a getter rather than a stored list, so each read finds the buttons of the current
     * activity after open() replaces a. btnAnswerD is left out because it holds no number.
     */
    private val answers get() = listOf(R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC).map { a.findViewById<Button>(it)!! }
    /**
     * Finds the first visible button showing n. A button becomes GONE once it is dropped
     * correctly, so with equal operands such as 5 and 5 a second call finds the other button.
     */
    private fun holding(n: String) = answers.first { it.visibility == View.VISIBLE && it.text.toString() == n }
    /**
     * The order is first operand, second operand, sum. Their indexes 0, 1 and 2 are what
     * listCorrect records; dropping the sum first, then the right operand, then the left one gives
     * [2, 1, 0].
     */
    private val slots = listOf(R.id.btnResult1, R.id.btnResult2, R.id.btnAnswer)
    /**
     * Robolectric's text-to-speech shadow keeps the last utterance, so this reads what the screen
     * last said aloud.
     */
    private fun spoken() = shadowOf(a.mTTS).lastSpokenText

    /** Drags [btn] with the finger from its centre to the centre of [slot], where the layout puts it. */
    private fun drag(btn: View, slot: Int, move: Boolean = true) {
        val table = v(R.id.viewTable)
        val s = v(slot)
        // The slot and the button sit in different containers inside viewTable, so both are
        // brought to viewTable's frame. table.left appears on both sides and cancels. The result
        // is the slot centre measured from the button's own top-left, which is the frame of the
        // MotionEvent coordinates.
        val ex = table.left + s.left + s.width / 2f - (table.left + v(R.id.viewAnswer).left + btn.left)
        val ey = table.top + s.top + s.height / 2f - (table.top + v(R.id.viewAnswer).top + btn.top)
        // The press lands on the button's own centre, so the floating copy starts centred under
        // the finger.
        Host.touch(btn, MotionEvent.ACTION_DOWN, btn.width / 2f, btn.height / 2f)
        if (move) Host.touch(btn, MotionEvent.ACTION_MOVE, ex, ey)
        // With move false there is no MOVE, and UP comes at the press point. The tests expect the
        // screen to treat this as a tap: it speaks the number and plays no fail sound.
        Host.touch(btn, MotionEvent.ACTION_UP, if (move) ex else btn.width / 2f, if (move) ey else btn.height / 2f)
        // 300 ms lets the floating copy finish landing or sliding back before the next drag or
        // assertion.
        Host.pass(300)
    }

    private fun solve() {
        // currentList is [first operand, "+", second operand], so first() and last() are the
        // operands. compareAnswer is the sum; for lesson one that is 2, 8 and then 10.
        val q = a.currentList
        drag(holding(q.first()), R.id.btnResult1)
        drag(holding(q.last()), R.id.btnResult2)
        drag(holding(a.currentNumberObj!!.compareAnswer), R.id.btnAnswer)
    }

    @Test
    fun lessonOneFromTheMenuIsSolvedByThreeDropsThenNextShowsLessonTwo() {
        // Going through the real menu shows that MainActivity sets addQuizType to 1 and starts
        // this screen. The first idle lets the menu's own opening work finish before the click.
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle(3000)
        menu.findViewById<View>(R.id.btnAddFun)!!.performClick()
        Host.idle(1000)
        // Robolectric keeps the intents that were started, and this takes the one the click
        // produced, so the screen opens with the same extras.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MathAddFunActivity::class.java.name, intent.component!!.className)
        assertEquals(1, addQuizType)
        a = Robolectric.buildActivity(MathAddFunActivity::class.java, intent).setup().get()
        Host.pass(500)

        // Lesson 1 is 2 + 8 = 10; the choices are shuffled onto A-C, D holds none.
        assertEquals("1/30", text(R.id.lblLession))
        assertTrue(text(R.id.lblQuestionQuiz).startsWith("- I have 2 ${a.objectName}s.\n- But Mother gave away 8 "))
        assertEquals(listOf("10", "2", "8"), answers.map { it.text.toString() }.sorted())
        assertTrue(slots.all { text(it) == "?" })
        // Both pictures, drawn by name (ic_ob<n>_2 and ic_ob<n>_8), arrive from Glide's worker.
        repeat(60) {
            // Glide decodes on a background thread, so the loop sleeps on the real clock and then
            // idles the main looper to deliver the result. It tries up to 60 times, about 3
            // seconds, before the asserts.
            if (a.findViewById<ImageView>(R.id.imgRight)!!.drawable == null) { Thread.sleep(50); Host.idle(10) }
        }
        assertNotNull(a.findViewById<ImageView>(R.id.imgLeft)!!.drawable)
        assertNotNull(a.findViewById<ImageView>(R.id.imgRight)!!.drawable)

        // A wrong drop: the first operand on the sum's slot. fail, the copy goes, the button returns.
        drag(holding("2"), R.id.btnAnswer)
        assertEquals("fail", Host.sounds.last())
        assertEquals("?", text(R.id.btnAnswer))
        assertEquals(View.VISIBLE, holding("2").visibility)
        assertEquals(View.GONE, v(R.id.imgMove).visibility)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility) // the first press ends the hint
        // listCorrect holds only the slots filled so far, so a rejected drop must leave it empty.
        assertTrue(a.listCorrect.isEmpty())

        // The reference is kept because holding("2") can no longer find the button once it is
        // hidden.
        val b2 = holding("2")
        drag(b2, R.id.btnResult1)
        assertEquals("z_correct", Host.sounds.last())
        assertEquals("2", text(R.id.btnResult1))
        assertEquals("2", spoken())
        assertEquals(View.GONE, b2.visibility)
        drag(holding("8"), R.id.btnResult2)
        assertEquals("8", text(R.id.btnResult2))
        // Next stays hidden until the third slot is filled.
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        drag(holding("10"), R.id.btnAnswer)
        assertEquals(3, Host.sounds.count { it == "z_correct" })
        assertEquals(listOf("2", "8", "10"), slots.map { text(it) })
        assertEquals(View.VISIBLE, v(R.id.btnNext).visibility)
        // Once the round is complete every answer button is hidden, including D, which held no
        // number.
        assertTrue(answers.all { it.visibility == View.GONE } && v(R.id.btnAnswerD).visibility == View.GONE)
        val msg = "The total number of ${a.objectName}s is 10"
        assertEquals(msg, text(R.id.lblResult))
        assertEquals(msg, spoken())
        // After another 300 ms the result panel has faded in. The star bursts are views added to
        // the content root beside the layout, so the root has more than one child.
        Host.pass(300)
        assertEquals(1f, v(R.id.viewResult).alpha)
        assertTrue("star bursts", a.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 1)

        // Next moves to the following lesson. The 700 ms cover its transition, and the checks then
        // confirm that slots, buttons, Next, the result panel and listCorrect are all reset.
        v(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("2/30", text(R.id.lblLession))
        assertEquals(listOf("3", "+", "2"), a.currentList)
        assertTrue(slots.all { text(it) == "?" })
        assertTrue(answers.all { it.visibility == View.VISIBLE })
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        assertEquals(0f, v(R.id.viewResult).alpha)
        assertTrue(a.listCorrect.isEmpty())
    }

    @Test
    fun eachSlotTakesOnlyItsOwnNumberInAnyOrder() {
        open()
        // The right numbers on the wrong slots, a drop short of the board, D, and a plain tap.
        drag(holding("8"), R.id.btnResult1)
        drag(holding("2"), R.id.btnResult2)
        drag(holding("10"), R.id.btnResult2)
        val two = holding("2") // dragged along the answer row only
        // These coordinates are relative to the button. A 25 px move to the right stays inside the
        // answer row, so the drop lands on no slot.
        Host.touch(two, MotionEvent.ACTION_DOWN, 35f, 35f)
        Host.touch(two, MotionEvent.ACTION_MOVE, 60f, 35f)
        Host.touch(two, MotionEvent.ACTION_UP, 60f, 35f)
        Host.pass(300)
        drag(v(R.id.btnAnswerD), R.id.btnAnswer)
        assertEquals(5, Host.sounds.count { it == "fail" })
        // A tap adds no fail sound and only speaks the number.
        drag(holding("8"), R.id.btnResult2, move = false)
        assertEquals(5, Host.sounds.count { it == "fail" })
        assertEquals("8", spoken())
        assertTrue(a.listCorrect.isEmpty())
        assertTrue(slots.all { text(it) == "?" })
        assertTrue(answers.all { it.visibility == View.VISIBLE } && v(R.id.btnAnswerD).visibility == View.VISIBLE)

        // Sum first, then the operands from the right; the third drop completes the round.
        drag(holding("10"), R.id.btnAnswer)
        drag(holding("8"), R.id.btnResult2)
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        drag(holding("2"), R.id.btnResult1)
        // listCorrect keeps the slot indexes in the order they were filled: sum (2), second
        // operand (1), first operand (0).
        assertEquals(listOf(2, 1, 0), a.listCorrect)
        assertEquals(View.VISIBLE, v(R.id.btnNext).visibility)

        // Equal operands (lesson 4, 5 + 5 = 10): either 5 fits either operand slot.
        a.currentLession = 2
        v(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("4/30", text(R.id.lblLession))
        drag(holding("5"), R.id.btnResult2)
        drag(holding("5"), R.id.btnResult1)
        assertEquals(listOf("5", "5", "?"), slots.map { text(it) })

        // Every lesson's two pictures exist, whichever object (ic_ob1_ to ic_ob3_) is drawn.
        for (n in a.listAllNumber) for (o in 1..3) for (k in listOf(n.listQuestion.first(), n.listQuestion.last()))
            assertTrue("ic_ob${o}_$k", a.resources.getIdentifier("ic_ob${o}_$k", "drawable", a.packageName) != 0)

        // Home plays its tap sound and finishes the activity.
        v(R.id.btnHome).performClick()
        assertEquals("z_tap_2", Host.sounds.last())
        assertTrue(a.isFinishing)
    }

    @Test
    fun theHintFingerPointsAtTheSumUntilTheFirstPressAndOnlyOnce() {
        open()
        // Wherever the shuffle puts the sum, the finger starts on that button.
        repeat(40) {
            // genAnswer reshuffles the choices and showSolution places the finger. Forty rounds
            // make it very likely that the sum lands on each of A to C, and the finger must follow
            // it every time.
            a.genAnswer()
            a.showSolution()
            val sum = answers.first { it.text.toString() == a.currentNumberObj!!.compareAnswer }
            // The finger is placed in viewTable's frame, while the buttons sit inside viewAnswer.
            // So x adds only viewTable.left, and y also adds viewAnswer.top.
            assertEquals(v(R.id.viewTable).left + sum.x, v(R.id.imgSolution).x)
            assertEquals(v(R.id.viewTable).top + v(R.id.viewAnswer).top + sum.y, v(R.id.imgSolution).y)
        }
        // The hint keeps looping on its own; after 4 s with no touch it is still showing.
        Host.idle(4000)
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)

        // A press and release with no move is enough. Afterwards solutionAddFun is 0 and the
        // finger is hidden.
        Host.touch(answers[0], MotionEvent.ACTION_DOWN, 35f, 35f)
        Host.touch(answers[0], MotionEvent.ACTION_UP, 35f, 35f)
        Host.pass(1500)
        assertEquals(0, solutionAddFun)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)

        // The flag outlives the screen: opened again, it shows no hint.
        open()
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)
    }

    @Test
    fun theLastLessonFinishesWithFireworksAndTheInterstitialThenRestartsAtOne() {
        open()
        // size - 2 plus the step Next takes reaches the last index, shown as "30/30".
        a.currentLession = a.listAllNumber.size - 2
        v(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("30/30", text(R.id.lblLession))
        // The interstitial is loaded before the last lesson. After the finish it reads as not
        // loaded, which is how the test tells that it was shown.
        assertTrue(a.mInterstitialAd!!.isLoaded)
        solve()
        assertEquals(View.VISIBLE, v(R.id.btnBackHome).visibility)
        assertEquals(View.VISIBLE, v(R.id.btnRestart).visibility)
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        assertEquals("You have completed the lesson", spoken())
        // 3000 ms covers the finish panel's fade and the fireworks, which play the "fireword"
        // sound four times.
        Host.pass(3000)
        assertEquals(1f, v(R.id.viewFinish).alpha)
        assertEquals(4, Host.sounds.count { it == "fireword" })
        assertFalse("interstitial shown", a.mInterstitialAd!!.isLoaded)

        // Restart returns to lesson one, hides the finish panel and its buttons, and brings back
        // every answer. A fresh solve then shows Next again.
        v(R.id.btnRestart).performClick()
        Host.pass(700)
        assertEquals("1/30", text(R.id.lblLession))
        assertEquals(0f, v(R.id.viewFinish).alpha)
        assertEquals(View.GONE, v(R.id.btnRestart).visibility)
        assertEquals(View.GONE, v(R.id.btnBackHome).visibility)
        assertTrue(answers.all { it.visibility == View.VISIBLE })
        solve()
        assertEquals(View.VISIBLE, v(R.id.btnNext).visibility)
    }

    @Test
    fun typeThreeOpensWithTheUnknownOnEitherSideAndTheRightDropCompletesTheSum() {
        // Type 3 questions hide an operand as "?". The first one is "? + 5" with sum 14, so 9 is
        // the answer.
        addQuizType = 3
        a = Robolectric.buildActivity(MathAddFunActivity::class.java).setup().get()
        Host.pass(500)
        assertEquals(listOf("?", "+", "5"), a.currentList)
        assertTrue(text(R.id.lblQuestionQuiz).startsWith("- I have ? ${a.objectName}s.\n"))
        // Only the "?" operand is missing, so a single drop of 9 on the first slot completes the
        // sum and produces the spoken sentence.
        drag(answers.first { it.text.toString() == "9" }, R.id.btnResult1)
        assertEquals(" 9 add 5 equals 14", text(R.id.lblResult))
        assertEquals(" 9 add 5 equals 14", spoken())
        v(R.id.btnNext).performClick()
        Host.pass(700)
        // The next question moves the unknown to the right-hand operand.
        assertEquals(listOf("5", "+", "?"), a.currentList)
    }

    @Test
    fun leavingTheScreenStopsThePulseAndHintLoops() {
        addQuizType = 1
        // The controller is kept so the test can drive pause, stop and destroy itself.
        val c = Robolectric.buildActivity(MathAddFunActivity::class.java).setup()
        a = c.get()
        Host.pass(500)
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)
        c.pause().stop().destroy()
        // The scale is set after destroy. If the pulse loop still ran, the next 4000 ms of frames
        // would change it.
        v(R.id.ondoA).scaleX = 0.5f
        Host.pass(4000)
        assertEquals(0.5f, v(R.id.ondoA).scaleX)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)
    }
}
