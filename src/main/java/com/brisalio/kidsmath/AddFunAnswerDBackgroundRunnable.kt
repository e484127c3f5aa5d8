/*
 * Posted 200 ms after every release of answer D, it sets btnAnswerD back to bg_btn_3 through the
 * listener's activity.
 */
package com.brisalio.kidsmath

import android.widget.Button

internal class AddFunAnswerDBackgroundRunnable(private val listener: AddFunAnswerDTouchListener) : Runnable {

    /**
     * Undoes the bg_btn_tap highlight set when button D was pressed.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_3)
    }
}
