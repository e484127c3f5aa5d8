package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

/**
 * Posted after a wrong answer. It hides the dragged copy and shows answer A in its place again.
 */
internal class SubQuizAnswerAShowRunnable(private val listener: SubQuizAnswerATouchListener) :
    Runnable {
    override fun run() {
        val imgMove = listener.activity.findViewById<Button>(R.id.imgMove)
        imgMove.visibility = View.GONE
        val button1 = listener.activity.findViewById<Button>(R.id.btnAnswerA)
        button1.visibility = View.VISIBLE
    }

}
