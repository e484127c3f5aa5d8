/*
 * Turns a touch on answer button C of the add quiz into a drag. A press swaps the button for the
 * shared imgMove copy placed over it, move events carry the copy with the finger, and release
 * passes C's text to the activity's checkAnswer. All drag state (move, xStart, yStart, xLast,
 * yLast) lives on the activity, so DOWN must come first for MOVE and UP to use this press's
 * values. After a wrong answer, Handler posts slide the copy back, swap visibility and restore the
 * background once the animation has had time to finish.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import kotlinx.android.synthetic.main.activity_math_add_quiz.*

/**
 * Drag-to-answer for button C. On press the button hides and the imgMove copy takes its place and
 * follows the finger. On release the answer is checked.
 */
class AddQuizAnswerCTouchListener(val activity: MathAddQuizActivity) : View.OnTouchListener {

    // Each action branch edits the activity's views directly. A null event matches no branch and
    // goes straight to the return.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Zeroes the top-level solutionAddQuiz before showSolution is called, so each
                // press begins from the same value.
                solutionAddQuiz = 0
                activity.showSolution()
                activity.btnAnswerC.setBackgroundResource(R.drawable.bg_btn_tap)
                // Cleared on each press, so a tap without dragging skips the slide-back on
                // release.
                activity.move = false
                // The with block only groups the swap: imgMove becomes visible and btnAnswerC
                // leaves the layout (GONE) in the same step, so the copy replaces the button on
                // screen.
                with(activity.imgMove) {
                    this.visibility = View.VISIBLE
                    activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                }
                activity.imgMove.setBackgroundResource(R.drawable.bg_btn_4)
                // Copying C's text keeps the dragged label equal to the answer that UP will send
                // to checkAnswer.
                activity.imgMove.text = activity.btnAnswerC.text
                // bringToFront reorders imgMove within its parent so it draws over its siblings.
                // invalidate requests a redraw with the new text and background.
                activity.imgMove.bringToFront()
                activity.imgMove.invalidate()

                //--------------Set Position
                val tableLeft = activity.viewTable.left
                val tableTop = activity.viewTable.top
                val viewAnswerX = activity.viewAnswer.left
                val viewAnswerY = activity.viewAnswer.top
                val btnX = activity.btnAnswerC.x
                val btnY = activity.btnAnswerC.y
                // Moves the copy into the activity frame. Example: table top 100, answer container
                // top 400, button y 20 gives posY 520; x adds the container's left the same way.
                val posX = tableLeft + viewAnswerX + btnX
                val posY = tableTop + viewAnswerY + btnY
                activity.imgMove.x = posX
                activity.imgMove.y = posY
                // Kept so a wrong answer can slide the copy back here.
                activity.xStart = posX
                activity.yStart = posY
            }

            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Example: xStart 200, event.x 90, btnAnswerA width 160 gives 210. Half that width
                // is subtracted from x, and half the height from y.
                val posX = activity.xStart + event.x - activity.btnAnswerA.width / 2
                val posY = activity.yStart + event.y - activity.btnAnswerA.height / 2
                // A duration of 0 makes each MOVE jump the copy to the new point instead of easing
                // toward it.
                activity.findViewById<Button>(R.id.imgMove).animate().x(posX).y(posY).setDuration(0)
                activity.xLast = posX
                activity.yLast = posY
                Log.d("Tap Movie", "${event.x}   ${event.y}")
            }

            MotionEvent.ACTION_UP -> {
                val ansCorrect = activity.ansCorrect
                // C's label text at release is what goes to checkAnswer, together with ansCorrect
                // and the button itself.
                val answer = activity.btnAnswerC.text.toString()

                // A true result leaves the copy where it was dropped and posts only the background
                // reset. A false result also triggers the return path below.
                val check = activity.checkAnswer(ansCorrect, answer, activity.btnAnswerC)
                if (check.not()) {
                    // Wrong answer: slide the dragged copy back and restore the button
                    if (activity.move) {
                        // Takes 200 ms to return to xStart/yStart, the point saved on DOWN.
                        activity.imgMove.animate().x(activity.xStart).y(activity.yStart).setDuration(200)
                    }

                    // 210 ms outlasts the 200 ms slide-back, so the copy hides only after it has
                    // returned.
                    Handler().postDelayed({
                        activity.imgMove.visibility = View.GONE
                        activity.btnAnswerC.visibility = View.VISIBLE
                    }, 210)
                }
                // Runs for right and wrong answers alike. bg_btn_4 matches the copy's background.
                Handler().postDelayed({ activity.btnAnswerC.setBackgroundResource(R.drawable.bg_btn_4) }, 200)
            }
        }
        // A null view counts as handled.
        return v?.onTouchEvent(event) ?: true
    }

}
