/*
 * Turns a press on answer button A into a drag of the shared imgMove button, then checks A's
 * answer when the finger lifts. DOWN hides A, gives imgMove A's text and bg_btn_1, places it over
 * A and stores that spot in activity.xStart and yStart. MOVE repositions imgMove from that anchor
 * and sets activity.move. UP passes A's label to checkAnswer; on false it slides the copy back and
 * posts AnswerAResetRunnable. All drag state lives on the activity, so MOVE and UP rely on a DOWN
 * having run first, and every answer listener of the activity shares one imgMove and one anchor.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drags a floating copy (imgMove) of answer A and checks A's text when the finger lifts.
 */
internal class AddFunAnswerATouchListener(val activity: MathAddFunActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event gives a null action, which matches no branch. event.action also keeps
        // pointer-index bits, so second-finger events fall through too.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // This is reset to 0 before showSolution is called, so that call sees 0.
                solutionAddFun = 0
                activity.showSolution()
                // Cleared on every press and set only by MOVE, so a plain tap skips the
                // slide-back.
                activity.move = false
                activity.findViewById<Button>(R.id.btnAnswerA).setBackgroundResource(R.drawable.bg_btn_tap)
                activity.findViewById<Button>(R.id.imgMove).setVisibility(View.VISIBLE);
                // A stays GONE for the whole drag and is shown again only by the delayed reset
                // after a wrong answer.
                activity.findViewById<Button>(R.id.btnAnswerA).setVisibility(View.GONE);
                activity.findViewById<Button>(R.id.imgMove).setBackgroundResource(R.drawable.bg_btn_1);
                // A keeps its text while GONE, so the label can still be copied after A is hidden.
                activity.findViewById<Button>(R.id.imgMove).setText(activity.findViewById<Button>(R.id.btnAnswerA).getText());
                // bringToFront raises imgMove above its siblings, so the drag is not drawn under
                // other views.
                activity.findViewById<Button>(R.id.imgMove).bringToFront();
                activity.findViewById<Button>(R.id.imgMove).invalidate();
                // Place the floating copy exactly over the pressed answer button
                var tableLeft = activity.findViewById<FrameLayout>(R.id.viewTable).getLeft()
                var tableTop = activity.findViewById<FrameLayout>(R.id.viewTable).getTop()
                var answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).getTop()
                // getX and getY give A's position in its parent, so the container offsets are
                // added below.
                var buttonX = activity.findViewById<Button>(R.id.btnAnswerA).getX()
                var buttonY = activity.findViewById<Button>(R.id.btnAnswerA).getY()
                // x adds only the table's left, while y adds both tops. For example, tops 100 and
                // 400 with button y 20 give y = 520.
                var x = tableLeft + buttonX
                var y = tableTop + answerTop + buttonY

                // Set at once, not animated, so the copy already covers A when the first MOVE
                // arrives.
                activity.findViewById<Button>(R.id.imgMove).setX(x);
                activity.findViewById<Button>(R.id.imgMove).setY(y);

                // This is the anchor for MOVE offsets and the slide-back target on a wrong answer.
                activity.xStart = x
                activity.yStart = y
            }
            MotionEvent.ACTION_MOVE -> {
                activity.move = true;
                // event.x is relative to the touched view, so it is added to the anchor. Half the
                // button width is taken off x and half its height off y.
                var x: Float = activity.xStart + event!!.x
                // width is an Int, so width / 2 is integer division and a 101-pixel button takes
                // 50 off. Example: xStart 80 and touch x 120 give 200, and a 100-wide button then
                // gives 150.
                x =
                    x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                // y works the same way: yStart 520, touch y 30 and height 60 give 520.
                var y = activity.yStart + event.y
                y =
                    y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2

                // A duration of 0 makes the copy jump straight to the finger.
                activity.findViewById<Button>(R.id.imgMove).animate().x(x).y(y)
                    .setDuration(0)
                // Every MOVE writes the latest drag position to the activity.
                activity.xLast = x
                activity.yLast = y
                Log.d("Tap Movie",event.x.toString() + "   " + event.y.toString());
            }
            MotionEvent.ACTION_UP -> {
                // A's label, which imgMove also took at DOWN, is what gets checked. Only the
                // Boolean from checkAnswer decides whether A is restored.
                val ansCorrect : String = activity.ansCorrect
                val lastResult = activity.checkAnswer(ansCorrect, activity.findViewById<Button>(R.id.btnAnswerA).getText().toString(),activity.findViewById<Button>(R.id.btnAnswerA));
                if (!lastResult) {
                    // Wrong answer: slide the copy back and restore the original button
                    if(activity.move)
                        // Skipped after a plain tap, because imgMove then still sits at xStart and
                        // yStart from DOWN.
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart)
                            .setDuration(200)
                    // 210 ms lets the 200 ms slide finish before the copy is hidden and the button
                    // shown.
                    Handler().postDelayed(AnswerAResetRunnable(this), 210)
                }
                // The normal background comes back after 200 ms, whether the answer was right or
                // wrong.
                Handler().postDelayed(AnswerABackgroundRunnable(this), 200)
            }
        }
        // Hands the event to the view's own onTouchEvent and returns its result; a null view
        // counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }
}
