/*
 * Posted 210 ms after a wrong answer by the answer C listener. Through its activity it sets
 * imgMove GONE, then btnAnswerC VISIBLE, undoing the swap made on press.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class CompareAnswerCShowRunnable(private val listener: CompareAnswerCTouchListener) : Runnable {

    /**
     * Runs after the return animation; hides the dragged copy and shows answer C again.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
