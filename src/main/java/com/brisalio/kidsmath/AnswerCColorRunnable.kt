package com.brisalio.kidsmath

import android.widget.Button

/**
 * Restores the resting background that matches the proxy's bg_btn_4.
 */
class AnswerCColorRunnable(private val listener: AnswerCTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
