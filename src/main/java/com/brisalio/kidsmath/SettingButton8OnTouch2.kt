package com.brisalio.kidsmath

import android.widget.Button

internal class SettingButton8OnTouch2(private val listener: SettingButton8TouchListener) : Runnable {

    /**
     * Undoes the bg_btn_tap highlight set when button C was pressed.
     */
    override fun run() {
        listener.activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
    }
}
