/*
 * Finds btnAnswerC through owner.owner of the given AnswerCTouchListener; it changes a view, so it
 * runs on the UI thread.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Restores answer C's resting background after the pressed look.
 */
class AddPuzzleAnswerCBackgroundRunnable(private val owner: AnswerCTouchListener) : Runnable {
    override fun run() {
        owner.owner.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
