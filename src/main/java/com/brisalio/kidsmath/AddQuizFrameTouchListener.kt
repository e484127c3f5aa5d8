/*
 * Logs "Table" on each MOVE event and does nothing on DOWN or UP. Every event still goes on to the
 * view's own onTouchEvent, so the listener adds logging only.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

class AddQuizFrameTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_UP -> {
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d("Table Movie", "Table")
            }
        }
        // The view handles the event itself; with no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
