/*
 * Listener for a frame that reacts only to move events, writing a debug log line for each, and
 * otherwise leaves the gesture to the view's own onTouchEvent.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

class CompareFrameTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event gives a null action, which takes the first, empty branch.
        val action = event?.action
        if (action == null) {
        } else if (action == MotionEvent.ACTION_DOWN) {

        } else if (action == MotionEvent.ACTION_MOVE) {
            /**
             * Touch Move
             */
            Log.d("Table Movie", "Table")
        } else if (action == MotionEvent.ACTION_UP) {
        }
        // Hands the event to the view's own handling; with no view the touch counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }

}
