package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Finishes a wrong drop by hiding the copy and showing answer C again.
 */
class AnswerCShowRunnable(private val listener: AnswerCTouchListener) : Runnable {

    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
