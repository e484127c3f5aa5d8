/*
 * Through the listener's activity, this sets imgMove to GONE and btnAnswerA to VISIBLE in one
 * step, undoing the swap made on press. The listener posts it 210 ms after a wrong release.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Posted after a wrong answer. It hides the dragged copy and shows answer A in its place again.
 */
internal class SubQuizAnswerAShowRunnable(private val listener: SubQuizAnswerATouchListener) :
    Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
    }

}
