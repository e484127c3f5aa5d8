/*
 * Reaches both views through owner.owner of the given AnswerCTouchListener; imgMove is hidden
 * before btnAnswerC is shown, in one UI-thread run.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Ends a wrong drop by hiding the copy and showing answer C.
 */
class AddPuzzleAnswerCShowRunnable(private val owner: AnswerCTouchListener) : Runnable {
    override fun run() {
        owner.owner.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        owner.owner.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
