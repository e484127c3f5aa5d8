/*
 * Runnable that sets the E answer button's background drawable to bg_btn_5.
 */
package com.brisalio.kidsmath

import android.widget.Button

class AnswerEBackgroundRunnable (private val listener: SubPuzzleAnswerETouchListener) : Runnable {

    override fun run() {
        with(listener) {
            // Touches a view, so it has to run on the activity's UI thread.
            activity.findViewById<Button>(R.id.btnAnswerE).setBackgroundResource(R.drawable.bg_btn_5)
        }
    }
}
