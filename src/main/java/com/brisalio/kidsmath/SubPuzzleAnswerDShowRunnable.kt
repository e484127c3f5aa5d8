/*
 * Posted 210 ms after a wrong drop by SubPuzzleAnswerDTouchListener, it swaps the floating copy
 * back for btnAnswerD through that listener's owner activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

internal class SubPuzzleAnswerDShowRunnable(
    val outer: SubPuzzleAnswerDTouchListener
) : Runnable {
    /**
     * Hides the dragged copy and shows btnAnswerD again after a wrong drop.
     */
    override fun run() {
        outer.owner.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        outer.owner.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }
}
