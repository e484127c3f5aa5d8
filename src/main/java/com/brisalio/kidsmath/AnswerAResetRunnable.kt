/*
 * Runnable that ends a drag: it hides the imgMove copy and makes btnAnswerA visible again, through
 * the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

internal class AnswerAResetRunnable(private val listener: AddFunAnswerATouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE;
        listener.activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE;
    }
}
