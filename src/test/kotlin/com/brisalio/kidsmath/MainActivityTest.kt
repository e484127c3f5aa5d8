/*
 * Checks the main menu under Robolectric: which screen each button starts, how the loader and
 * delays play out, the typed greeting, background music that follows pause and resume, and the
 * rate dialog tied to the launch count. Host.start resets the shared top-level values before each
 * test, so counters such as countAds and compareType begin from known numbers. Time moves only
 * through Host.idle, so every wait below is an exact step of the main looper.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = Host.start()

    /**
     * Takes the next recorded start intent off the shadow and returns its class name, or null when
     * nothing was started since the last call.
     */
    private fun opened(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun eachMenuButtonOpensItsScreen() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets 3000 ms of posted start-up work run before the first tap.
        Host.idle(3000)

        // First ad-gated tap: the interstitial is loaded and countAds is 0, so the screen opens from onAdClosed.
        menu.btnAddPuzzle.performClick()
        assertEquals(MathAddPuzzleActivity::class.java.name, opened(menu))
        // compareType starts at 1 after Host.start, and the add-puzzle tap leaves it at 3.
        assertEquals(3, compareType)
        // Right after the tap btnCounting's alpha is 0, and it is back to 1 after 2000 ms.
        assertEquals(0f, menu.btnCounting.alpha)
        Host.idle(2000)
        assertEquals(1f, menu.btnCounting.alpha)
        assertEquals(View.GONE, menu.viewLoader.visibility)

        // Later taps go through pushVC: the loader shows, the screen opens after 500 ms, the loader hides.
        val rest = listOf<Pair<Button, Class<*>>>(
            menu.btnSubPuzzle to MathSubPuzzleActivity::class.java,
            menu.btnAddFun to MathAddFunActivity::class.java,
            menu.btnSubFun to MathSubFunActivity::class.java,
            menu.btnCounting to MathCountingActivity::class.java,
            menu.btnCompare to MathCompareMainActivity::class.java,
            menu.btnAddQuiz to MathAddQuizMainActivity::class.java,
            menu.btnSubQuiz to MathSubQuizMainActivity::class.java
        )
        // The pairs are tapped in list order, and countAds carries over from one tap to the next.
        for ((button, screen) in rest) {
            // Reset each round, so the checks for the sub-puzzle and fun screens see only the
            // value that tap set.
            compareType = 1
            addQuizType = 0
            button.performClick()
            assertEquals(View.VISIBLE, menu.viewLoader.visibility)
            // Nothing has started at the moment of the tap. The screen appears only after the 500
            // ms step.
            assertNull(opened(menu))
            Host.idle(500)
            assertEquals(screen.name, opened(menu))
            if (screen == MathSubPuzzleActivity::class.java) assertEquals(3, compareType)
            if (screen == MathAddFunActivity::class.java || screen == MathSubFunActivity::class.java) assertEquals(1, addQuizType)
            // With the earlier 500 ms, the loader is gone 2000 ms after the tap.
            Host.idle(1500)
            assertEquals(View.GONE, menu.viewLoader.visibility)
        }
        // Checked once, after all nine taps.
        assertEquals(4, countAds)
    }

    @Test
    fun greetingIsTypedAndMusicFollowsTheActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = controller.get()
        // Empty right after setup. The text appears only after the 3000 ms step.
        assertEquals("", menu.lblCenter.text.toString())
        Host.idle(3000)
        assertEquals("Well come", menu.lblCenter.text.toString())
        assertTrue(Host.sounds.containsAll(listOf("bg_1", "startup")))

        // Host.start set mediaPlayerBG to null, so the player here was made by this menu.
        val music = mediaPlayerBG!!
        assertTrue(music.isPlaying && music.isLooping)
        // Pausing and resuming the controller drive the activity lifecycle, and the player stops
        // and starts with it.
        controller.pause()
        assertFalse(music.isPlaying)
        controller.resume()
        assertTrue(music.isPlaying)
        // A second menu keeps the one player.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertSame(music, mediaPlayerBG)
        // Only one bg_1 request is recorded across both menus.
        assertEquals(1, Host.sounds.count { it == "bg_1" })
    }

    @Test
    fun rateDialogShowsOnTheThirdLaunch() {
        // No reset happens between rounds, so the launch count grows 1, 2, 3.
        for (launch in 1..3) {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            Host.idle(2100)
            // Only the third launch leaves a showing dialog after 2100 ms.
            assertEquals(launch == 3, ShadowDialog.getLatestDialog()?.isShowing == true)
        }
    }

    @Test
    fun addMainOpensItsLayout() {
        val screen = Robolectric.buildActivity(MathAddMainActivity::class.java).setup().get()
        // The content frame holding exactly one child shows that a layout was set.
        assertEquals(1, screen.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
