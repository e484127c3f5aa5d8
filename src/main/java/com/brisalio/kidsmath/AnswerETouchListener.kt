/*
 * Lets the player drag answer E. On press, E hides and the imgMove copy takes its text and its
 * screen position. Moves make the copy follow the finger, and release passes E's text to
 * checkAnswer. The listener shares xStart, yStart, xLast, yLast and move with the activity, and
 * ACTION_DOWN must set them before ACTION_MOVE and ACTION_UP read them.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

class AnswerETouchListener(private val activity: MathAddPuzzleActivity) : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN->{
                // Sets the top-level solutionAddPuzz to 0 before showSolution is called.
                solutionAddPuzz = 0
                activity.showSolution()
                activity.findViewById<Button>(R.id.btnAnswerE).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnAnswerE).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_5)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerE).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()
                // The copy's position is the button's own x and y plus the table's left and the
                // table and answer panel tops, e.g. left 20 plus x 100 gives 120.
                val headerLeft = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val headerTop = activity.findViewById<FrameLayout>(R.id.viewTable).top
                val viewAnsTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                val btnX = activity.findViewById<Button>(R.id.btnAnswerE).x
                val btnY = activity.findViewById<Button>(R.id.btnAnswerE).y
                val finalActView = headerLeft + btnX
                val finalActViewY = headerTop + viewAnsTop + btnY
                activity.findViewById<Button>(R.id.imgMove).x = finalActView
                activity.findViewById<Button>(R.id.imgMove).y = finalActViewY
                // Saved so that MOVE can offset from this point and UP can animate back to it.
                activity.xStart = finalActView
                activity.yStart = finalActViewY
            }
            MotionEvent.ACTION_MOVE->{
                activity.move = true
                // event.x is relative to answer E. Half of answer A's width is subtracted from x
                // and half its height from y, e.g. 120 + 30 - 80/2 = 110.
                val x:Float = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width/2
                val y:Float = activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height/2
                activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)
                activity.xLast = x
                activity.yLast = y
                Log.d("Tap Movie","${event.x}   ${event.y}")

            }
            MotionEvent.ACTION_UP->{
                val ans = activity.ansCorrect
                // Compares E's text with the correct answer that the activity holds.
                val result:Boolean = activity.checkAnswer(ans, activity.findViewById<Button>(R.id.btnAnswerE).text.toString(), activity.findViewById(R.id.btnAnswerE))
                if(!result) {
                    if (activity.move) {
                        // Only a dragged copy has to slide back over 200 ms, because a plain tap
                        // leaves it at xStart and yStart.
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).setDuration(200)
                    }
                    // Check Answer and Goback to default postion
                    Handler().postDelayed({
                        // Waiting 210 ms lets the 200 ms slide finish before the copy is hidden
                        // and E reappears.
                        activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                        activity.findViewById<Button>(R.id.btnAnswerE).visibility = View.VISIBLE
                    }, 210)
                }

                // E gets its normal background back after 200 ms, whether the answer was right or
                // wrong.
                Handler().postDelayed({
                    activity.findViewById<Button>(R.id.btnAnswerE).setBackgroundResource(R.drawable.bg_btn_5)
                }, 200)



            }
        }
        // Passes the event on to the view's own handling, and reports it as consumed when there is
        // no view.
        return v?.onTouchEvent(event) ?: true
    }

}
