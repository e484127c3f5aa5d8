/*
 * Exercises the subtraction word-problem screen, along with one look at quiz type 3. Each lesson
 * has three slots: the first number, the second number and the answer. The helpers drag a button
 * from its centre to a slot's centre by turning layout positions into touch offsets. Drops are
 * judged per slot, listCorrect records which slots are filled, and the third right drop shows the
 * result. addQuizType and solutionSubFun are top-level values that outlive the screen, so tests
 * set addQuizType before building it and can see the hint stay off when the screen is opened
 * again.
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

/** Sub fun: a picture word problem; drag the two numbers and the difference onto the three slots. */
@RunWith(RobolectricTestRunner::class)
class MathSubFunActivityTest {
    private lateinit var a: MathSubFunActivity

    @Before
    fun setUp() {
        Host.start()
        // Frames come only when the test advances the clock: the pulse and hint loops never end.
        ShadowChoreographer.setPaused(true)
    }

    private fun open() {
        // No intent sets the type here, so the top-level value is set before the screen is built.
        addQuizType = 1 // as MainActivity sets it before it starts this screen
        a = Robolectric.buildActivity(MathSubFunActivity::class.java).setup().get()
        Host.pass(500)
    }

    private fun v(id: Int): View = a.findViewById(id)!!
    private fun text(id: Int) = a.findViewById<TextView>(id)!!.text.toString()
    private val answers get() = listOf(R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC).map { a.findViewById<Button>(it)!! }
    /**
     * Only visible buttons are matched, so a number already placed, whose button stays hidden, is
     * not picked again.
     */
    private fun holding(n: String) = answers.first { it.visibility == View.VISIBLE && it.text.toString() == n }
    private val slots = listOf(R.id.btnResult1, R.id.btnResult2, R.id.btnAnswer)
    private fun spoken() = shadowOf(a.mTTS).lastSpokenText
    private fun sounds(name: String) = Host.sounds.count { it == name }

    /** Drags [btn] with the finger from its centre to the centre of [slot], where the layout puts it. */
    private fun drag(btn: View, slot: Int, move: Boolean = true) {
        val table = v(R.id.viewTable)
        val s = v(slot)
        // Touch coordinates are local to the button, so the slot's centre in viewTable space is
        // reduced by the button's left there. For example, a slot centre at 300 and a button left
        // at 100 move the finger to local x 200.
        val ex = table.left + s.left + s.width / 2f - (table.left + v(R.id.viewAnswer).left + btn.left)
        val ey = table.top + s.top + s.height / 2f - (table.top + v(R.id.viewAnswer).top + btn.top)
        Host.touch(btn, MotionEvent.ACTION_DOWN, btn.width / 2f, btn.height / 2f)
        if (move) Host.touch(btn, MotionEvent.ACTION_MOVE, ex, ey)
        // With move false, the finger lifts where it went down, which the screen treats as a tap.
        Host.touch(btn, MotionEvent.ACTION_UP, if (move) ex else btn.width / 2f, if (move) ey else btn.height / 2f)
        // The 300 ms pass lets a failed copy return or a placed one settle before the next
        // assertion.
        Host.pass(300)
    }

    private fun solve() {
        val q = a.currentList
        // currentList is first number, sign, second number, so first() and last() give the two
        // operands and compareAnswer gives the difference.
        drag(holding(q.first()), R.id.btnResult1)
        drag(holding(q.last()), R.id.btnResult2)
        drag(holding(a.currentNumberObj!!.compareAnswer), R.id.btnAnswer)
    }

