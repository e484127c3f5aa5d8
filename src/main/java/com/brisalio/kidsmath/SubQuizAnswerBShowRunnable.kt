/*
 * Through the listener's activity, imgMove goes GONE and btnAnswerB VISIBLE together, reversing
 * the press-time swap. The listener posts it 210 ms after a wrong release.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Posted after a wrong answer. It hides the dragged copy and shows answer B in its place again.
 */
internal class SubQuizAnswerBShowRunnable(private val listener: SubQuizAnswerBTouchListener) :
    Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
    }

}
