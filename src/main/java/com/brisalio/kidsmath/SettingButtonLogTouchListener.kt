/*
 * Touch listener that logs a debug line on each move event.
 */
package com.brisalio.kidsmath

import android.util.Log
import android.view.MotionEvent
import android.view.View

class SettingButtonLogTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                Log.d("Tap Movie", "Table")
            }
        }
        // Hands the event to the view's own handling; a null view counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
