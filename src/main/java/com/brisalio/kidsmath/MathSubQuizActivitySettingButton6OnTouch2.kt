package com.brisalio.kidsmath

import android.widget.Button

/**
 * Runs after every release and restores answer A's normal background.
 */
internal class MathSubQuizActivitySettingButton6OnTouch2(private val listener: MathSubQuizActivitySettingButton6) :
    Runnable {
    override fun run() {
        val button1 = listener.activity.findViewById<Button>(R.id.btnAnswerA)
        button1.setBackgroundResource(R.drawable.bg_btn_1)
    }

}
