/*
 * Handles the drag of answer D on the subtraction quiz by moving the shared imgMove view in its
 * place. Press hides btnAnswerD and shows imgMove at D's spot, with D's text and the bg_btn_3
 * background. Moves follow the finger from that start point, and release hands D's text to the
 * activity's checkAnswer. The activity holds the start point and the move flag between events, so
 * a press must come first. A wrong answer posts AnswerDMissRunnable at 210 ms, and every release
 * posts AnswerDColorRunnable at 200 ms.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag-and-drop for answer D: imgMove stands in for btnAnswerD while dragged and is put back on a
 * wrong answer.
 */
class SubQuizAnswerDTouchListener(val activity: MathSubQuizActivity) : View.OnTouchListener {

    /**
     * Each event also goes on to v's own onTouchEvent after the when block.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // solutionSubQuiz, a top-level value, is zeroed by every press before showSolution
                // runs.
                solutionSubQuiz = 0

                activity.showSolution()

                // D keeps this tap background while hidden until the runnable posted at release
                // runs.
                activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_tap)

                // Cleared on press and set by any move, so only a drag is animated back on
                // release.
                activity.move = false
                // imgMove is shared with the other answers' listeners, so this press overwrites
                // its text, background and place.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_3)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerD).text

                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                // left and top are layout positions in each parent, while the button's x and y
                // include translation.
                val xLeftView = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val yTopView = activity.findViewById<FrameLayout>(R.id.viewTable).top

                val yTopViewAns = activity.findViewById<FrameLayout>(R.id.viewAnswer).top

                // GONE does not change x and y, so these still give D's spot after it is hidden.
                val xAns = activity.findViewById<Button>(R.id.btnAnswerD).x
                val yAns = activity.findViewById<Button>(R.id.btnAnswerD).y

                // Button coordinates are relative to its parent, so parent offsets are added. E.g.
                // table top 100, answer top 400, button y 20 gives 520.
                activity.findViewById<Button>(R.id.imgMove).x = xLeftView + xAns
                activity.findViewById<Button>(R.id.imgMove).y = yTopView + yTopViewAns + yAns
                // Home position for the snap-back on a wrong answer.
                activity.xStart = xLeftView + xAns
                activity.yStart = yTopView + yTopViewAns + yAns
            }
            MotionEvent.ACTION_MOVE -> {
                // Set by any MOVE, even one with no change in position, so UP knows the copy left
                // its start.
                activity.move = true
                // E.g. xStart 300, touch x 50, width 120 gives 290.
                val xPos = activity.xStart + event.x - (activity.findViewById<Button>(R.id.btnAnswerA).width / 2) // Minus half buttonsize from left and top
                val yPos = activity.yStart + event.y - (activity.findViewById<Button>(R.id.btnAnswerA).height / 2) // Minus half buttonsize from left and top

                // Duration 0 makes the proxy follow the finger with no lag.
                activity.findViewById<Button>(R.id.imgMove)
                        .animate()
                        .x(xPos)
                        .y(yPos)
                        .setDuration(0)
                // The latest target is kept on the activity and overwritten each move.
                activity.xLast = xPos
                activity.yLast = yPos
                // run only returns the string built inside it, which is logged under the tag Tap
                // Movie.
                Log.d("Tap Movie", activity.run {
                    (event.x.toString() + "   " + event.y.toString())
                })
            }
            MotionEvent.ACTION_UP -> {
                // Only a false result from checkAnswer leads to the slide back and the delayed 210
                // ms post.
                if (!activity.checkAnswer(activity.ansCorrect, activity.findViewById<Button>(R.id.btnAnswerD).text.toString(), activity.findViewById<Button>(R.id.btnAnswerD))) {
                    // After a plain tap the copy is still at the start, so nothing slides.
                    if (activity.move) {
                        activity.findViewById<Button>(R.id.imgMove)
                                .animate()
                                .x(activity.xStart)
                                .y(activity.yStart)
                                .setDuration(200)
                    }
                    // 210 ms outlasts the 200 ms snap-back, so the button reappears after the
                    // proxy lands.
                    Handler().postDelayed(AnswerDMissRunnable(this), 210)
                }
                // Posted on both outcomes. On a wrong answer it falls due 10 ms before
                // AnswerDMissRunnable.
                Handler().postDelayed(AnswerDColorRunnable(this), 200)
            }
        }
        // Hands the event to the view's own handling; with no view, it is consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
