/*
 * Reaches the screen through the listener's activity and puts bg_btn_1 back on btnAnswerA, the
 * same drawable A's drag copy wears.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Runs after every release and restores answer A's normal background.
 */
internal class SubQuizAnswerABackgroundRunnable(private val listener: SubQuizAnswerATouchListener) :
    Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)
    }

}
