package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

internal class SettingButton9OnTouch1(private val listener: SettingButton9TouchListener) : Runnable {

    /**
     * Runs after the return slide: removes the copy and shows D again.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
        listener.activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
    }
}
