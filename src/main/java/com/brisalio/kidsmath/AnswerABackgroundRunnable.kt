/*
 * Runnable that restores answer A's bg_btn_1 background, reaching the button through the
 * listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

internal class AnswerABackgroundRunnable(private val listener: AddFunAnswerATouchListener) : Runnable {
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1);
    }
}
