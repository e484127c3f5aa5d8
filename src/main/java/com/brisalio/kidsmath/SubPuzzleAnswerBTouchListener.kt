/*
 * Drag-and-drop for answer button B on the puzzle screen. DOWN hides btnAnswerB, sets up imgMove
 * with bg_btn_2 and B's label over the button, and saves that point as the activity's xStart and
 * yStart. Each MOVE re-centres the copy under the finger from that point, and UP asks checkAnswer
 * about B's label. A wrong drop slides the copy back after a real drag and swaps in the real
 * button after 210 ms, while every drop restores B's background after 200 ms.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Every view is looked up through activity on each call; the listener keeps no state of its own.
 */
class SubPuzzleAnswerBTouchListener(
    private val activity: MathSubPuzzleActivity
) : View.OnTouchListener {

    /**
     * Same drag scheme for btnAnswerB: imgMove stands in for the hidden button until a wrong drop
     * restores it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only DOWN, MOVE and UP are handled; a null event or any other action goes straight to
        // the return.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                solutionSubPuzz = 0
                activity.showSolution()
                // bg_btn_tap marks the press until the 200 ms callback in UP sets bg_btn_2 back.
                activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_tap)

                // Reset on each press so ACTION_UP can tell a drag from a plain tap.
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // From here B stays hidden until a wrong drop; after a right one this listener
                // leaves it hidden.
                activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_2)
                // Label copied so the floating copy shows B's answer.
                activity.findViewById<Button>(R.id.imgMove).text =
                    activity.findViewById<Button>(R.id.btnAnswerB).text
                // Raised above its siblings so the copy is not hidden behind the panels while
                // moving.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // Int offsets relative to each layout's parent, converted to Float so they add to
                // the button's x and y.
                val leftViewTable = activity.findViewById<FrameLayout>(R.id.viewTable).left.toFloat()
                val topViewTable = activity.findViewById<FrameLayout>(R.id.viewTable).top.toFloat()

                val topViewAnswer = activity.findViewById<FrameLayout>(R.id.viewAnswer).top.toFloat()

                val xChildView = activity.findViewById<Button>(R.id.btnAnswerB).x //ระยะห่างระหว่าง Button ปัจจุบันกับ Layout
                // x and y include any translation on the button, so they mark where it was last
                // drawn.
                val yChildView = activity.findViewById<Button>(R.id.btnAnswerB).y

                // Sums the container offsets with the button position to land the copy exactly
                // over btnAnswerB, e.g. 100 + 400 + 20 = 520 on y.
                val newX = leftViewTable + xChildView
                val newY = (topViewTable+ topViewAnswer) + yChildView
                activity.findViewById<Button>(R.id.imgMove).x = newX
                activity.findViewById<Button>(R.id.imgMove).y = newY

                // Reused as the drag base and as the target of the slide-back.
                activity.xStart = newX
                activity.yStart = newY
            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true
                // Finger position plus xStart, minus half of btnAnswerA's width (its height on y), so
                // the copy sits centred under the touch: 80 + 300 - 60 = 320.
                val newX = event.x + activity.xStart- activity.findViewById<Button>(R.id.btnAnswerA).width/2
                // The vertical step mirrors x with height: yStart 520 + event.y 30 - 80/2 = 510.
                val newY = event.y + activity.yStart- activity.findViewById<Button>(R.id.btnAnswerA).height/2
                // Zero duration moves the copy at once on each move event.
                activity.findViewById<Button>(R.id.imgMove).animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                // The last drag target is stored on the activity; this listener never reads it
                // back.
                activity.xLast = newX
                activity.yLast = newY
                Log.d("Tap Movie",event.x.toString()+"   "+ event.y.toString())
            }
            MotionEvent.ACTION_UP -> {
                val ans = activity.ansCorrect
                // checkAnswer gets the correct answer, B's label and the button; true leaves the
                // copy where it fell.
                val checkAns = activity.checkAnswer(ans, activity.findViewById<Button>(R.id.btnAnswerB).text.toString(),
                    activity.findViewById<Button>(R.id.btnAnswerB)
                )
                if(checkAns == false)
                {
                    if(activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate()
                            .x(activity.xStart)
                            .y(activity.yStart)
                            .setDuration(200)
                    }
                    // 210 ms, just past the 200 ms slide-back, so the copy is not swapped out
                    // mid-animation.
                    Handler().postDelayed(
                        {
                            // Handler() binds to the calling thread's looper, here the UI thread
                            // delivering touch events, so the views change on that thread.
                            activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                            activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
                        }, 210
                    )
                }
                // Restores B's normal background after any drop. bg_btn_2 matches the copy's
                // background.
                Handler().postDelayed(
                    {
                        activity.findViewById<Button>(R.id.btnAnswerB).setBackgroundResource(R.drawable.bg_btn_2)
                    }, 200
                )
            }
        }
        // Lets the view run its own touch handling too. A null view counts the event as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