    @Test
    fun lessonOneFromTheMenuIsSolvedByThreeDropsAndARightButtonFillsOneSlotOnly() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu gets 3 s to finish its opening before the tap, and 1 s afterwards for the
        // launch to happen.
        Host.idle(3000)
        menu.findViewById<View>(R.id.btnSubFun)!!.performClick()
        Host.idle(1000)
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MathSubFunActivity::class.java.name, intent.component!!.className)
        assertEquals(1, addQuizType)
        a = Robolectric.buildActivity(MathSubFunActivity::class.java, intent).setup().get()
        Host.pass(500)

        // Lesson 1 is 5 - 2 = 3, pictured by ic_5_2 (balls).
        assertEquals("1/20", text(R.id.lblLession))
        assertEquals("- I have 5 Balls.\n- I gave away 2 Balls to my friend. \n< Ask > Now how many Ball do I have?",
            text(R.id.lblQuestionQuiz))
        assertEquals(listOf("2", "3", "5"), answers.map { it.text.toString() }.sorted())
        assertTrue(slots.all { text(it) == "?" })
        repeat(60) {
            // The picture is not yet set when setup returns, so the loop polls with real 50 ms
            // sleeps and 10 ms idles, for at most 60 rounds (about 3 s), until a drawable appears.
            if (a.findViewById<ImageView>(R.id.imgLeft)!!.drawable == null) { Thread.sleep(50); Host.idle(10) }
        }
        assertNotNull(a.findViewById<ImageView>(R.id.imgLeft)!!.drawable)

        // A wrong drop: the difference on the first slot. fail, the copy goes, the button returns.
        drag(holding("3"), R.id.btnResult1)
        assertEquals("fail", Host.sounds.last())
        assertEquals("?", text(R.id.btnResult1))
        assertEquals(View.VISIBLE, holding("3").visibility)
        assertEquals(View.GONE, v(R.id.imgMove).visibility)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility) // the first press ends the hint

        // A right drop: the button stays away, so it cannot be dropped on a second slot.
        val five = holding("5")
        drag(five, R.id.btnResult1)
        assertEquals("z_correct", Host.sounds.last())
        assertEquals("5", text(R.id.btnResult1))
        // A right drop speaks the number it placed.
        assertEquals("5", spoken())
        Host.pass(500)
        assertEquals(View.GONE, five.visibility)
        assertEquals(View.GONE, v(R.id.imgMove).visibility)
        // listCorrect holds slot indexes in the order they were filled: 0 for btnResult1, 1 for
        // btnResult2 and 2 for btnAnswer.
        assertEquals(listOf(0), a.listCorrect)

        drag(holding("2"), R.id.btnResult2)
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        drag(holding("3"), R.id.btnAnswer)
        // Each of the three right drops plays z_correct once, and only the last one shows Next.
        assertEquals(3, sounds("z_correct"))
        assertEquals(listOf("5", "2", "3"), slots.map { text(it) })
        assertEquals(View.VISIBLE, v(R.id.btnNext).visibility)
        assertTrue(answers.all { it.visibility == View.GONE } && v(R.id.btnAnswerD).visibility == View.GONE)
        assertEquals("The total number of Balls is 3", text(R.id.lblResult))
        assertEquals("The total number of Balls is 3", spoken())
        Host.pass(300)
        assertEquals(1f, v(R.id.viewResult).alpha)
        // The content view gains children beyond the layout root for the star bursts.
        assertTrue("star bursts", a.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 1)

        v(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("2/20", text(R.id.lblLession))
        assertEquals(listOf("9", "-", "4"), a.currentList)
        assertTrue(slots.all { text(it) == "?" })
        assertTrue(answers.all { it.visibility == View.VISIBLE })
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        assertEquals(0f, v(R.id.viewResult).alpha)
    }

    @Test
    fun eachSlotTakesOnlyItsOwnNumberInAnyOrder() {
        open()
        // The right numbers on the wrong slots, a drag along the answer row only, D, and a plain tap.
        drag(holding("2"), R.id.btnResult1)
        drag(holding("5"), R.id.btnAnswer)
        drag(holding("3"), R.id.btnResult2)
        val five = holding("5")
        // This moves the finger 25 px along the row, well short of any slot, so it counts as a
        // drop on no zone.
        Host.touch(five, MotionEvent.ACTION_DOWN, 35f, 35f)
        Host.touch(five, MotionEvent.ACTION_MOVE, 60f, 35f)
        Host.touch(five, MotionEvent.ACTION_UP, 60f, 35f)
        Host.pass(300)
        drag(v(R.id.btnAnswerD), R.id.btnAnswer)
        // Five fails: 2, 5 and 3 on wrong slots, the short drag along the row, and D, which
        // belongs to no slot.
        assertEquals(5, sounds("fail"))
        drag(holding("2"), R.id.btnResult2, move = false)
        // A tap, even over a slot, judges nothing; it only speaks the number.
        assertEquals(5, sounds("fail"))
        assertEquals("2", spoken())
        assertTrue(a.listCorrect.isEmpty())
        assertTrue(slots.all { text(it) == "?" })
        assertTrue(answers.all { it.visibility == View.VISIBLE } && v(R.id.btnAnswerD).visibility == View.VISIBLE)

        // Difference first, then the operands from the right; the third drop completes the round.
        drag(holding("3"), R.id.btnAnswer)
        drag(holding("2"), R.id.btnResult2)
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        drag(holding("5"), R.id.btnResult1)
        // Filling the slots in the order answer, second, first leaves listCorrect as [2, 1, 0],
        // and the round still completes.
        assertEquals(listOf(2, 1, 0), a.listCorrect)
        assertEquals(View.VISIBLE, v(R.id.btnNext).visibility)

        // Equal numbers (lesson 4, 2 - 1 = 1): either 1 fits the second slot or the answer slot.
        a.currentLession = 2
        v(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("4/20", text(R.id.lblLession))
        drag(holding("1"), R.id.btnAnswer)
        // With 2 - 1 = 1, either 1 is accepted on the answer slot or on the second slot. Each slot
        // still takes only one number, so the first slot stays "?".
        drag(holding("1"), R.id.btnResult2)
        assertEquals(listOf("?", "1", "1"), slots.map { text(it) })

        // Every lesson's picture, ic_<first>_<last>, exists.
        for (n in a.listAllNumber) {
            // Each lesson's picture is named after its first and last question values, for example
            // ic_5_2. getIdentifier returns 0 when no such drawable exists.
            val name = "ic_${n.listQuestion.first()}_${n.listQuestion.last()}"
            assertTrue(name, a.resources.getIdentifier(name, "drawable", a.packageName) != 0)
        }

        v(R.id.btnHome).performClick()
        assertEquals("z_tap_2", Host.sounds.last())
        assertTrue(a.isFinishing)
    }

    @Test
    fun typeThreeOpensWithTheMissingNumberAsQuestionMark() {
        // Type 3 hides the first operand as "?" and shows the sum on the answer slot, so the child
        // drags the missing 9 onto btnResult1.
        addQuizType = 3
        a = Robolectric.buildActivity(MathSubFunActivity::class.java).setup().get()
        Host.pass(500)
        assertEquals(listOf("?", "+", "5"), a.currentList)
        assertEquals("14", text(R.id.btnAnswer))
        drag(holding("9"), R.id.btnResult1)
        assertEquals("z_correct", Host.sounds.last())
        assertEquals(" 9 add 5 equals 14", text(R.id.lblResult))
    }

    @Test
    fun leavingTheScreenShutsTheSpeechEngineAndStopsThePulseAndHintLoops() {
        addQuizType = 1
        val controller = Robolectric.buildActivity(MathSubFunActivity::class.java).setup()
        a = controller.get()
        Host.pass(500)
        controller.pause().stop().destroy()
        assertTrue(shadowOf(a.mTTS).isShutdown)
        // The 1400 ms pass lets a hint move or pulse already under way finish, before values are
        // set by hand that a further tick would overwrite.
        Host.pass(1400) // the hint's move and a pulse already started run out
        v(R.id.imgA).scaleX = 0.5f
        v(R.id.imgSolution).x = -1f
        Host.pass(4000)
        assertEquals(0.5f, v(R.id.imgA).scaleX)
        assertEquals(-1f, v(R.id.imgSolution).x)
    }

    @Test
    fun theHintFingerPointsAtTheDifferenceUntilTheFirstPressAndOnlyOnce() {
        open()
        // Wherever the shuffle puts the difference, the finger starts on that button.
        repeat(40) {
            // Each reshuffle moves the difference to another button. The hint's x is viewTable's
            // left plus that button's x, and its y also adds viewAnswer's top.
            a.genAnswer()
            a.showSolution()
            val diff = answers.first { it.text.toString() == a.currentNumberObj!!.compareAnswer }
            assertEquals(v(R.id.viewTable).left + diff.x, v(R.id.imgSolution).x)
            assertEquals(v(R.id.viewTable).top + v(R.id.viewAnswer).top + diff.y, v(R.id.imgSolution).y)
        }
        // Without a press the hint keeps showing, even after 4 s.
        Host.idle(4000)
        assertEquals(View.VISIBLE, v(R.id.imgSolution).visibility)

        Host.touch(answers[2], MotionEvent.ACTION_DOWN, 35f, 35f)
        Host.touch(answers[2], MotionEvent.ACTION_UP, 35f, 35f)
        Host.pass(1500)
        // The first press sets solutionSubFun to 0 and hides the hint, whether or not the drop was
        // right.
        assertEquals(0, solutionSubFun)
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)

        // The flag outlives the screen: opened again, it shows no hint.
        open()
        assertEquals(View.GONE, v(R.id.imgSolution).visibility)
    }

    @Test
    fun theLastLessonFinishesWithFireworksAndTheInterstitialThenRestartsAtOne() {
        open()
        // Setting the index to size - 2 and pressing Next opens the last lesson, 20/20.
        a.currentLession = a.listAllNumber.size - 2
        v(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("20/20", text(R.id.lblLession))
        assertEquals(listOf("11", "-", "4"), a.currentList)
        // The interstitial is loaded beforehand and is no longer loaded after the finish, which
        // shows it was displayed.
        assertTrue(a.mInterstitialAd!!.isLoaded)
        solve()
        assertEquals(View.VISIBLE, v(R.id.btnBackHome).visibility)
        assertEquals(View.VISIBLE, v(R.id.btnRestart).visibility)
        assertEquals(View.GONE, v(R.id.btnNext).visibility)
        assertEquals("You have completed the lesson", spoken())
        // The 3 s pass lets the finish overlay fade in and the four fireworks play.
        Host.pass(3000)
        assertEquals(1f, v(R.id.viewFinish).alpha)
        assertEquals(4, sounds("fireword"))
        assertFalse("interstitial shown", a.mInterstitialAd!!.isLoaded)

        v(R.id.btnRestart).performClick()
        Host.pass(700)
        assertEquals("1/20", text(R.id.lblLession))
        assertEquals(0f, v(R.id.viewFinish).alpha)
        assertEquals(View.GONE, v(R.id.btnRestart).visibility)
        assertEquals(View.GONE, v(R.id.btnBackHome).visibility)
        assertTrue(answers.all { it.visibility == View.VISIBLE })
        // After Restart, lesson 1 can be solved again and brings Next back.
        solve()
        assertEquals(View.VISIBLE, v(R.id.btnNext).visibility)
    }
}
