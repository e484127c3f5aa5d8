/*
 * Frame touch listener that only logs each move event and lets the view's onTouchEvent decide how
 * the gesture is handled.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

class CountingFrameTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        // Down and up are matched but do nothing.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d("Table Movie", "Table")
            }
            MotionEvent.ACTION_UP -> {

            }
        }
        // Hands the event to the view's own handling; with no view the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
