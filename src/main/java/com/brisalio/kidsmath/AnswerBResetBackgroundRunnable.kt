/*
 * Runnable that restores btnAnswerB's background to bg_btn_2, finding the button through the
 * listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

class AnswerBResetBackgroundRunnable(private val listener: CountingAnswerBTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2)
    }
}
