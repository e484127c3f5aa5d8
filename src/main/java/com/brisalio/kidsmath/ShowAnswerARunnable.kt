package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Hides the dragged copy and shows button A again, undoing the drag swap.
 */
class ShowAnswerARunnable(private val listener: AnswerATouchListener) : Runnable {

    override fun run() {
        with(listener) {
            activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
            activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
        }
    }
}
