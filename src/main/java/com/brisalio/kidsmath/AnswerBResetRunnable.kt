/*
 * Runnable that ends a drag: it hides the imgMove copy and makes btnAnswerB visible again, through
 * the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

internal class AnswerBResetRunnable(private val listener: AddFunAnswerBTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE;
        listener.activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE;
    }
}
