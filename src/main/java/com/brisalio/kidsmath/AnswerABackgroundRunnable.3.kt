package com.brisalio.kidsmath

import android.widget.Button

/**
 * Restores button A's own background over the tapped look.
 */
class AnswerABackgroundRunnable(private val listener: AnswerATouchListener) : Runnable {

    override fun run() {
        with(listener) {
            activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)
        }
    }
}
