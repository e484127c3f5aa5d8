/*
 * Drags a floating copy of answer button D on the MathSubFunActivity screen and judges the drop. A
 * press hides btnAnswerD, dresses imgMove with its label and bg_btn_3 and places it over the
 * button. Each move re-centres the copy under the finger, and release hands D's text to
 * checkAnswer. All drag state lives on the activity (move, xStart, yStart, xLast, yLast), so DOWN
 * must come first for the start point to be valid. A wrong answer slides the copy back and swaps
 * in the real button after 210 ms.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag handler for btnAnswerD: a touch hides it and shows the imgMove copy, which follows the
 * finger until release.
 */
class SubFunAnswerDTouchListener(val activity: MathSubFunActivity) : View.OnTouchListener {

    /**
     * Only DOWN, MOVE and UP are handled; a null event or any other action goes straight to the
     * return and changes nothing.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Set only here, so releasing after a plain tap skips the slide-back animation.
                activity.move = true
                // event.x is relative to the touched view, so xStart is added, and half of
                // btnAnswerA's width (its height on y) is subtracted. Example: xStart 100, event.x
                // 60, width 80 gives 120.
                val x = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                val y = activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y).setDuration(0)
                // xLast and yLast keep the copy's latest target on the activity; this listener
                // never reads them back.
                activity.xLast = x
                activity.yLast = y
                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())
            }
            MotionEvent.ACTION_DOWN -> {
                solutionSubFun = 0
                activity.showSolution()
                activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_tap)
                // Cleared on each press, so the previous gesture's drag flag never carries over.
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE

                // The real button stays hidden until a wrong drop brings it back; after a right
                // one this listener does not show it again.
                activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.GONE
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_3)
                activity.findViewById<Button>(R.id.imgMove).text = activity.findViewById<Button>(R.id.btnAnswerD).text
                // bringToFront reorders imgMove among its parent's children so it draws over its
                // siblings, and invalidate requests the redraw.
                activity.findViewById<Button>(R.id.imgMove).bringToFront();
                activity.findViewById<Button>(R.id.imgMove).invalidate();
                // Place the dragged copy exactly over the tapped answer button
                val xButton = activity.findViewById<FrameLayout>(R.id.viewTable).left +
                        activity.findViewById<Button>(R.id.btnAnswerD).x
                // Example: viewTable top 200, viewAnswer top 300 and button y 10 give 510.
                val yButton = activity.findViewById<FrameLayout>(R.id.viewTable).top +
                        activity.findViewById<FrameLayout>(R.id.viewAnswer).top +
                        activity.findViewById<Button>(R.id.btnAnswerD).y
                activity.findViewById<Button>(R.id.imgMove).x = xButton
                activity.findViewById<Button>(R.id.imgMove).y = yButton
                // MOVE positions the copy relative to this start, and a wrong answer slides it
                // back here.
                activity.xStart = xButton
                activity.yStart = yButton
            }
            MotionEvent.ACTION_UP -> {
                // checkAnswer gets the correct answer, D's label and the button itself; only a
                // false result starts the return.
                if(!activity.checkAnswer(activity.ansCorrect,activity.findViewById<Button>(R.id.btnAnswerD).text.toString(),activity.findViewById<Button>(R.id.btnAnswerD))) {

                    if (activity.move) {
                        // Runs only after a real drag; a plain tap left the copy at xStart and
                        // yStart already.
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart).setDuration(200);
                    }

                    // 210 ms outlasts the 200 ms slide back, so the button reappears only after
                    // the copy lands.
                    Handler().postDelayed(
                        {
                            activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                            activity.findViewById<Button>(R.id.btnAnswerD).visibility = View.VISIBLE
                        }, 210
                                         );
                }

                // Runs on every release, right or wrong, restoring the normal background.
                Handler().postDelayed(
                    {
                        activity.findViewById<Button>(R.id.btnAnswerD).setBackgroundResource(R.drawable.bg_btn_3)
                    }, 200
                                     );
            }
        }
        // Returns what the view's own onTouchEvent reports, so the button also runs its normal
        // handling; true only when v is null.
        return v?.onTouchEvent(event) ?: true
    }
}
