/*
 * Posted 210 ms after a wrong answer by the answer B listener. It reaches the activity through
 * that listener to hide imgMove and bring btnAnswerB back.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class CompareAnswerBShowRunnable(private val listener: CompareAnswerBTouchListener) : Runnable {

    /**
     * Runs after the return animation; hides the dragged copy and shows answer B again.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
    }
}
