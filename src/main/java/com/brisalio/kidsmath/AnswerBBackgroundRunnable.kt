/*
 * Runnable that restores answer B's bg_btn_2 background, reaching the button through the
 * listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

internal class AnswerBBackgroundRunnable(private val listener: AddFunAnswerBTouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2);
    }
}
