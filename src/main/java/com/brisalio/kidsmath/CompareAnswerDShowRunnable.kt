/*
 * Posted 210 ms after a wrong answer by the answer D listener. Through its activity it sets
 * imgMove GONE, then btnAnswerD VISIBLE.
 */
package com.brisalio.kidsmath

import android.widget.Button
import android.view.View

/**
 * Hides the drag copy and shows btnAnswerD again.
 */
class CompareAnswerDShowRunnable(private val listener: CompareAnswerDTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }

}
