/*
 * Finds btnAnswerB through owner.owner of the given AnswerBTouchListener; it changes a view, so it
 * runs on the UI thread.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Restores answer B's resting background after the pressed look.
 */
class AddPuzzleAnswerBBackgroundRunnable(private val owner: AnswerBTouchListener) : Runnable {
    override fun run() {
        owner.owner.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2)
    }
}
