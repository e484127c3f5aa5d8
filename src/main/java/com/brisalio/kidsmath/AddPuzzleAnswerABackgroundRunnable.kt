/*
 * Holds the MathAddPuzzleActivity directly and changes one of its views, so it has to run on the
 * UI thread.
 */
package com.brisalio.kidsmath

import android.widget.Button

class AddPuzzleAnswerABackgroundRunnable(private val activity: MathAddPuzzleActivity) : Runnable {
    override fun run() {
        // Puts answer A back on its bg_btn_1 background.
        activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)
    }

}
