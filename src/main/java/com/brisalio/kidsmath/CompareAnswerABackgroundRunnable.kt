/*
 * Holds the listener only to reach its activity. Each run finds btnAnswerA by id and sets
 * bg_btn_1, replacing bg_btn_tap.
 */
package com.brisalio.kidsmath

import android.widget.Button

class CompareAnswerABackgroundRunnable(private val listener: CompareAnswerATouchListener) : Runnable {

    /**
     * Replaces the tap background with A's normal one, bg_btn_1.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)
    }
}
