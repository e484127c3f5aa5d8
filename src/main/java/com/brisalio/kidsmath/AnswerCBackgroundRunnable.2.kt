package com.brisalio.kidsmath

import android.widget.Button

/**
 * Puts answer C's own background back after the pressed highlight.
 */
class AnswerCBackgroundRunnable(private val listener: AnswerCTouchListener) : Runnable {

    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
