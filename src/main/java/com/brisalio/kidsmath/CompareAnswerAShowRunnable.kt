/*
 * Posted 210 ms after a wrong answer by the answer A listener. It reaches the activity through
 * that listener to hide imgMove and bring btnAnswerA back.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class CompareAnswerAShowRunnable(private val listener: CompareAnswerATouchListener) : Runnable {

    /**
     * Runs after the return animation; hides the dragged copy and shows answer A again.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
    }
}
