/*
 * Drags answer A on the counting screen by way of a shared copy, imgMove. On press the real button
 * is hidden, the copy is placed over it and its start point is saved in the activity. Each move
 * places the copy relative to that point. On release the button's number goes to checkAnswer and
 * delayed runnables are posted. The activity's move, xStart, yStart, xLast and yLast fields carry
 * state between events, so a press must come before the moves and the release that read them.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Lets answer A be dragged as a copy (imgMove) while the real button is hidden, and checks the
 * answer on release.
 */
class CountingAnswerATouchListener(val activity: MathCountingActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Resets the shared solutionCount to zero before showSolution runs on each press.
                solutionCount = 0
                activity.showSolution()
                activity.move = false
                // Pressed look for the real button; AnswerAResetBackgroundRunnable is posted 200
                // ms after release as the matching step.
                activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // Only the copy is visible during the drag, and it carries the same label.
                activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_1)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerA).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()


                // Container left and top are offsets within their own parents, and the button's x
                // and y are within its container, which is why they are added together.
                val x_table_left = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val y_table_top = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val y_answer_top = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val answerX = activity.findViewById<Button>(R.id.btnAnswerA).x
                val answerY = activity.findViewById<Button>(R.id.btnAnswerA).y

                // Puts imgMove over the button by adding container offsets; y also adds
                // viewAnswer's top, x does not. E.g. table top 40, answer top 300, button y 10
                // gives 350.
                val xstart = x_table_left + answerX
                val ystart = y_table_top + y_answer_top + answerY
                activity.findViewById<Button>(R.id.imgMove).x = xstart
                activity.findViewById<Button>(R.id.imgMove).y = ystart
                // Saved on the activity so every later move, and the slide back after a wrong
                // drop, start from the same origin.
                activity.xStart = xstart
                activity.yStart = ystart
            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Set up moving image
                var xLeft_start = activity.xStart + event.x
                // event.x and event.y are measured from the pressed button's own corner, so adding
                // the saved start turns them into positions for the copy.
                var yLeft_start = activity.yStart + event.y
                // Subtracting half the width and half the height centres the copy under the
                // finger: xStart 100, event.x 60, width 120 gives 100.
                xLeft_start -= (activity.findViewById<Button>(R.id.btnAnswerA).width / 2).toFloat()
                yLeft_start -= (activity.findViewById<Button>(R.id.btnAnswerA).height / 2).toFloat()

                // Zero duration makes the copy follow the finger at once.
                activity.findViewById<Button>(R.id.imgMove).animate().x(xLeft_start).y(yLeft_start).duration = 0
                // The latest copy position is kept on the activity alongside the start point.
                activity.xLast = xLeft_start
                activity.yLast = yLeft_start

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }

            MotionEvent.ACTION_UP -> {

                // A false result from checkAnswer takes the wrong-answer path below; a true result
                // posts only the background runnable.
                val answer = activity.ansCorrect
                // toInt throws if the button text is not a whole number.
                val fans = activity.findViewById<Button>(R.id.btnAnswerA).text.toString().toInt()
                val key = activity.findViewById<Button>(R.id.btnAnswerA)

                val test_ans = activity.checkAnswer(answer, fans, key)

                if (!test_ans) {
                    // Only a dragged copy slides back; after a plain tap it never moved.
                    if (activity.move == true) {
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).duration = 200
                    }
                    // 210 ms lets the 200 ms slide back finish before the copy is hidden.
                    Handler().postDelayed(AnswerAHideMoveRunnable(this), 210)
                }
                // Posted on every release, and due 10 ms before the wrong-answer task.
                Handler().postDelayed(AnswerAResetBackgroundRunnable(this), 200)
            }
        }
        return v?.onTouchEvent(event) ?: true
    }
}
