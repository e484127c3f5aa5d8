/*
 * Each run finds btnAnswerD through the listener's activity and sets bg_btn_3. The listener is
 * held only to reach that activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Replaces the pressed bg_btn_tap background with bg_btn_3.
 */
class CompareAnswerDBackgroundRunnable(private val listener: CompareAnswerDTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_3)

    }
}
