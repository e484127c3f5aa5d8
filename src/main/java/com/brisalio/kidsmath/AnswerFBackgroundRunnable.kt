/*
 * Runnable that sets the F answer button's background drawable to bg_btn_6.
 */
package com.brisalio.kidsmath

import android.widget.Button

class AnswerFBackgroundRunnable(private val listener: SubPuzzleAnswerFTouchListener) : Runnable {

    override fun run() {
        with(listener) {
            // Touches a view, so it has to run on the activity's UI thread.
            activity.findViewById<Button>(R.id.btnAnswerF).setBackgroundResource(R.drawable.bg_btn_6)
        }
    }
}
