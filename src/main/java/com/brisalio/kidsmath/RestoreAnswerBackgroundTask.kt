/*
 * Posted 200 ms after each release by CountingAnswerCTouchListener, and reaches the button through
 * that listener's public activity property.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Restores button C's normal background after the tap highlight.
 */
class RestoreAnswerBackgroundTask(private val listener: CountingAnswerCTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
