/*
 * Drag-and-drop for answer button A on the MathSubPuzzleActivity screen. A press hides btnAnswerA
 * and places the shared imgMove copy, styled with bg_btn_1 and A's label, exactly over it; each
 * move re-centres the copy under the finger from the stored start point; release passes A's text
 * to checkAnswer. The drag state (move, xStart, yStart, xLast, yLast) sits on the activity and is
 * written by the other answer listeners too, so each gesture relies on its own DOWN to reset it. A
 * wrong drop slides the copy home and SubPuzzleAnswerAShowRunnable restores the button.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * The activity is public so SubPuzzleAnswerAShowRunnable can reach its views through this
 * listener.
 */
class SubPuzzleAnswerATouchListener(
    val activity: MathSubPuzzleActivity
) : View.OnTouchListener {

    /**
     * Drags a floating copy (imgMove) of btnAnswerA. The real button hides during the drag and
     * comes back only when the drop is judged wrong.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event gives a null action, which matches no branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                solutionSubPuzz = 0
                activity.showSolution()
                // Cleared on every press so ACTION_UP slides the copy back only if at least one
                // ACTION_MOVE arrived.
                activity.move = false
                // bg_btn_tap marks the press; the UP branch puts bg_btn_1 back 200 ms after
                // release.
                activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_1)
                // The copy takes the button's label so the dragged answer matches the hidden one.
                activity.findViewById<Button>(R.id.imgMove).text =
                    activity.findViewById<Button>(R.id.btnAnswerA).text
                // Raised above its siblings so the copy draws over the answer panel while dragged.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // left and top are Int pixels relative to each layout's parent; toFloat lets them
                // add to the button's Float x and y.
                val leftViewTable = activity.findViewById<FrameLayout>(R.id.viewTable).left.toFloat()
                val topViewTable = activity.findViewById<FrameLayout>(R.id.viewTable).top.toFloat()

                val topViewAnswer = activity.findViewById<FrameLayout>(R.id.viewAnswer).top.toFloat()

                val xChildView = activity.findViewById<Button>(R.id.btnAnswerA).x //ระยะห่างระหว่าง Button ปัจจุบันกับ Layout
                val yChildView = activity.findViewById<Button>(R.id.btnAnswerA).y

                // Container offsets plus the button's own position place the copy over the hidden
                // button, e.g. table top 100 + answer top 400 + button y 20 gives y 520.
                val newX = leftViewTable + xChildView
                // Only y adds viewAnswer's offset; x uses viewTable's left alone.
                val newY = (topViewTable+ topViewAnswer) + yChildView
                activity.findViewById<Button>(R.id.imgMove).x = newX
                activity.findViewById<Button>(R.id.imgMove).y = newY

                // The drag origin for ACTION_MOVE and the return point after a wrong drop.
                activity.xStart = newX
                activity.yStart = newY
            }
            MotionEvent.ACTION_MOVE -> {
                // Set on every MOVE and stays true until the next DOWN clears it.
                activity.move = true
                // event.x is relative to the touched button. Adding xStart moves it into imgMove's
                // space, and subtracting half a width (half a height on y) centres the copy under
                // the finger: 80 + 300 - 120/2 = 320.
                val newX = event.x + activity.xStart- activity.findViewById<Button>(R.id.btnAnswerA).width/2
                val newY = event.y + activity.yStart- activity.findViewById<Button>(R.id.btnAnswerA).height/2
                // Duration 0 lets the copy follow the finger without lag.
                activity.findViewById<Button>(R.id.imgMove).animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                // xLast and yLast record the copy's latest target on the activity; this listener
                // does not read them.
                activity.xLast = newX
                activity.yLast = newY
                // Logs the raw finger position, relative to the button, under the tag Tap Movie.
                Log.d("Tap Movie",event.x.toString()+"   "+ event.y.toString())
            }
            MotionEvent.ACTION_UP -> {
                val ans = activity.ansCorrect
                // Passes the correct answer, A's label and the button; a true result leaves the
                // copy where it was dropped and the button hidden.
                val checkAns = activity.checkAnswer(ans, activity.findViewById<Button>(R.id.btnAnswerA).text.toString(),
                    activity.findViewById<Button>(R.id.btnAnswerA))
                if(checkAns == false)
                {
                    if(activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate()
                            .x(activity.xStart)
                            .y(activity.yStart)
                            .setDuration(200)
                    }
                    // 210 ms lets the 200 ms slide-back finish before the copy is swapped for the
                    // real button.
                    Handler().postDelayed(SubPuzzleAnswerAShowRunnable(this), 210)
                }
                // Runs after every drop, right or wrong.
                Handler().postDelayed(
                    {activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_1)}, 200
                )
            }
        }
        // Hands the event to the view's own handling. With no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
