package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Hides the floating copy and shows answer C again after a wrong answer.
 */
internal class AnswerCResetRunnable(private val listener: AnswerCTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE;
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE;
    }
}
