/*
 * Runnable that sets the D answer button's background to bg_btn_3 through the listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

class AnswerDColorRunnable(private val listener: SubQuizAnswerDTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_3)
    }
}
