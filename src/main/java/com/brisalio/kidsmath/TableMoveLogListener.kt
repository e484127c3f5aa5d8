/*
 * Logs each ACTION_MOVE on the table and ignores press and release. Every event is handed on to
 * the view, or the listener returns true when there is no view.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

internal class TableMoveLogListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE -> {Log.d("Table Movie", "Table")}
            MotionEvent.ACTION_UP -> {}
        }

        return if (v != null) v.onTouchEvent(event) else true
    }
}
