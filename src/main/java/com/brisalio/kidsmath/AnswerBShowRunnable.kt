/*
 * When run, hides the imgMove button and shows btnAnswerB, both found through the listener's
 * activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class AnswerBShowRunnable(private val listener: SubFunAnswerBTouchListener) : Runnable {

    override fun run() {
        // Views are looked up on every run rather than cached.
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
    }
}
