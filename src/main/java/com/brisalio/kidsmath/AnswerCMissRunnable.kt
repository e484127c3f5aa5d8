package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Runs after the snap-back ends, swapping the proxy for btnAnswerC.
 */
class AnswerCMissRunnable(private val listener: AnswerCTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
