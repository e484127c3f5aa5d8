/*
 * Drives a drag of answer C on the compare screen through the shared imgMove copy. The when lists
 * UP before DOWN and MOVE, but each event runs only its own branch, so the order has no effect.
 * DOWN stores the start point and clears move on the activity, MOVE offsets from that point and
 * sets move, and UP reads both. A false checkAnswer result slides the copy back and posts a
 * runnable that swaps C in again. The background reset is posted on every release.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drags a copy of answer button C; on release, checkAnswer decides whether the copy is sent back.
 */
class CompareAnswerCTouchListener(val activity: MathCompareActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event makes the subject null, so no branch runs and event!! in MOVE is never
        // reached with null.
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                // C's current label, not a stored value, is what checkAnswer compares against
                // ansCorrect.
                val ansCorrect = activity.ansCorrect
                if (activity.checkAnswer(
                        ansCorrect,
                        activity.findViewById<Button>(R.id.btnAnswerC).text.toString(),
                        activity.findViewById<Button>(R.id.btnAnswerC)
                    ) == false
                ) {
                    // move is set only by ACTION_MOVE after this press, so a plain tap skips the
                    // return animation.
                    if (activity.move) {
                        // The copy slides over 200 ms back to xStart/yStart, the point saved on
                        // DOWN.
                        activity.findViewById<Button>(R.id.imgMove)
                            .animate()
                            .x(activity.xStart)
                            .y(activity.yStart)
                            .setDuration(200)

                    }
                    // The 210 ms delay lets the 200 ms return animation finish before the swap
                    // back.
                    Handler().postDelayed(CompareAnswerCShowRunnable(this), 210)
                }
                // Posted whatever checkAnswer returned.
                Handler().postDelayed(CompareAnswerCBackgroundRunnable(this), 200)
            }
            MotionEvent.ACTION_DOWN -> {
                // Each press zeroes solutionCompare before calling showSolution.
                solutionCompare = 0
                activity.showSolution()
                activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.move = false
                // Showing the copy while C goes GONE makes the copy take C's place during the
                // drag.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_4)
                // Copying C's text keeps the dragged label equal to the text that UP will check.
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerC).text
                // bringToFront puts imgMove last among its siblings so it draws over them.
                // invalidate requests a redraw.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                // Place the draggable copy exactly over the touched answer button
                val left = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val top = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val buttonX = activity.findViewById<Button>(R.id.btnAnswerC).x
                val buttonY = activity.findViewById<Button>(R.id.btnAnswerC).y
                // These are parent offsets, e.g. left 40 + button x 100 = 140, and top 50 +
                // answerTop 300 + button y 20 = 370.
                val startX = left + buttonX
                val startY = top + answerTop + buttonY
                // The copy is moved before any MOVE, so it sits over C from the moment of the
                // press.
                activity.findViewById<Button>(R.id.imgMove).x = startX
                activity.findViewById<Button>(R.id.imgMove).y = startY
                // xStart and yStart feed both the MOVE offset and the wrong-answer return.
                activity.xStart = startX
                activity.yStart = startY
            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // event.x is relative to the pressed view, and half of btnAnswerA's width (height
                // for y) is subtracted, e.g. 140 + 60 − 40 = 160.
                val x = activity.xStart + event!!.x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                val y = activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2

                // Zero duration makes the copy jump to the new point on each event.
                activity.findViewById<Button>(R.id.imgMove)
                    .animate()
                    .x(x)
                    .y(y)
                    .setDuration(0)

                // Each MOVE overwrites xLast and yLast with the newest position.
                activity.xLast = x
                activity.yLast = y
                // Logs the raw touch coordinates of every MOVE.
                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }
        }
        // When v is null the event is reported as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
