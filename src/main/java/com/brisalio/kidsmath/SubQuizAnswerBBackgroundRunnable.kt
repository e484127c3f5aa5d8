/*
 * Reaches the screen through the listener's activity and puts bg_btn_2 back on btnAnswerB, the
 * drawable B's drag copy also wears.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Runs after every release and restores answer B's normal background.
 */
internal class SubQuizAnswerBBackgroundRunnable(private val listener: SubQuizAnswerBTouchListener) :
    Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2)
    }

}
