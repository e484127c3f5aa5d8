/*
 * Reaches the screen through the listener's activity and puts bg_btn_4 back on btnAnswerC, the
 * drawable C's drag copy wears.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Runs after every release and restores answer C's normal background.
 */
internal class SubQuizAnswerCBackgroundRunnable(private val listener: SubQuizAnswerCTouchListener) :
    Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }

}
