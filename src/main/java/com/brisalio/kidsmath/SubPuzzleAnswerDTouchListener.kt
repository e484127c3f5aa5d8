/*
 * Drag-and-drop for answer button D on the puzzle screen, written as three separate action checks.
 * DOWN hides btnAnswerD, styles imgMove with bg_btn_3 and D's label, sets it at the button's
 * position and saves that as the activity's xStart and yStart. MOVE re-centres the copy from
 * there, and UP hands D's label to checkAnswer. A wrong drop slides the copy back after a real
 * drag and posts SubPuzzleAnswerDShowRunnable, which reaches the views through the public owner
 * field.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drags a copy of answer button D (imgMove) rather than the button itself, then checks the answer
 * on release.
 */
class SubPuzzleAnswerDTouchListener(val owner: MathSubPuzzleActivity) : View.OnTouchListener
{
    // At most one of the three blocks runs per call, since each compares the same action value.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean
    {
        // A null event gives a null action, so every block is skipped and only the return runs.
        val action = event?.action
        if (action != null && action == MotionEvent.ACTION_DOWN)
        {
            solutionSubPuzz = 0
            owner.showSolution()
            owner.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_tap)
            // Cleared on each press so UP slides the copy back only after a MOVE.
            owner.move = false
            owner.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
            owner.findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE

            owner.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_3
            )

            // GONE only hides D, so its label can still be copied onto the drag copy.
            owner.findViewById<Button>(R.id.imgMove).text = owner.findViewById<Button>(R.id.btnAnswerD).text

            owner.findViewById<Button>(R.id.imgMove).bringToFront()
            owner.findViewById<Button>(R.id.imgMove).invalidate()

            // Int bounds relative to each parent; adding the Float x and y below makes xPos and
            // yPos Float.
            val xFrameLeft = owner.findViewById<FrameLayout>(R.id.viewTable).left
            val yFrameTop = owner.findViewById<FrameLayout>(R.id.viewTable).top

            val yFrameAnsTop = owner.findViewById<FrameLayout>(R.id.viewAnswer).top

            val xAns = owner.findViewById<Button>(R.id.btnAnswerD).x
            val yAns = owner.findViewById<Button>(R.id.btnAnswerD).y

            val xPos = xFrameLeft + xAns
            // The y offset also adds viewAnswer's top, e.g. table top 100 + answer top 400 +
            // button y 20 = 520.
            val yPos = yFrameTop + yFrameAnsTop + yAns

            owner.findViewById<Button>(R.id.imgMove).x = xPos
            owner.findViewById<Button>(R.id.imgMove).y = yPos

            // MOVE offsets from this start, and a failed drop returns here.
            owner.xStart = xPos
            owner.yStart = yPos
        }

        if (action != null && action == MotionEvent.ACTION_MOVE) {
            // getX() and getY() are relative to the button.
            // so, to use as params for the button's layout,
            // they need to be converted according to
            // its container's current position
            owner.move = true
            // Half of btnAnswerA's width (its height on y) centers the copy under the finger, e.g.
            // 300 + 40 - 120/2 = 280.
            val x = owner.xStart + event!!.x - owner.findViewById<Button>(R.id.btnAnswerA).width / 2
            val y = owner.yStart + event.y - owner.findViewById<Button>(R.id.btnAnswerA).height / 2

            // Setting duration to 0 on the returned animator moves the copy at once on each event.
            owner.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).duration=0

            // Stored on the activity; nothing here reads them back.
            owner.xLast = x
            owner.yLast = y

            Log.d("Tap Movie",""+event.x+"   "+event.y)
        }

        if (action != null && action == MotionEvent.ACTION_UP) {
            // Passes the correct answer, D's label and the button; true leaves the copy where it
            // was dropped.
            val valid = owner.checkAnswer(owner.ansCorrect, owner.findViewById<Button>(R.id.btnAnswerD).text.toString(),owner.findViewById<Button>(R.id.btnAnswerD))
            if (!valid) {

                // A tap with no drag leaves the copy in place.
                if (owner.move) {
                    owner.findViewById<Button>(R.id.imgMove).animate().x(owner.xStart).y(owner.yStart).duration = 200
                }

                // 210 ms outlasts the 200 ms slide, so the button reappears after the copy lands.
                Handler().postDelayed(SubPuzzleAnswerDShowRunnable(this), 210)

            }

            // Runs after every drop and returns D to bg_btn_3, the background the copy used.
            Handler().postDelayed(
                {
                owner.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_3)
            }, 200)


        }

        // A null view returns true, so the gesture's later events keep arriving.
        return v?.onTouchEvent(event) ?: true
    }
}
