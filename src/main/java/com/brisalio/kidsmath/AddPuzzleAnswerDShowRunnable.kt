/*
 * Reaches both views through owner.activity of the given AnswerDTouchListener; imgMove is hidden
 * before btnAnswerD is shown, in one UI-thread run.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Ends a wrong drop by hiding the copy and showing answer D.
 */
class AddPuzzleAnswerDShowRunnable(private val owner: AnswerDTouchListener) : Runnable {
    override fun run() {
        owner.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        owner.activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }
}
