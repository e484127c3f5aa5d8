/*
 * Handles dragging answer A on MathSubFunActivity through the shared imgMove copy. A press hides
 * btnAnswerA, places the copy over it and saves the start point in the activity. Moves place the
 * copy relative to that point, and release passes the button's text to checkAnswer. A background
 * runnable is always posted at 200 ms; after a false result, AnswerAShowRunnable is also posted at
 * 210 ms. The when lists move first, but each action matches only one branch, so the order of the
 * branches has no effect.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag-and-drop for answer A: a copy (imgMove) stands in for the hidden button while dragging, and
 * the button returns only after a wrong drop.
 */
class SubFunAnswerATouchListener(val activity: MathSubFunActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Centre the dragged copy under the finger
                val xRaw = activity.xStart + event.x
                // Example: xStart 100, touch x 60, width 80 gives x = 100 + 60 - 40 = 120.
                val x = xRaw - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                val yRaw = activity.yStart + event.y
                val y = yRaw - activity.findViewById<Button>(R.id.btnAnswerA).height / 2

                // Zero duration so the copy follows each move event without lag.
                activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)

                // The copy's latest position is kept on the activity.
                activity.xLast = x
                activity.yLast = y
                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }
            MotionEvent.ACTION_UP -> {
                // Here checkAnswer takes the label as text, so no number parsing happens in this
                // listener.
                val ansCorrect = activity.ansCorrect
                if (!activity.checkAnswer(
                        ansCorrect,
                        activity.findViewById<Button>(R.id.btnAnswerA).text.toString(),
                        activity.findViewById<Button>(R.id.btnAnswerA)
                    )
                ) {
                    // Wrong answer: slide the copy back and show the original button again
                    if (activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart)
                            .y(activity.yStart).setDuration(200)
                    }
                    // 210 ms, just after the 200 ms slide back, so the button reappears once the
                    // copy is home.
                    Handler().postDelayed(AnswerAShowRunnable(this), 210)
                }
                // Runs after every release, right or wrong, to undo the pressed background set on
                // touch down.
                Handler().postDelayed(SubFunAnswerABackgroundRunnable(this), 200)
            }
            MotionEvent.ACTION_DOWN -> {
                // Each press clears solutionSubFun before showSolution is called.
                solutionSubFun = 0
                activity.showSolution()
                // Cleared on each press, so a tap without dragging skips the slide-back animation.
                activity.move = false
                // Pressed look; SubFunAnswerABackgroundRunnable sets bg_btn_1 back 200 ms after
                // release.
                activity.findViewById<Button>(R.id.btnAnswerA)
                    .setBackgroundResource(R.drawable.bg_btn_tap)
                // The copy becomes visible and the real button is removed from layout, so only the
                // copy shows during the drag.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove)
                    .setBackgroundResource(R.drawable.bg_btn_1)
                activity.findViewById<Button>(R.id.imgMove)
                    .setText(activity.findViewById<Button>(R.id.btnAnswerA).text)
                // Raised above its siblings so the copy stays visible while dragged.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                // Container left and top are measured in their parents, and the button's x and y
                // in its container, so they are added to place the copy.
                val tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val ansTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val ansX = activity.findViewById<Button>(R.id.btnAnswerA).x
                val ansY = activity.findViewById<Button>(R.id.btnAnswerA).y

                // Place the dragged copy exactly over the answer button
                val x = tableLeft + ansX
                // Example: tableTop 50, ansTop 300, button y 20 gives y = 370.
                val y = tableTop + ansTop + ansY
                activity.findViewById<Button>(R.id.imgMove).x = x
                activity.findViewById<Button>(R.id.imgMove).y = y
                // Used both as the origin for move offsets and as the return point after a wrong
                // drop.
                activity.xStart = x
                activity.yStart = y

            }
        }
        // Hands the event on to the view's own handling; a null view counts the event as consumed.
        return v?.onTouchEvent(event) ?: true

    }
}
