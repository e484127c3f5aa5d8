/*
 * Gives the tests one setup call and small helpers for driving the app under Robolectric. start
 * must run before each test: it clears the sound list, installs the media-info provider that
 * records sound requests, and sets top-level values to fixed starting numbers. touch and drag send
 * events through normal dispatch so the views' listeners run. idle and pass advance the paused
 * main looper, so delayed runnables and animations fire at exact times.
 */
package com.brisalio.kidsmath

import android.view.MotionEvent
import android.view.View
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/**
 * Plays the Android host's part for the tests: media info for every sound (Robolectric's player
 * refuses a source without it), a record of the sounds the app asked for, a clean start for the
 * app's top-level state (it outlives an activity, as in one process), touches and the clock.
 */
object Host {
    /**
     * Holds the last path segment of each requested sound, in request order. Duplicates are kept
     * so a test can count repeats.
     */
    val sounds = ArrayList<String>()

    fun start() {
        sounds.clear()
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val uri = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source)
            // Keeps only the text after the last slash, so a URI ending in /bg_1 is recorded as
            // bg_1.
            sounds.add(uri.toString().substringAfterLast("/"))
            // An hour long: Robolectric's player posts two completion events for each loop of a
            // looping sound (the background music), so a short track would flood the main looper.
            ShadowMediaPlayer.MediaInfo(3_600_000, 0)
        }
        // The solution values start at 1. A press in the quiz and puzzle listeners sets
        // solutionSubQuiz or solutionSubPuzz to 0.
        countAds = 0
        mediaPlayerBG = null
        play = true
        addQuizType = 0
        subQuizType = 0
        compareType = 1
        solutionCount = 1
        solutionAddFun = 1
        solutionAddQuiz = 1
        solutionAddPuzz = 1
        solutionSubFun = 1
        solutionSubQuiz = 1
        solutionCompare = 1
        solutionSubPuzz = 1
    }

    /** Sends one touch event to the view's own listener; x and y are relative to the view. */
    fun touch(view: View, action: Int, x: Float = 0f, y: Float = 0f) {
        // Down time, event time and meta state are all 0, since only the action and position
        // matter to the listeners.
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        // dispatchTouchEvent offers the event to the view's OnTouchListener first, as a real touch
        // would.
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Presses [btn], moves the finger so the dragged copy's top-left lands on [target]'s, releases. */
    fun drag(btn: View, target: View) {
        // Window positions let the offset be measured even when btn and target sit in different
        // parents.
        val from = IntArray(2).also { btn.getLocationInWindow(it) }
        val to = IntArray(2).also { target.getLocationInWindow(it) }
        // The width is used for both axes, so the press lands at (half, half) inside btn.
        val half = btn.width / 2f
        touch(btn, MotionEvent.ACTION_DOWN, half, half)
        // The listeners subtract half a button width, which cancels this half. For example, from
        // 100, to 300 and width 60 give x 230, which puts the copy at xStart + 200.
        touch(btn, MotionEvent.ACTION_MOVE, to[0] - from[0] + half, to[1] - from[1] + half)
        touch(btn, MotionEvent.ACTION_UP, to[0] - from[0] + half, to[1] - from[1] + half)
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due, such as postDelayed
     * runnables.
     */
    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lets [ms] pass frame by frame (with the Choreographer paused), so animations run as on a device. */
    fun pass(ms: Int) = repeat(ms / 16) { idle(16) }
}
