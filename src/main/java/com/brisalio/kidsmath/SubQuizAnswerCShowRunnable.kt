package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Posted after a wrong answer. It hides the dragged copy and shows answer C in its place again.
 */
internal class SubQuizAnswerCShowRunnable(private val listener: SubQuizAnswerCTouchListener) :
    Runnable {
    override fun run() {
        val imgMove = listener.activity.findViewById<Button>(R.id.imgMove)
        imgMove.visibility = View.GONE

        val button1 = listener.activity.findViewById<Button>(R.id.btnAnswerC)
        button1.visibility = View.VISIBLE
    }

}
