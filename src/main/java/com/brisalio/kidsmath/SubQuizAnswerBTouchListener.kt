/*
 * Lets the child drag answer B of the subtraction quiz by moving the shared imgMove button in its
 * place. Press hides btnAnswerB and dresses imgMove with B's text and the bg_btn_2 background at
 * B's position. Moves shift imgMove by the finger offset, and release asks the activity's
 * checkAnswer about B's text. The activity holds the anchor, the move flag and the last point, so
 * the events must arrive as press, moves, release. A wrong answer posts SubQuizAnswerBShowRunnable
 * at 210 ms, and every release posts SubQuizAnswerBBackgroundRunnable at 200 ms.
 */
package com.brisalio.kidsmath

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag handler for answer B. Press swaps the button for a movable copy, moves make the copy follow
 * the finger, and release checks the answer.
 */
class SubQuizAnswerBTouchListener(val activity: MathSubQuizActivity) : View.OnTouchListener {
    /**
     * Suppresses the lint warning about touch listeners without performClick. Each event still
     * reaches v's own onTouchEvent after the when block.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> run {
                // solutionSubQuiz is a top-level value, zeroed by every press before showSolution
                // runs.
                solutionSubQuiz = 0
                activity.showSolution()
                // The tap background stays on the hidden B until SubQuizAnswerBBackgroundRunnable
                // sets bg_btn_2 again after release.
                activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.move = false
                // imgMove is shared with the other answer listeners, so this press takes it over
                // and overwrites its text, background and place.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_2)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerB).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // left and top are positions within each view's parent, while the button's x and y
                // also include translation.
                val tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val buttonX = activity.findViewById<Button>(R.id.btnAnswerB).x
                val buttonY = activity.findViewById<Button>(R.id.btnAnswerB).y
                // Place the moving copy exactly over the tapped answer button
                val startX = tableLeft + buttonX
                // For example, table left 20 plus button x 30 gives start x 50, and table top 100
                // plus answer top 400 plus button y 10 gives start y 510.
                val startY = tableTop + answerTop + buttonY
                // The position is set directly, so the copy sits on B's spot in the same frame
                // that B is hidden.
                activity.findViewById<Button>(R.id.imgMove).x = startX
                activity.findViewById<Button>(R.id.imgMove).y = startY
                // Kept so a wrong release can slide the copy back here.
                activity.xStart = startX
                activity.yStart = startY
            }
            MotionEvent.ACTION_MOVE -> run {
                // Set by any MOVE, even one with no change in position. UP reads it to decide on
                // the slide back.
                activity.move = true
                // The touch offset is added to the start, less half a width (half a height on y).
                // For example, start 50 plus touch 80 minus 30 gives 100.
                val x1 = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                val y1 = activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                // Zero duration makes the copy jump with each move event.
                activity.findViewById<Button>(R.id.imgMove).animate().x(x1).y(y1).duration = 0
                // Overwritten each move, so the activity keeps the latest target after release.
                activity.xLast = x1
                activity.yLast = y1
                // Logs the touch point, relative to the view, under the tag Tap Movie.
                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }
            MotionEvent.ACTION_UP -> run {
                // Read at release, so the value current when the finger lifts is the one compared.
                val correct = activity.ansCorrect
                // A false result means the copy returns and answer B reappears. The 210 ms delay
                // lets the 200 ms slide back finish.
                if (!activity.checkAnswer(
                        correct, activity.findViewById<Button>(R.id.btnAnswerB).text.toString(), activity.findViewById<Button>(R.id.btnAnswerB)
                    )
                ) {
                    // A plain tap never moved the copy.
                    if (activity.move) {
                        // .duration = 200 is Kotlin's property form of setDuration on the animator
                        // that y() returns.
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart)
                            .duration = 200
                    }
                    Handler().postDelayed(SubQuizAnswerBShowRunnable(this), 210)
                }
                // Runs on both outcomes. It is due 10 ms before the show runnable, so B regains
                // bg_btn_2 before it is made visible again.
                Handler().postDelayed(SubQuizAnswerBBackgroundRunnable(this), 200)
            }
        }
        // Passes on v's own onTouchEvent result, which is true only when v is null.
        return v?.onTouchEvent(event) ?: true
    }

}
