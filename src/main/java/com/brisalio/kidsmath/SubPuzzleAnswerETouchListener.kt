/*
 * Drag-and-drop for answer button E on the puzzle screen. DOWN hides btnAnswerE and shows imgMove
 * with bg_btn_5 and E's label at the button's position, which becomes the activity's xStart and
 * yStart; MOVE re-centres the copy from that point; UP asks checkAnswer about E's label. The
 * follow-up work is posted as ShowAnswerERunnable after 210 ms on a wrong answer and
 * AnswerEBackgroundRunnable after 200 ms on every drop, each given this listener. The drag fields
 * are shared with the other answer listeners, so each gesture relies on its own DOWN to reset
 * them.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.util.Log

/**
 * Drags imgMove, dressed as button E, while button E itself stays hidden.
 */
class SubPuzzleAnswerETouchListener(val activity: MathSubPuzzleActivity): View.OnTouchListener {
    /**
     * Only DOWN, MOVE and UP are handled; a null event matches no branch and goes straight to the
     * return.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Zeroed on each press before showSolution, as in every answer listener.
                solutionSubPuzz = 0
                activity.showSolution()
                activity.findViewById<Button>(R.id.btnAnswerE).setBackgroundResource(R.drawable.bg_btn_tap)
                // Cleared here so ACTION_UP animates back only when a MOVE actually came in.
                activity.move =false
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // E stays hidden unless a wrong drop brings it back.
                activity.findViewById<Button>(R.id.btnAnswerE).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_5)
                // The copy takes E's label so the dragged answer matches the hidden button.
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerE).text
                // Raised above its siblings and redrawn so the copy draws over the panels.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // Int bounds relative to each parent; adding the button's Float x and y makes the
                // start a Float.
                val leftTable = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val topTable = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val topAns =activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val xPartA = activity.findViewById<Button>(R.id.btnAnswerE).x
                val yPartA = activity.findViewById<Button>(R.id.btnAnswerE).y
                // Place the dragged copy over the answer button
                val xStartA = leftTable + xPartA
                // Only y adds viewAnswer's top; e.g. topTable 100 + topAns 400 + button y 20 =
                // 520.
                val yStartA = topTable + topAns + yPartA
                activity.findViewById<Button>(R.id.imgMove).x = xStartA
                activity.findViewById<Button>(R.id.imgMove).y = yStartA
                // Kept as the anchor for MOVE offsets and for the return animation.
                activity.xStart = xStartA
                activity.yStart = yStartA
            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Offset from the start point by the finger position less half a button width (half
                // its height on y), e.g. 300 + 40 − 60/2 = 310.
                val xMove = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width/2
                // y mirrors x with height: 520 + 30 - 80/2 = 510.
                val yMove = activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height/2
                // Zero duration moves the copy at once on every MOVE.
                activity.findViewById<Button>(R.id.imgMove).animate()
                    .x(xMove).y(yMove)
                    .setDuration(0)

                // Stored on the activity; this listener does not read them.
                activity.xLast = xMove
                activity.yLast = yMove

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }
            MotionEvent.ACTION_UP -> {
                val ansCorrect = activity.ansCorrect
                val txtQues = activity.findViewById<Button>(R.id.btnAnswerE).text.toString()
                val sumText = activity.findViewById<Button>(R.id.btnAnswerE)
                // A true result leaves the copy at the drop point and E hidden; only false enters
                // the else branch.
                if (activity.checkAnswer(ansCorrect, txtQues, sumText)) {
                }
                else {
                    // Wrong answer: send the dragged copy back and show the original button again
                    if (activity.move) {
                        // A plain tap never moved the copy, so there is nothing to send back.
                        activity.findViewById<Button>(R.id.imgMove).animate()
                            .x(activity.xStart).y(activity.yStart)
                            .setDuration(200)
                    }
                    // 210 ms outlasts the 200 ms return, so the button reappears where the copy
                    // lands.
                    Handler().postDelayed(ShowAnswerERunnable(this), 210)

                }
                // Runs on both outcomes to undo the tapped background.
                Handler().postDelayed(AnswerEBackgroundRunnable(this), 200)
            }

        }
        // Hands the event to the view's own handling; with no view the event counts as consumed.
        return (v?.onTouchEvent(event) ?: true)
    }
}
