/*
 * A Runnable that, each time it runs, sets the btnAnswerB button in the listener's activity to the
 * bg_btn_2 background.
 */
package com.brisalio.kidsmath

import android.widget.Button

class SubFunAnswerBBackgroundRunnable(private val listener: SubFunAnswerBTouchListener) : Runnable {

    override fun run() {
        // The button is looked up again on every run rather than stored.
        listener.activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2)
    }
}
