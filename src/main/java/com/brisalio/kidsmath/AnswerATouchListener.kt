/*
 * Lets the child drag answer A onto the puzzle. A press hides btnAnswerA behind a movable imgMove
 * copy, each move drags that copy, and release checks the answer. The owner's move flag and its
 * xStart/yStart coordinates carry state from press to release, and delayed runnables restore the
 * buttons afterwards.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Touch listener for answer A.
 * Handles drag (ACTION_MOVE), answer check (ACTION_UP), and solution-mode (ACTION_DOWN).
 */
class AnswerATouchListener(val owner: MathAddPuzzleActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Show the solution and replace answer A with a draggable copy at the same position
                solutionAddPuzz = 0
                owner.showSolution()
                // Cleared on each press, so a tap with no drag skips the snap-back animation on
                // release.
                owner.move = false

                owner.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_tap)
                owner.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                owner.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE

                owner.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_1)
                owner.findViewById<Button>(R.id.imgMove).text =
                    owner.findViewById<Button>(R.id.btnAnswerA).text
                owner.findViewById<Button>(R.id.imgMove).bringToFront()
                owner.findViewById<Button>(R.id.imgMove).invalidate()

                val left = owner.findViewById<FrameLayout>(R.id.viewTable).left
                val top = owner.findViewById<FrameLayout>(R.id.viewTable).top
                val topAns = owner.findViewById<FrameLayout>(R.id.viewAnswer).top
                val xA = owner.findViewById<Button>(R.id.btnAnswerA).x
                val yA = owner.findViewById<Button>(R.id.btnAnswerA).y

                // Adds the viewTable and viewAnswer offsets to the button's own position; e.g. 40
                // + 100 = 140 and 20 + 300 + 10 = 330.
                val xNew = left + xA
                val yNew = top + topAns + yA

                owner.findViewById<Button>(R.id.imgMove).x = xNew
                owner.findViewById<Button>(R.id.imgMove).y = yNew
                owner.xStart = xNew
                owner.yStart = yNew
            }
            MotionEvent.ACTION_MOVE -> {
                // Move the draggable copy so it follows the finger
                owner.move = true
                // event.x is relative to the touched button, so subtracting half its width centres
                // the copy under the finger: 140 + 90 - 60 = 170.
                val x = owner.xStart + event.x - (owner.findViewById<Button>(R.id.btnAnswerA).width / 2)
                val y = owner.yStart + event.y - (owner.findViewById<Button>(R.id.btnAnswerA).height / 2)
                owner.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)
                owner.xLast = x
                owner.yLast = y
                Log.d("Tap Movie", "" + event.x+ "   "+ event.y )
            }
            MotionEvent.ACTION_UP -> {
                val ansCorrect = owner.ansCorrect
                val ansUsr = owner.findViewById<Button>(R.id.btnAnswerA).text.toString()
                val img = owner.findViewById<Button>(R.id.btnAnswerA)

                // On a wrong answer a dragged copy slides back over 200 ms, and the show runnable
                // fires at 210 ms, just after that animation ends.
                if (!owner.checkAnswer(ansCorrect, ansUsr, img)) {
                    if (owner.move) {
                        owner.findViewById<Button>(R.id.imgMove).animate().x(owner.xStart).y(owner.yStart).setDuration(200)
                    }
                    Handler().postDelayed(AddPuzzleAnswerAShowRunnable(owner), 210)
                }

                // Posted whatever checkAnswer returned, so the tapped background is replaced after
                // 200 ms in both cases.
                Handler().postDelayed(AddPuzzleAnswerABackgroundRunnable(owner), 200)
            }
        }

        // A null view counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
