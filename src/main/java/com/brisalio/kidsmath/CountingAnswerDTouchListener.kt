/*
 * Drags answer D on the counting screen using the shared imgMove copy. A press hides btnAnswerD,
 * places the copy over it and records the start point on the activity. Moves reposition the copy
 * relative to that point, and release checks the number with checkAnswer. Both follow-up steps are
 * inline runnables: at 200 ms the button's bg_btn_3 background is restored, and after a false
 * result the copy is hidden and the button shown again at 210 ms.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Same drag-and-check behaviour as for answer C, with the swap and the background restore written
 * inline.
 */
class CountingAnswerDTouchListener(private val activity: MathCountingActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared on every press, before showSolution runs.
                solutionCount = 0
                activity.showSolution()
                // Pressed look, undone by the 200 ms runnable posted on release.
                activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE
                // The same bg_btn_3 the button gets back after release, so the copy matches the
                // button.
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_3)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerD).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // Reads the container offsets and the button's position within its container, to
                // express the button's place in the copy's coordinates.
                val tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val answerX = activity.findViewById<Button>(R.id.btnAnswerD).x
                val answerY = activity.findViewById<Button>(R.id.btnAnswerD).y
                // Place the movable copy exactly over the answer button
                val offsetX = tableLeft + answerX
                // Adds the container left and top to the button's position, e.g. table left 20 +
                // button x 100 = 120.
                val offsetY = tableTop + answerTop + answerY
                activity.findViewById<Button>(R.id.imgMove).x = offsetX
                activity.findViewById<Button>(R.id.imgMove).y = offsetY
                // Saved for later moves and for the slide back after a wrong drop.
                activity.xStart = offsetX
                activity.yStart = offsetY
            }
            MotionEvent.ACTION_MOVE -> {
                // Marks that a drag happened, so on release the slide back only animates when the
                // copy has moved.
                activity.move = true
                val xi = activity.xStart + event!!.x
                // Integer division: a width of 81 takes off 40, not 40.5.
                val x = xi - (activity.findViewById<Button>(R.id.btnAnswerA).width / 2)
                val yi = activity.yStart + event.y
                // Half a height is taken off y, e.g. start y 360 + touch y 40 - 40 = 360,
                // keeping the copy centred on the finger.
                val y = yi - (activity.findViewById<Button>(R.id.btnAnswerA).height / 2)
                // Duration 0 makes the copy follow the finger without lag.
                activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)
                // Latest position of the copy, stored on the activity.
                activity.xLast = x
                activity.yLast = y
                Log.d("Tap Movie", "" + event.x + "   " + event.y)
            }
            MotionEvent.ACTION_UP -> {
                val ans = activity.ansCorrect
                // toInt throws NumberFormatException when the label is not a whole number, before
                // checkAnswer is reached.
                val ans2 = activity.findViewById<Button>(R.id.btnAnswerD).text.toString().toInt()
                // checkAnswer gets the correct value, the chosen number and the button; a false
                // result sends control into the wrong-answer branch.
                if (!activity.checkAnswer(ans, ans2, activity.findViewById(R.id.btnAnswerD))) {
                    // Wrong answer: slide the copy back and restore the original button
                    if (activity.move) activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).setDuration(200)
                    // Fires 10 ms after the 200 ms slide back ends, so the real button reappears
                    // only once the copy is back over its spot.
                    Handler().postDelayed(Runnable {
                        // The copy is hidden first and then the real button shown, so the swap
                        // happens in one posted step.
                        activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                        activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
                    }, 210)
                }
                // Runs on every release, right or wrong, undoing the pressed look set on
                // ACTION_DOWN.
                Handler().postDelayed(Runnable {
                    // Restores the button's normal background, the same bg_btn_3 the copy used.
                    activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_3)}, 200)
            }
        }
        // Passes the event on to the view's own handling; a null view counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
