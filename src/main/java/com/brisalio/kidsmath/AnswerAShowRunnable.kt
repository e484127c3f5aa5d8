/*
 * Hides the imgMove button and shows button A again, finding both through the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class AnswerAShowRunnable(private val listener: SubFunAnswerATouchListener) : Runnable {

    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
    }
}
