/*
 * Lets the player drag answer button D: on press a floating copy, imgMove, takes the hidden
 * button's place, moves follow the finger, and release asks the activity's checkAnswer to judge
 * the button's text. Drag state lives on the activity, where ACTION_DOWN sets xStart and yStart
 * and clears move before later events read them.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlinx.android.synthetic.main.activity_math_add_puzzle.*

class AnswerDTouchListener(val activity: MathAddPuzzleActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                solutionAddPuzz = 0
                activity.showSolution()
                activity.btnAnswerD.setBackgroundResource(R.drawable.bg_btn_tap)
                activity.move = false
                activity.imgMove.visibility = View.VISIBLE
                activity.btnAnswerD.visibility = View.GONE
                activity.imgMove.setBackgroundResource(R.drawable.bg_btn_3)
                activity.imgMove.setText(activity.btnAnswerD.text)
                activity.imgMove.bringToFront()
                activity.imgMove.invalidate()

                val tableLeft = activity.viewTable.left
                val tableTop = activity.viewTable.top
                val answerTop = activity.viewAnswer.top
                val btnD_X = activity.btnAnswerD.x
                val btnD_Y = activity.btnAnswerD.y

                // Adds the table and answer-area offsets to the button's own x/y to place the copy
                // over it; e.g. tableLeft 10 plus btnD_X 40 gives xStart 50.
                activity.xStart = tableLeft + btnD_X
                activity.yStart = tableTop + answerTop + btnD_Y

                activity.imgMove.x = activity.xStart
                activity.imgMove.y = activity.yStart
            }


            MotionEvent.ACTION_MOVE -> {

                activity.move = true
                // Subtracts half the width and height so the copy sits centered under the finger;
                // e.g. xStart 50, touch x 80, width 120 gives 70.
                val xx = activity.xStart + event!!.x - activity.btnAnswerA.width / 2
                val yy = activity.yStart + event.y - activity.btnAnswerA.height / 2
                val animator = activity.imgMove.animate().x(xx).y(yy)
                // Zero duration makes the copy jump to the finger on each move event instead of
                // easing behind it.
                animator.duration = 0
                activity.xLast = xx
                activity.yLast = yy

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }


            MotionEvent.ACTION_UP -> {

                val correct = activity.ansCorrect
                val result = activity.btnAnswerD.text.toString()
                // Only a wrong answer sends the copy back, and if it was never dragged, move is
                // still false and no return animation runs.
                if (!activity.checkAnswer(correct, result, activity.btnAnswerD)) {
                    if (activity.move) {
                        val animator = activity.imgMove.animate().x(activity.xStart).y(activity.yStart)
                        animator.duration = 200
                    }
                    // 210 ms lands just after the 200 ms return animation ends.
                    Handler().postDelayed(AddPuzzleAnswerDShowRunnable(this), 210)
                }
                // Runs for right and wrong answers alike, replacing the tap highlight set on
                // press.
                Handler().postDelayed({ activity.btnAnswerD.setBackgroundResource(R.drawable.bg_btn_3) }, 200)
            }
        }
        // Also hands the event to the view's own handler; with no view, the event counts as
        // consumed.
        return v?.onTouchEvent(event) ?: true
    }

}
