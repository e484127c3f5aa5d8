/*
 * Logs a debug line on each move over the frame and otherwise passes every event to the view's own
 * touch handling.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

class FrameTouchListener  : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event matches none of the branches.
        when (event?.action){
            MotionEvent.ACTION_DOWN->{

            }
            MotionEvent.ACTION_MOVE->{
                Log.d("Table Movie","Table")

            }
            MotionEvent.ACTION_UP->{

            }
        }
        // Defers to the view's own touch handling; with no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }

}
