package com.brisalio.kidsmath

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag handler for answer A. Press swaps the button for a movable copy, moves make the copy follow
 * the finger, and release checks the answer.
 */
class SubQuizAnswerATouchListener(val activity: MathSubQuizActivity) : View.OnTouchListener {
    /**
     * The lint warning for touch listeners on views that never call performClick is suppressed
     * here. Each event is still forwarded to v's own onTouchEvent at the end.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> run {
                // solutionSubQuiz is a top-level value. Every press zeroes it before showSolution
                // runs.
                solutionSubQuiz = 0
                activity.showSolution()
                activity.move = false
                // bg_btn_tap stays on the hidden A until the background runnable restores
                // bg_btn_1, 200 ms after release.
                activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_tap)
                // imgMove is one view shared with the B, C and D listeners, so each press
                // overwrites its text, background and place.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_1)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerA).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // left and top are layout positions in each view's parent, while the button's x
                // and y also include any translation.
                val tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val buttonX = activity.findViewById<Button>(R.id.btnAnswerA).x
                val buttonY = activity.findViewById<Button>(R.id.btnAnswerA).y
                // Place the moving copy exactly over the tapped answer button
                val startX = tableLeft + buttonX
                // The start point is in the copy's coordinates. For example, table left 20 plus
                // button x 30 gives 50, and table top 100 plus answer top 400 plus button y 10
                // gives 510.
                val startY = tableTop + answerTop + buttonY
                // The position is set at once, not animated, so the copy covers A's spot in the
                // same frame that A goes GONE.
                activity.findViewById<Button>(R.id.imgMove).x = startX
                activity.findViewById<Button>(R.id.imgMove).y = startY
                // Kept so a wrong release can slide the copy back here.
                activity.xStart = startX
                activity.yStart = startY
            }
            MotionEvent.ACTION_MOVE -> run {
                // Any MOVE marks the touch as a drag, even one with no change in position. The
                // press cleared the flag.
                activity.move = true
                // The touch offset is added to the start, less half the width (half the height on
                // y). For example, start 50 plus touch 80 minus 30 gives 100.
                val x1 = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                val y1 = activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                // Zero duration makes the copy jump with each move event.
                activity.findViewById<Button>(R.id.imgMove).animate().x(x1).y(y1).duration = 0
                // Each move overwrites xLast and yLast, leaving the final target on the activity
                // after release.
                activity.xLast = x1
                activity.yLast = y1
                // Logs the touch position, relative to the view, under the tag Tap Movie.
                Log.d("Tap Movie", (event.x).toString()+"   "+(event.y).toString())
            }
            MotionEvent.ACTION_UP -> run {
                // ansCorrect is read at release, so it is the value current when the finger lifts.
                val correct = activity.ansCorrect
                // A false result means the copy returns and answer A reappears. The 210 ms delay
                // lets the 200 ms slide back finish first.
                if (!activity.checkAnswer(correct, activity.findViewById<Button>(R.id.btnAnswerA).text.toString(), activity.findViewById<Button>(R.id.btnAnswerA))) {
                    // After a plain tap the copy never left the start, so there is nothing to
                    // slide.
                    if (activity.move) {
                        // The property form .duration = 200 sets the duration on the animator
                        // returned by y(), just as setDuration would.
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart)
                            .duration = 200
                    }
                    Handler().postDelayed(SubQuizAnswerAShowRunnable(this), 210)
                }
                // Posted on both outcomes. At 200 ms it runs 10 ms before the show runnable, so
                // A's background is back before A is shown again after a wrong answer.
                Handler().postDelayed(SubQuizAnswerABackgroundRunnable(this), 200)
            }
        }
        // Returns what v's own onTouchEvent returns. The result is true only when v is null.
        return v?.onTouchEvent(event) ?: true
    }

}
