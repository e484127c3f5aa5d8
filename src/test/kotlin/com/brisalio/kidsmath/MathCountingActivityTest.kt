/*
 * Exercises the counting lessons under Robolectric. The screen shows ansCorrect objects in a grid
 * and four number buttons, and the child drags the right count onto the btnAnswer slot. Tests
 * reach the screen either through MainActivity's counting button, via openFromMenu, or by building
 * it directly. Host drives touches, drags and clock steps and records sound names, while the
 * TextToSpeech shadow records speech. solutionCount is a top-level value that outlives the screen
 * and falls to 0 once the hint has been used.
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
class MathCountingActivityTest {

    @Before
    fun setUp() {
        Host.start()
        // Frames run only as the clock advances: the hint finger loops for ever, and an unpaused
        // Choreographer would advance the clock inside every idle without end.
        ShadowChoreographer.setPaused(true)
    }

    private fun MathCountingActivity.button(id: Int) = findViewById<Button>(id)
    private val answerIds = listOf(R.id.btnAnswerA, R.id.btnAnswerB, R.id.btnAnswerC, R.id.btnAnswerD)
    private fun MathCountingActivity.answers() = answerIds.map { button(it) }
    /**
     * Finds the button whose label equals ansCorrect. single also makes sure that value appears on
     * exactly one of the four buttons.
     */
    private fun MathCountingActivity.rightButton() = answers().single { it.text.toString() == ansCorrect.toString() }
    private fun MathCountingActivity.spoken() = shadowOf(mTTS).spokenTextList

    private fun openFromMenu(): MathCountingActivity {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup()
        menu.get().findViewById<Button>(R.id.btnCounting).performClick()
        // The started intent is read only after 600 ms, giving the tap's launch time to happen.
        Host.pass(600)
        val intent = shadowOf(menu.get()).nextStartedActivity
        assertEquals(MathCountingActivity::class.java.name, intent.component!!.className)
        menu.pause()
        return Robolectric.buildActivity(MathCountingActivity::class.java, intent).setup().get()
    }

    @Test
    fun dragTheCountOntoTheSlotFromTheMainMenu() {
        val a = openFromMenu()
        Host.pass(500)
        val slot = a.button(R.id.btnAnswer)
        val hint = a.button(R.id.imgSolution)
        assertEquals("1/37", a.findViewById<TextView>(R.id.lblLession).text.toString())
        // The grid holds one item per object to count, so its adapter count equals the answer.
        assertEquals(a.ansCorrect, a.findViewById<GridView>(R.id.gridView).adapter.count)
        assertTrue(a.spoken().last().startsWith("how many "))
        assertEquals(View.VISIBLE, hint.visibility)

        // A wrong number dropped on the slot: fail, the copy goes and the button comes back.
        val wrong = a.answers().first { it != a.rightButton() }
        Host.drag(wrong, slot)
        // The first press ends the hint, so solutionCount is already 0 even though the drop was
        // wrong.
        assertEquals(0, solutionCount)
        assertTrue(Host.sounds.contains("fail"))
        assertFalse(Host.sounds.contains("z_correct"))
        Host.pass(250)
        assertEquals(View.GONE, hint.visibility)
        assertEquals(View.VISIBLE, wrong.visibility)
        assertEquals(View.GONE, a.button(R.id.imgMove).visibility)
        assertEquals(View.GONE, a.button(R.id.btnNext).visibility)

        // The count dropped on the slot: result, Next, the sentence written and spoken.
        val count = a.ansCorrect
        val name = a.currentList[0].objName
        Host.drag(a.rightButton(), slot)
        Host.pass(500)
        assertTrue(Host.sounds.contains("z_correct"))
        // The sentence changes with the count: 1 gives "There is 1 apple", and 3 gives "There are
        // 3 apples", with an s added to objName.
        val sentence = if (count == 1) "There is 1 $name" else "There are $count ${name}s"
        assertEquals(sentence, a.findViewById<TextView>(R.id.lblResult).text.toString())
        assertTrue(a.spoken().contains(sentence))
        // After a right drop the slot shows the count; after Next it goes back to "?".
        assertEquals(count.toString(), slot.text.toString())
        assertEquals(1f, a.findViewById<View>(R.id.viewResult).alpha)
        assertEquals(View.VISIBLE, a.button(R.id.btnNext).visibility)
        a.answers().forEach { assertEquals(View.GONE, it.visibility) }

        a.button(R.id.btnNext).performClick()
        Host.pass(700)
        assertEquals("2/37", a.findViewById<TextView>(R.id.lblLession).text.toString())
        assertEquals("?", slot.text.toString())
        assertEquals(0f, a.findViewById<View>(R.id.viewResult).alpha)
        assertEquals(View.GONE, a.button(R.id.btnNext).visibility)
        a.answers().forEach { assertEquals(View.VISIBLE, it.visibility) }
    }

    @Test
    fun everyLessonOffersFourChoicesWithTheCountAndTheLastOneFinishes() {
        val a = Robolectric.buildActivity(MathCountingActivity::class.java).setup().get()
        val slot = a.button(R.id.btnAnswer)
        for (lesson in 1..37) {
            // The wait lets each new lesson appear before its buttons are read. Next is not
            // pressed after lesson 37, so the loop ends on the finish sequence.
            Host.pass(700)
            assertEquals("$lesson/37", a.findViewById<TextView>(R.id.lblLession).text.toString())
            val choices = a.answers().map { it.text.toString().toInt() }
            // The four choices are distinct and all lie in 1 to 20. The choice at indexIDAnswer is
            // the count, which equals the number of listed objects.
            assertEquals(4, choices.toSet().size)
            assertEquals(a.ansCorrect, choices[a.indexIDAnswer])
            assertEquals(a.currentList.size, a.ansCorrect)
            assertTrue(choices.all { it in 1..20 })
            // The grid's columns times rows must have room for every object, for example 4 × 5 =
            // 20 ≥ 17.
            assertTrue(a.numberOfColum * a.numberOfRow >= a.ansCorrect)
            Host.drag(a.rightButton(), slot)
            if (lesson < 37) a.button(R.id.btnNext).performClick()
        }
        Host.pass(1100)
        assertEquals(View.GONE, a.button(R.id.btnNext).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.gridView).visibility)
        assertEquals(View.VISIBLE, a.button(R.id.btnBackHome).visibility)
        assertEquals(View.VISIBLE, a.button(R.id.btnRestart).visibility)
        assertEquals(1f, a.findViewById<View>(R.id.viewFinish).alpha)
        assertEquals("You have completed the lesson", a.spoken().last())
        assertFalse(a.mInterstitialAd!!.isLoaded) // the interstitial was shown
        // The 2000 ms pass lets the fireworks run; four fireword sounds are expected.
        Host.pass(2000)
        assertEquals(4, Host.sounds.count { it == "fireword" })

        a.button(R.id.btnRestart).performClick()
        Host.pass(700)
        assertEquals("1/37", a.findViewById<TextView>(R.id.lblLession).text.toString())
        assertEquals(0f, a.findViewById<View>(R.id.viewFinish).alpha)
        // Restart returns to lesson 1 and hides both the finish overlay and its own button.
        assertEquals(View.GONE, a.button(R.id.btnRestart).visibility)
    }

    @Test
    fun tapsSpeakAndOnlyADropNearTheSlotCounts() {
        val a = Robolectric.buildActivity(MathCountingActivity::class.java).setup().get()
        Host.pass(500)
        // A tap on the right answer speaks it and counts for nothing.
        val right = a.rightButton()
        Host.touch(right, MotionEvent.ACTION_DOWN, 5f, 5f)
        Host.touch(right, MotionEvent.ACTION_UP, 5f, 5f)
        // A tap without movement only speaks the button's number: no sound is played and no answer
        // is judged.
        assertEquals(a.ansCorrect.toString(), a.spoken().last())
        assertFalse(Host.sounds.contains("fail") || Host.sounds.contains("z_correct"))
        Host.pass(250)
        assertEquals(View.VISIBLE, right.visibility)
        // Tapping grid item i speaks i + 1.
        val grid = a.findViewById<GridView>(R.id.gridView)
        // Item positions start at 0 while counting starts at 1, so tapping item 0 speaks "1".
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        assertEquals("1", a.spoken().last())

        // checkPosition: the slot's box padded by 20 px, hit by any of the copy's sample points.
        val table = a.findViewById<View>(R.id.viewTable)
        val slot = a.button(R.id.btnAnswer)
        // The slot's position is summed with viewTable's because the slot sits inside viewTable,
        // giving the slot's top-left corner in the layout both share.
        val left = (table.left + slot.left).toFloat()
        val top = (table.top + slot.top).toFloat()
        val w = a.button(R.id.btnAnswerA).width
        fun at(x: Float, y: Float): Boolean { a.xLast = x; a.yLast = y; return a.checkPosition() }
        assertTrue(at(left, top))
        // checkPosition accepts a drop within 20 px of the slot's box. The dragged copy is w wide,
        // so a point up to w + 20 px up or left still reaches it.
        assertTrue(at(left - 20, top - 20))
        assertTrue(at(left + slot.width + 20, top + slot.height + 20))
        // Placing the copy at left - w + 2 - 20 puts its far corner at left - 18, just inside the
        // padded edge at left - 20.
        assertTrue(at(left - w + 2 - 20, top - w + 2 - 20)) // only the far corner reaches the box
        // At left - w - 21 even the copy's far edge sits at left - 21, one pixel beyond the
        // padding, so the drop misses.
        assertFalse(at(left - w - 21, top))
        assertFalse(at(left, top + slot.height + w + 21))
    }

    @Test
    fun aPressOnTheTileUnderTheHintFingerReachesTheTile() {
        val a = openFromMenu()
        Host.pass(500)
        val hint = a.button(R.id.imgSolution)
        val tile = a.rightButton()
        val at = IntArray(2).also { tile.getLocationInWindow(it) }
        val x = at[0] + tile.width / 2f
        val y = at[1] + tile.height / 2f
        fun covered(): Boolean {
            val h = IntArray(2).also { hint.getLocationInWindow(it) }
            return hint.visibility == View.VISIBLE && x >= h[0] && x < h[0] + hint.width && y >= h[1] && y < h[1] + hint.height
        }
        // Each loop starts with the finger on the right answer's tile.
        repeat(200) { if (!covered()) Host.idle(16) }
        assertTrue(covered())

        // The press goes through the window, as a child's finger does.
        Host.touch(a.window.decorView, MotionEvent.ACTION_DOWN, x, y)
        assertEquals(0, solutionCount)
        // The press alone ends the hint and brings up imgMove carrying the tile's number, showing
        // the tile took the touch.
        assertEquals(View.VISIBLE, a.button(R.id.imgMove).visibility)
        assertEquals(tile.text, a.button(R.id.imgMove).text)
    }

    @Test
    fun leavingTheScreenShutsTheSpeechEngineAndStopsItsLoops() {
        val screen = Robolectric.buildActivity(MathCountingActivity::class.java).setup()
        val a = screen.get()
        Host.pass(500)
        val hint = a.button(R.id.imgSolution)
        assertEquals(View.VISIBLE, hint.visibility)
        screen.pause().stop().destroy()
        assertTrue(shadowOf(a.mTTS).isShutdown)

        // The hint loop's next tick hides the finger instead of moving it again.
        Host.pass(1400)
        assertEquals(View.GONE, hint.visibility)
        // The 3 s pulse cycle would pulse lblAnswer3 again, resetting its scale.
        val pulsed = a.findViewById<View>(R.id.lblAnswer3)
        pulsed.scaleX = 0.5f
        Host.pass(3500)
        assertEquals(0.5f, pulsed.scaleX)
    }
}
