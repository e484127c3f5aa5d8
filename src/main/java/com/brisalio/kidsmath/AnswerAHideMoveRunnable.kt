/*
 * Runnable that hides imgMove and makes btnAnswerA visible again, finding both views through the
 * listener's activity on each run.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class AnswerAHideMoveRunnable(private val listener: CountingAnswerATouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
    }
}
