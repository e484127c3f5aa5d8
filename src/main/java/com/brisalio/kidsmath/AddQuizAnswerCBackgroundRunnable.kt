/*
 * Each run finds btnAnswerC by id through the listener's activity and sets bg_btn_4 on it. No
 * state is kept between runs.
 */
package com.brisalio.kidsmath

import android.widget.Button

/**
 * Delayed step that puts answer C's normal bg_btn_4 background back after a press.
 */
class AddQuizAnswerCBackgroundRunnable(private val outer: AddQuizAnswerCTouchListener) :
    Runnable {
    override fun run() {
        outer.activity.findViewById<Button>(R.id.btnAnswerC)
            .setBackgroundResource(R.drawable.bg_btn_4)
    }
}
