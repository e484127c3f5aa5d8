/*
 * Watches touches on a frame without changing how they are handled. Each MOVE logs the tag Table
 * Movie, and every event goes on to the view's own onTouchEvent, whose result is returned.
 */
package com.brisalio.kidsmath

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View

/**
 * Holds no state, so one instance can serve any number of views.
 */
class SubQuizFrameTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only a move is logged. Press and release fall through to the view's own handling below.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE ->
                Log.d("Table Movie", "Table")
            MotionEvent.ACTION_UP -> {}
        }
        // Without a view, the event is reported as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
