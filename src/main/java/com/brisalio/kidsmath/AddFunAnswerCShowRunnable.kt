/*
 * Posted 210 ms after a wrong drop of C, just after the 200 ms slide-back; it reaches both views
 * through the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

internal class AddFunAnswerCShowRunnable(private val listener: AddFunAnswerCTouchListener) : Runnable {

    /**
     * Runs after the return slide: removes the copy and shows C again.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
