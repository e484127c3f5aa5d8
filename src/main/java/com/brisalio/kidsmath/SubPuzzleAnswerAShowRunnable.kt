/*
 * Posted 210 ms after a wrong drop by SubPuzzleAnswerATouchListener, it reaches the screen through
 * that listener's activity to swap the floating copy back for btnAnswerA.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

// Runnable that hides imgMove and shows btnAnswerA
internal class SubPuzzleAnswerAShowRunnable(val outer: SubPuzzleAnswerATouchListener) : Runnable {
    /**
     * Posted after a wrong drop to hide the dragged copy and show btnAnswerA in its place.
     */
    override fun run() {
        outer.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        outer.activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
    }
}
