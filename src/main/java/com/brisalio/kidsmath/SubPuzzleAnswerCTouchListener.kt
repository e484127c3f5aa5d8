package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * No fields of its own: every view is fetched from activity by id on each event.
 */
class SubPuzzleAnswerCTouchListener(
    private val activity: MathSubPuzzleActivity
) : View.OnTouchListener {

    /**
     * Drag handler for btnAnswerC: imgMove carries C's label while the real button is hidden.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Zeroed on each press before showSolution, the same step every answer listener
                // takes.
                solutionSubPuzz = 0
                activity.showSolution()
                activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_tap)
                // Cleared on press so a tap without movement skips the slide-back animation.
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // C stays hidden until a wrong drop brings it back; after a right answer this
                // listener leaves it hidden.
                activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_4)
                // Label copied so the dragged copy reads as answer C.
                activity.findViewById<Button>(R.id.imgMove).text =
                    activity.findViewById<Button>(R.id.btnAnswerC).text
                // Brought to front so the copy draws above the table and answer panels.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // Parent-relative Int bounds converted to Float so they add to the button's Float
                // position.
                val leftViewTable = activity.findViewById<FrameLayout>(R.id.viewTable).left.toFloat()
                val topViewTable = activity.findViewById<FrameLayout>(R.id.viewTable).top.toFloat()

                val topViewAnswer = activity.findViewById<FrameLayout>(R.id.viewAnswer).top.toFloat()

                val xChildView = activity.findViewById<Button>(R.id.btnAnswerC).x //ระยะห่างระหว่าง Button ปัจจุบันกับ Layout
                val yChildView = activity.findViewById<Button>(R.id.btnAnswerC).y

                // Offsets of the containers plus the button's own position give the copy's start,
                // e.g. table top 100, answer top 400 and button y 20 give 520.
                val newX = leftViewTable + xChildView
                // x uses viewTable's left only; y also adds viewAnswer's top.
                val newY = (topViewTable+ topViewAnswer) + yChildView
                activity.findViewById<Button>(R.id.imgMove).x = newX
                activity.findViewById<Button>(R.id.imgMove).y = newY

                // Stored as the base for move events and the spot to return to after a wrong
                // answer.
                activity.xStart = newX
                activity.yStart = newY
            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Centres the copy under the finger using half of btnAnswerA's width (its height on
                // y): event.x 80 + xStart 300 - 60 = 320.
                val newX = event.x + activity.xStart- activity.findViewById<Button>(R.id.btnAnswerA).width/2
                // Same for y with height: yStart 520 + event.y 30 - 80/2 = 510.
                val newY = event.y + activity.yStart- activity.findViewById<Button>(R.id.btnAnswerA).height/2
                // Duration 0 so the copy tracks each move event immediately.
                activity.findViewById<Button>(R.id.imgMove).animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                // Kept on the activity; this listener writes but never reads them.
                activity.xLast = newX
                activity.yLast = newY
                Log.d("Tap Movie",event.x.toString()+"   "+ event.y.toString())
            }
            MotionEvent.ACTION_UP -> {
                val ans = activity.ansCorrect
                // Passes the correct answer, C's label and the button; a true result leaves the
                // copy at the drop point.
                val checkAns = activity.checkAnswer(ans, activity.findViewById<Button>(R.id.btnAnswerC).text.toString(),
                    activity.findViewById<Button>(R.id.btnAnswerC))
                if(checkAns == false)
                {
                    // Only after a drag; a tap left the copy sitting at the start point.
                    if(activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate()
                            .x(activity.xStart)
                            .y(activity.yStart)
                            .setDuration(200)
                    }
                    // Waits 210 ms so the 200 ms slide-back ends before btnAnswerC reappears.
                    Handler().postDelayed(
                        {
                            // Handler() uses the current thread's looper, the UI thread that
                            // delivered this touch, so the swap also runs there.
                            activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                            activity.findViewById<Button>(R.id.btnAnswerC).visibility = View.VISIBLE
                        }, 210
                    )
                }
                // Restores bg_btn_4 after every drop, whatever checkAnswer returned.
                Handler().postDelayed(
                    {
                        activity.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_4)
                    }, 200
                )
            }
        }
        // Forwards the event to the view's default handling. With no view, the event is consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
