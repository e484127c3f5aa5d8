/*
 * Posted 210 ms after a wrong drop of D, after the 200 ms slide-back; both views are found through
 * the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

internal class AddFunAnswerDShowRunnable(private val listener: AddFunAnswerDTouchListener) : Runnable {

    /**
     * Runs after the return slide: removes the copy and shows D again.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }
}
