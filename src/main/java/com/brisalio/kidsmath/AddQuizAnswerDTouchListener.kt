/*
 * Handles drag-to-answer for button D of the add quiz in the same order as for C. DOWN places the
 * shared imgMove copy over D and saves the start point on the activity, MOVE drags it, and UP
 * checks D's text with checkAnswer. Nothing is stored on the listener: the activity's move, xStart
 * and yStart carry state between events, so each gesture relies on its own DOWN having run.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import kotlinx.android.synthetic.main.activity_math_add_quiz.*

/**
 * Same drag-to-answer flow as button C, with bg_btn_3 as button D's resting background.
 */
class AddQuizAnswerDTouchListener(private val activity: MathAddQuizActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // solutionAddQuiz is set to 0 and showSolution is called before the button's look
                // changes. D's bg_btn_tap stays until the 200 ms reset after release.
                solutionAddQuiz = 0
                activity.showSolution()
                activity.btnAnswerD.setBackgroundResource(R.drawable.bg_btn_tap)
                // Reset per press; only a real drag makes the release animate the copy back.
                activity.move = false
                // The copy becomes visible as D goes GONE, so the copy stands in for the button
                // for the whole gesture.
                with(activity.imgMove) {
                    this.visibility = View.VISIBLE
                    activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE
                }
                activity.imgMove.setBackgroundResource(R.drawable.bg_btn_3)
                // D's text is copied to imgMove, keeping the dragged label equal to the text
                // checked on UP.
                activity.imgMove.text = activity.btnAnswerD.text
                activity.imgMove.bringToFront()
                activity.imgMove.invalidate()

                //--------------Set Position
                val tableLeft = activity.viewTable.left
                val tableTop = activity.viewTable.top
                val viewAnswerX = activity.viewAnswer.left
                val viewAnswerY = activity.viewAnswer.top
                val btnX = activity.btnAnswerD.x
                val btnY = activity.btnAnswerD.y
                // The button's x/y are added to the table's left and top, plus the answer
                // container's left and top. Example: 100 + 400 + 20 gives y 520.
                val posX = tableLeft + viewAnswerX + btnX
                val posY = tableTop + viewAnswerY + btnY
                activity.imgMove.x = posX
                activity.imgMove.y = posY
                // Saved start point, reused by the wrong-answer slide-back.
                activity.xStart = posX
                activity.yStart = posY
            }

            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Offset from the start point by the touch position, minus half of btnAnswerA's
                // width for x and half its height for y.
                val posX = activity.xStart + event.x - activity.btnAnswerA.width / 2
                val posY = activity.yStart + event.y - activity.btnAnswerA.height / 2
                // Zero duration moves the copy straight to the computed point on every MOVE.
                activity.findViewById<Button>(R.id.imgMove).animate().x(posX).y(posY).setDuration(0)
                // Each MOVE overwrites xLast and yLast with the newest dragged point.
                activity.xLast = posX
                activity.yLast = posY
                Log.d("Tap Movie", "${event.x}   ${event.y}")
            }

            MotionEvent.ACTION_UP -> {
                val ansCorrect = activity.ansCorrect
                // The text read at release is D's current label, which checkAnswer receives with
                // ansCorrect and the button.
                val answer = activity.btnAnswerD.text.toString()

                // Only a false result sends the copy back and swaps the button in again. A true
                // one leaves both as they are, apart from the background reset.
                val check = activity.checkAnswer(ansCorrect, answer, activity.btnAnswerD)
                if (check.not()) {
                    // Wrong answer: slide the dragged copy back and restore the button
                    if (activity.move) {
                        activity.imgMove.animate().x(activity.xStart).y(activity.yStart).setDuration(200)
                    }

                    // Delayed past the 200 ms return animation.
                    Handler().postDelayed({
                        activity.imgMove.visibility = View.GONE
                        activity.btnAnswerD.visibility = View.VISIBLE
                    }, 210)
                }
                // Background is restored whatever checkAnswer returned.
                Handler().postDelayed({ activity.btnAnswerD.setBackgroundResource(R.drawable.bg_btn_3) }, 200)
            }
        }
        // Hands the event to the view's own onTouchEvent. The elvis yields true when v is null.
        return v?.onTouchEvent(event) ?: true
    }

}
