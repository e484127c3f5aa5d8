/*
 * Posted 200 ms after every release of answer C, it sets btnAnswerC back to bg_btn_4 through the
 * listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

internal class AddFunAnswerCBackgroundRunnable(private val listener: AddFunAnswerCTouchListener) : Runnable {

    /**
     * Undoes the bg_btn_tap highlight set when button C was pressed.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
