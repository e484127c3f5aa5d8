package com.brisalio.kidsmath

import android.widget.Button

/**
 * Puts answer C's normal background back after the tapped look.
 */
internal class AnswerCBackgroundRunnable(private val listener: AnswerCTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4);
    }
}
