/*
 * Through the listener's activity, imgMove is hidden and btnAnswerC shown in one step, undoing the
 * press-time swap. It is posted 210 ms after a wrong release.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Posted after a wrong answer. It hides the dragged copy and shows answer C in its place again.
 */
internal class SubQuizAnswerCShowRunnable(private val listener: SubQuizAnswerCTouchListener) :
    Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }

}
