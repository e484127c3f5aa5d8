/*
 * Posted 200 ms after every release by SubFunAnswerATouchListener; it finds the button through
 * that listener's activity property.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Restores answer A's normal background after the pressed highlight.
 */
class SubFunAnswerABackgroundRunnable(private val listener: SubFunAnswerATouchListener) : Runnable {

    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)
    }
}
