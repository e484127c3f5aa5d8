/*
 * Moves a copy of answer A across the compare screen under the finger. DOWN sets solutionCompare
 * to zero, swaps btnAnswerA for the shared imgMove, and saves the start point in the activity's
 * xStart and yStart. MOVE offsets from that point, and UP sends A's text to checkAnswer. On a
 * false result the copy slides back, and delayed runnables built with this listener hide the copy
 * and restore A's visibility and background.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag listener for answer A: imgMove stands in for btnAnswerA while the finger moves it, then the
 * answer is checked or the copy is sent back.
 */
class CompareAnswerATouchListener (val activity : MathCompareActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action = event?.action
        // A null event gives a null action and lands in this empty branch, so nothing changes.
        // That is also why event!! in the MOVE branch cannot throw.
        if (action == null) {
        } else if (action == MotionEvent.ACTION_DOWN) {
            /**
             * Touch Down Event
             */
            solutionCompare = 0
            // solutionCompare is zeroed before showSolution runs, on every press.
            activity.showSolution()
            activity.move = false
            /**
             * Change Button's Status have Button shape
             */
            activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_tap)
            // The copy appears and A goes GONE, so the copy takes A's place for the whole gesture.
            activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE
            // Touch Down Button Image Solution
            activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_1)
            // Copying A's text makes the dragged label match the text that UP later checks.
            activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerA).text
            // bringToFront reorders imgMove among its siblings so it draws over them. invalidate
            // requests a redraw.
            activity.findViewById<Button>(R.id.imgMove).bringToFront()
            activity.findViewById<Button>(R.id.imgMove).invalidate()
            // Move Solution Button to Start Position at around The Table (Set Start Position)
            val startX : Float = (activity.findViewById<FrameLayout>(R.id.viewTable).left) + (activity.findViewById<Button>(R.id.btnAnswerA).x)
            // Only y adds viewAnswer's top. Example: table top 100, answer top 300, button y 20
            // gives a start y of 420.
            val startY : Float = (activity.findViewById<FrameLayout>(R.id.viewTable).top) + (activity.findViewById<FrameLayout>(R.id.viewAnswer).top) + (activity.findViewById<Button>(R.id.btnAnswerA).y)
            // Placing the copy before any MOVE keeps it over A until the finger moves.
            activity.findViewById<Button>(R.id.imgMove).x = startX
            activity.findViewById<Button>(R.id.imgMove).y = startY
            // The start point is where MOVE offsets from and where a wrong answer returns to.
            activity.xStart = startX
            activity.yStart = startY
        } else if (action == MotionEvent.ACTION_MOVE) {
            /**
             * Touch Move
             */
            activity.move = true

            // event.x and event.y are added to the start point; half the button width (height for
            // y) is subtracted to center the copy. Example: start 50, touch 40, width 80 gives 50.
            val x = activity.xStart + event!!.x - (activity.findViewById<Button>(R.id.btnAnswerA).width/2)
            // The y offset uses btnAnswerA's height, the same button whose width was used for x.
            val y = activity.yStart + event.y - (activity.findViewById<Button>(R.id.btnAnswerA).height/2)

            // Animation Move Solution Button on Table
             activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).duration = 0

            // Save last Solution Object position
            activity.xLast = x
            // Each MOVE overwrites xLast and yLast with the newest point.
            activity.yLast = y

            Log.d("Tap Movie", "${event.x.toString()}" + "   " + "${event.y.toString()}")


        } else if (action == MotionEvent.ACTION_UP) {
            /**
             * Touch Up
             */
            val res = activity.ansCorrect

            // checkAnswer gets ansCorrect, A's label text and the button. A true result leaves the
            // copy where it was dropped, and only the background reset is posted.
            if (activity.checkAnswer(res,activity.findViewById<Button>(R.id.btnAnswerA).text.toString(),activity.findViewById<Button>(R.id.btnAnswerA))){

            }else {
                // Animation Move Solution Button Back to Сhoice Answers
                // move was reset on touch down, so a plain tap does not animate.
                if (activity.move)
                    // The return takes 200 ms and ends at the start point set on DOWN.
                    activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).duration = 200
                // 210 ms lets the 200 ms return animation finish before imgMove hides and A shows
                // again.
                Handler().postDelayed(CompareAnswerAShowRunnable(this), 210)
            }

            // Reset Backgound Solution Button
            Handler().postDelayed(CompareAnswerABackgroundRunnable(this), 200)

        }
        // Hands the event to the view's own handling; with no view the touch counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }

}
