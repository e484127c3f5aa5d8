/*
 * Holds the listener only to reach its activity. Each run finds btnAnswerB by id and sets
 * bg_btn_2, replacing bg_btn_tap.
 */
package com.brisalio.kidsmath

import android.widget.Button

class CompareAnswerBBackgroundRunnable(private val listener: CompareAnswerBTouchListener) : Runnable {

    /**
     * Replaces the tap background with B's normal one, bg_btn_2.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2)
    }
}
