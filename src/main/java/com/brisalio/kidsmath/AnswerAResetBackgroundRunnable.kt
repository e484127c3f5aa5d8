/*
 * Runnable that restores btnAnswerA's background to bg_btn_1, finding the button through the
 * listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

class AnswerAResetBackgroundRunnable(private val listener: CountingAnswerATouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)
    }
}
