/*
 * Needs the listener only for its activity. Each run finds btnAnswerC by id and sets bg_btn_4,
 * ending the bg_btn_tap look.
 */
package com.brisalio.kidsmath

import android.widget.Button

class CompareAnswerCBackgroundRunnable(private val listener: CompareAnswerCTouchListener) : Runnable {

    /**
     * Puts bg_btn_4 back as answer C's normal background after a drag.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
