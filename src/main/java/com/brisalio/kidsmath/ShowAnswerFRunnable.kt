/*
 * Runnable that hides the imgMove view and makes the F answer button visible, both looked up
 * through the listener's activity.
 */
package com.brisalio.kidsmath

import android.view.View
import android.widget.Button

class ShowAnswerFRunnable(private val listener: SubPuzzleAnswerFTouchListener) : Runnable {

    override fun run() {
        with(listener) {
            // GONE rather than INVISIBLE, so imgMove also gives up its layout space.
            activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
            activity.findViewById<Button>(R.id.btnAnswerF).visibility = View.VISIBLE
        }
    }
}
