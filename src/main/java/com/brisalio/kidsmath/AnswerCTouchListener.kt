/*
 * Lets the player drag answer C onto the puzzle by swapping the real button for a floating copy,
 * imgMove, and checking the answer on release. Drag state lives in fields of the owning activity
 * (move, xStart, yStart, xLast, yLast), so ACTION_DOWN must set them before ACTION_MOVE and
 * ACTION_UP read them. Runnables posted on release put the button back afterwards.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

class AnswerCTouchListener(val owner: MathAddPuzzleActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                solutionAddPuzz = 0
                owner.showSolution()
                owner.findViewById<Button>(R.id.btnAnswerC).setBackgroundResource(R.drawable.bg_btn_tap)
                // Cleared here so that ACTION_UP can tell a plain tap from a drag.
                owner.move = false

                owner.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                owner.findViewById<Button>(R.id.btnAnswerC).visibility = View.GONE
                // The copy takes answer C's resting background; AddPuzzleAnswerCBackgroundRunnable
                // restores the same one on the real button.
                owner.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_4)
                owner.findViewById<Button>(R.id.imgMove).text =
                    owner.findViewById<Button>(R.id.btnAnswerC).text
                owner.findViewById<Button>(R.id.imgMove).bringToFront()
                owner.findViewById<Button>(R.id.imgMove).invalidate()

                val left = owner.findViewById<FrameLayout>(R.id.viewTable).left
                val top = owner.findViewById<FrameLayout>(R.id.viewTable).top
                val topAns = owner.findViewById<FrameLayout>(R.id.viewAnswer).top
                val xC = owner.findViewById<Button>(R.id.btnAnswerC).x
                val yC = owner.findViewById<Button>(R.id.btnAnswerC).y

                // Adds the enclosing layouts' offsets to C's position to place the copy over it,
                // e.g. table left 20 plus xC 100 gives 120, and table top 50 plus answer top 300
                // plus yC 10 gives 360.
                val xNew = left + xC
                val yNew = top + topAns + yC

                owner.findViewById<Button>(R.id.imgMove).x = xNew
                owner.findViewById<Button>(R.id.imgMove).y = yNew
                owner.xStart = xNew
                owner.yStart = yNew
            }
            MotionEvent.ACTION_MOVE -> {
                owner.move = true
                // Answer A's size centres the copy under the finger, e.g. xStart 120, event.x 80
                // and width 100 give 150.
                val x = owner.xStart + event.x - (owner.findViewById<Button>(R.id.btnAnswerA).width / 2)
                val y = owner.yStart + event.y - (owner.findViewById<Button>(R.id.btnAnswerA).height / 2)
                // A zero duration makes the copy jump straight to the finger.
                owner.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)
                owner.xLast = x
                owner.yLast = y
                Log.d("Tap Movie", "" + event.x+ "   "+ event.y )
            }
            MotionEvent.ACTION_UP -> {
                val ansCorrect = owner.ansCorrect
                val ansUsr = owner.findViewById<Button>(R.id.btnAnswerC).text.toString()
                val img = owner.findViewById<Button>(R.id.btnAnswerC)

                if (!owner.checkAnswer(ansCorrect, ansUsr, img)) {
                    // Only a dragged copy slides back; the 210 ms delay lets its 200 ms return
                    // finish first.
                    if (owner.move) {
                        owner.findViewById<Button>(R.id.imgMove).animate().x(owner.xStart).y(owner.yStart).setDuration(200)
                    }
                    Handler().postDelayed(AddPuzzleAnswerCShowRunnable(this), 210)
                }

                // Posted whatever checkAnswer returns.
                Handler().postDelayed(AddPuzzleAnswerCBackgroundRunnable(this), 200)
            }
        }

        // Falls back to true when v is null, so the gesture's later events still arrive.
        return v?.onTouchEvent(event) ?: true
    }
}
