/*
 * Runnable that hides the imgMove view and makes the D answer button visible again, both found
 * through the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class AnswerDMissRunnable(private val listener: SubQuizAnswerDTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }
}
