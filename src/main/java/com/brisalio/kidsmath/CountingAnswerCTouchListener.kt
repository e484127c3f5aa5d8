/*
 * Drags answer C on the counting screen via the imgMove copy. A press hides btnAnswerC, places the
 * copy over it and saves the start point in the activity. Moves reposition the copy from that
 * point. Release compares the button's number with ansCorrect through checkAnswer and posts two
 * tasks: RestoreAnswerBackgroundTask at 200 ms every time, and SwapMoveAndAnswerTask at 210 ms
 * after a false result.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Lets answer button C be dragged: on press a copy (imgMove) takes its place, and on release the
 * value is checked.
 */
class CountingAnswerCTouchListener(val activity: MathCountingActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The event!! calls below hold because a null event matches no branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
            // Cleared on every press before showSolution is called.
            solutionCount = 0
            activity.showSolution()
            // Pressed look; RestoreAnswerBackgroundTask sets bg_btn_4 back after release.
            activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_tap)
            activity.move = false
            activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
            // The copy takes bg_btn_4, the same background the button gets back after release.
            activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_4)
            activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerC).text
            activity.findViewById<Button>(R.id.imgMove).bringToFront()
            activity.findViewById<Button>(R.id.imgMove).invalidate()

            // Container left and top are measured in their parents, and the button's x and y in
            // its container, hence the sums below.
            val tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
            val tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
            val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
            val answerX = activity.findViewById<Button>(R.id.btnAnswerC).x
            val answerY = activity.findViewById<Button>(R.id.btnAnswerC).y
            // Place the movable copy exactly over the answer button
            val offsetX = tableLeft + answerX
            // Adds the container offsets to the button's own position, e.g. table top 50 + answer
            // top 300 + button y 10 = 360.
            val offsetY = tableTop + answerTop + answerY

            activity.findViewById<Button>(R.id.imgMove).x = offsetX
            activity.findViewById<Button>(R.id.imgMove).y = offsetY
            // Both the origin for moves and the point the copy slides back to.
            activity.xStart = offsetX
            activity.yStart = offsetY

            }
            MotionEvent.ACTION_MOVE -> {
            activity.move = true
            // event.x is relative to the pressed button, so adding the start point and taking off
            // half a width (half a height for y) centres the copy under the finger:
            // 120 + 40 - 40 = 120.
            val xi = activity.xStart + event!!.x
            // width / 2 is integer division done before the result is subtracted from a Float: a
            // width of 81 takes off 40.
            val x = xi - (activity.findViewById<Button>(R.id.btnAnswerA).width / 2)
            val yi = activity.yStart + event.y
            val y = yi - (activity.findViewById<Button>(R.id.btnAnswerA).height / 2)
            // Zero duration so the copy jumps to each new point.
            activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)
            // The latest copy position is stored on the activity.
            activity.xLast = x
            activity.yLast = y
            Log.d("Tap Movie", "" + event.x + "   " + event.y)
            }
            MotionEvent.ACTION_UP -> {
            val ans = activity.ansCorrect
            // Throws NumberFormatException if the button text is not a whole number.
            val ans2 = activity.findViewById<Button>(R.id.btnAnswerC).text.toString().toInt()
            // A false result takes the wrong-answer branch; the slide back runs only if a move
            // happened since the press.
            if (!activity.checkAnswer(ans, ans2, activity.findViewById(R.id.btnAnswerC))) {
                // Wrong answer: slide the copy back and restore the original button
                if (activity.move) activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).setDuration(200)
                // Runs 10 ms after the 200 ms slide back, so the swap happens once the copy is
                // home.
                Handler().postDelayed(SwapMoveAndAnswerTask(this), 210)
            }
            // Posted for every release, 10 ms ahead of the swap task.
            Handler().postDelayed(RestoreAnswerBackgroundTask(this), 200)
            }
        }
        // With no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
