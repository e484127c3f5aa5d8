/*
 * Takes the MathAddPuzzleActivity itself; both view changes happen in one UI-thread run, hiding
 * imgMove before showing btnAnswerA.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class AddPuzzleAnswerAShowRunnable (private val activity: MathAddPuzzleActivity): Runnable{
    override fun run() {
        // Ends a drag: hides the floating copy and shows answer A again.
        activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE

    }

}
