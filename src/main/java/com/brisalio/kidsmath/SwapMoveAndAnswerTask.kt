/*
 * Runs as a posted Runnable. It reaches the activity through the CountingAnswerCTouchListener it
 * was given and reverses the press-time swap of imgMove and btnAnswerC.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Ends a failed drag: hides the copy, shows button C again.
 */
class SwapMoveAndAnswerTask(private val listener: CountingAnswerCTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
