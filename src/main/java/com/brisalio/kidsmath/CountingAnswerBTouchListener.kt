/*
 * Drags answer B on the counting screen the same way as answer A, with the bg_btn_2 look on the
 * copy. A press hides btnAnswerB, shows imgMove over it and saves the start point in the activity.
 * Moves place the copy from that point and record it in xLast and yLast. Release checks the number
 * with checkAnswer and always posts AnswerBResetBackgroundRunnable at 200 ms; on a false result it
 * also posts AnswerBHideMoveRunnable at 210 ms.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Lets answer B be dragged as a copy (imgMove); the real button is hidden until a wrong drop is
 * undone.
 */
class CountingAnswerBTouchListener(val activity: MathCountingActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // solutionCount is a shared top-level value, cleared on every press before
                // showSolution is called.
                solutionCount = 0
                activity.showSolution()

                // Pressed look, set before the button is hidden below.
                activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_tap)

                // Cleared here and set by any move, so release knows whether a drag happened.
                activity.move = false
                // The copy is shown and the real button hidden, so only one of them is on screen
                // during the drag.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_2)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerB).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                // Positions are looked up again on each press, so a layout change between presses
                // is picked up.
                val x_table_left = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val y_table_top = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val y_answer_top = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val answerX = activity.findViewById<Button>(R.id.btnAnswerB).x
                val answerY = activity.findViewById<Button>(R.id.btnAnswerB).y

                // Converts the button's local position into imgMove's space: table top 40, answer
                // top 300, button y 10 gives ystart 350.
                val xstart = x_table_left + answerX
                val ystart = y_table_top + y_answer_top + answerY
                activity.findViewById<Button>(R.id.imgMove).x = xstart
                activity.findViewById<Button>(R.id.imgMove).y = ystart
                // The saved start is the origin for every move and the target of the slide back.
                activity.xStart = xstart
                activity.yStart = ystart

            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Set up moving image
                var xLeft_start = activity.xStart + event.x
                // Touch coordinates are relative to the pressed view, so the saved start turns
                // them into positions for the copy.
                var yLeft_start = activity.yStart + event.y
                // Centres the copy on the finger by taking off half a button width and height.
                xLeft_start -= (activity.findViewById<Button>(R.id.btnAnswerA).width / 2).toFloat()
                yLeft_start -= (activity.findViewById<Button>(R.id.btnAnswerA).height / 2).toFloat()

                // Zero duration moves the copy immediately on every move event.
                activity.findViewById<Button>(R.id.imgMove).animate().x(xLeft_start).y(yLeft_start).duration = 0
                // Kept on the activity as the copy's last placed position.
                activity.xLast = xLeft_start
                activity.yLast = yLeft_start

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }

            MotionEvent.ACTION_UP -> {

                val answer = activity.ansCorrect
                // toInt throws if the label is not a whole number.
                val fans = activity.findViewById<Button>(R.id.btnAnswerB).text.toString().toInt()
                val key = activity.findViewById<Button>(R.id.btnAnswerB)

                // A false result takes the wrong-answer path: the copy slides back if it was
                // dragged, and the hide task is posted.
                val test_ans = activity.checkAnswer(answer, fans, key)

                if (!test_ans) {
                    // A tap without movement has nothing to animate back.
                    if (activity.move == true) {
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).duration = 200
                    }
                    // Runs after the 200 ms return so the copy is not hidden mid-slide.
                    Handler().postDelayed(AnswerBHideMoveRunnable(this), 210)
                }
                // Always posted, whatever checkAnswer returned.
                Handler().postDelayed(AnswerBResetBackgroundRunnable(this), 200)
            }
        }
        // A null view still consumes the gesture.
        return v?.onTouchEvent(event) ?: true
    }
}
