/*
 * Each run, in this order, sets imgMove to GONE and btnAnswerC to VISIBLE, both found by id
 * through the listener's activity, so the copy and the button swap back.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Delayed step for answer C that hides the dragged copy and shows button C again.
 */
class AddQuizAnswerCShowRunnable(private val outer: AddQuizAnswerCTouchListener) :
    Runnable {
    override fun run() {
        outer.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        outer.activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
    }
}
