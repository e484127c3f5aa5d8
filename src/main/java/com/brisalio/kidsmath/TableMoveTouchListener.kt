/*
 * Logs Table Movie on each MOVE and otherwise leaves touches alone. DOWN is an empty branch, and
 * every event goes on to the view's own onTouchEvent, whose result is returned.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

class TableMoveTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {

            }
            MotionEvent.ACTION_MOVE -> {
                Log.d("Table Movie", "Table")
            }
        }
        // Falls back to true, consuming the event, only when there is no view to forward it to.
        return v?.onTouchEvent(event) ?: true
    }

}
