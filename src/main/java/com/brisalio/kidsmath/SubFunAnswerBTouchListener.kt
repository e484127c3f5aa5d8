/*
 * Handles dragging answer B on MathSubFunActivity through the shared imgMove copy, styled with
 * bg_btn_2. A press hides btnAnswerB, places the copy over it and stores the start point on the
 * activity. Moves reposition the copy relative to that start and record xLast and yLast. Release
 * sends the label text to checkAnswer and always posts SubFunAnswerBBackgroundRunnable at 200 ms;
 * after a false result it also posts AnswerBShowRunnable at 210 ms.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag-and-drop for answer B: the copy (imgMove) replaces the hidden button during the drag, and
 * the button reappears only after a wrong drop.
 */
class SubFunAnswerBTouchListener(val activity: MathSubFunActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Marks a drag, so that release animates the copy back only when it has moved.
                activity.move = true
                // Centre the dragged copy under the finger
                val xRaw = activity.xStart + event.x
                // Example: xStart 100, touch x 60, width 80 gives x = 120.
                val x = xRaw - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                val yRaw = activity.yStart + event.y
                val y = yRaw - activity.findViewById<Button>(R.id.btnAnswerA).height / 2

                // Zero duration so the copy tracks the finger on every move event.
                activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)

                // Latest copy position, stored on the activity.
                activity.xLast = x
                activity.yLast = y

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }
            MotionEvent.ACTION_UP -> {
                // checkAnswer takes the button's text rather than a parsed number.
                val ansCorrect = activity.ansCorrect
                // A false result takes the wrong-answer branch.
                if (!activity.checkAnswer(
                        ansCorrect,
                        activity.findViewById<Button>(R.id.btnAnswerB).text.toString(),
                        activity.findViewById<Button>(R.id.btnAnswerB)
                    )
                ) {
                    // Wrong answer: slide the copy back and show the original button again
                    if (activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart)
                            .y(activity.yStart).setDuration(200)
                    }
                    // 210 ms lets the 200 ms slide back finish before the button is shown.
                    Handler().postDelayed(AnswerBShowRunnable(this), 210)
                }
                // Posted for every release so the pressed background never sticks.
                Handler().postDelayed(SubFunAnswerBBackgroundRunnable(this), 200)
            }
            MotionEvent.ACTION_DOWN -> {
                // Cleared on every press before showSolution runs.
                solutionSubFun = 0
                activity.showSolution()
                // Pressed look, replaced by bg_btn_2 through SubFunAnswerBBackgroundRunnable 200
                // ms after release.
                activity.findViewById<Button>(R.id.btnAnswerB)
                    .setBackgroundResource(R.drawable.bg_btn_tap)
                // Reset per press; without a drag there is nothing to animate back.
                activity.move = false
                // The copy is shown and the real button made GONE, so only the copy is on screen
                // while dragging.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove)
                    .setBackgroundResource(R.drawable.bg_btn_2)
                activity.findViewById<Button>(R.id.imgMove)
                    .setText(activity.findViewById<Button>(R.id.btnAnswerB).text)
                // Drawn above the table and answer areas while it is dragged.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // The container offsets plus the button's position within its container place the
                // copy over it.
                val tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val ansTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val ansX = activity.findViewById<Button>(R.id.btnAnswerB).x
                val ansY = activity.findViewById<Button>(R.id.btnAnswerB).y

                // Place the dragged copy exactly over the answer button
                val x = tableLeft + ansX
                // Example: tableTop 50, ansTop 300, button y 20 gives y = 370.
                val y = tableTop + ansTop + ansY
                activity.findViewById<Button>(R.id.imgMove).x = x
                activity.findViewById<Button>(R.id.imgMove).y = y
                // Shared origin for move offsets and target of the slide back.
                activity.xStart = x
                activity.yStart = y
            }
        }
        // The view's own handling decides the result; with a null view the event counts as
        // consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
