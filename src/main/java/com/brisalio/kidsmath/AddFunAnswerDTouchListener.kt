/*
 * Handles press, drag and release for answer D in MathAddFunActivity, with bg_btn_3 as the copy's
 * background. DOWN stores the anchor in activity.xStart and yStart and clears activity.move. MOVE
 * sets the flag and moves imgMove from that anchor. UP checks D's label; a false check slides the
 * copy back if it moved and posts AddFunAnswerDShowRunnable. AddFunAnswerDBackgroundRunnable is
 * posted on every release. Both runnables take this listener and use its public activity.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag-and-drop for answer D: a floating copy (imgMove) is dragged while button D stays hidden
 * until the drop is handled.
 */
class AddFunAnswerDTouchListener(val activity: MathAddFunActivity) : View.OnTouchListener{

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {


        // A null event, an unlisted action or a second-finger action with pointer bits matches no
        // branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN ->{
                // Reset before showSolution() is called, so that call sees the zero value.
                solutionAddFun = 0
                this@AddFunAnswerDTouchListener.activity.showSolution()

                // AddFunAnswerDBackgroundRunnable undoes this 200 ms after release.
                activity.findViewById<Button>(R.id.btnAnswerD).
                    setBackgroundResource(R.drawable.bg_btn_tap)
                // Stays false unless ACTION_MOVE arrives; ACTION_UP only slides the copy back when
                // it is true.
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).setVisibility(View.VISIBLE)
                // D stays GONE until AddFunAnswerDShowRunnable runs, and only a false check
                // schedules that.
                activity.findViewById<Button>(R.id.btnAnswerD).setVisibility(View.GONE)
                // bg_btn_3 matches D's resting background, so the copy looks like D.
                activity.findViewById<Button>(R.id.imgMove).
                    setBackgroundResource(R.drawable.bg_btn_3)
                // A GONE button still keeps its text, so the copy can take the label after hiding
                // it.
                activity.findViewById<Button>(R.id.imgMove).
                    text =  activity.findViewById<Button>(R.id.btnAnswerD).text

                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                var xTable: Int = activity.findViewById<FrameLayout>(R.id.viewTable).left
                var yTable: Int = activity.findViewById<FrameLayout>(R.id.viewTable).top

                // No viewAnswer left is read, so x uses only the table's left.
                var yAn: Int = activity.findViewById<FrameLayout>(R.id.viewAnswer).top


                // x and y include any translation on D and are relative to its parent.
                var xButton : Float  = activity.findViewById<Button>(R.id.btnAnswerD).x
                var yButton : Float  = activity.findViewById<Button>(R.id.btnAnswerD).y

                // Place the moving copy exactly over the tapped answer button
                var xNew : Float = xTable + xButton
                // Example: table left 30, button x 50 gives xNew 80; table top 100, answer panel
                // top 400, button y 20 gives 520.
                var yNew : Float = yTable + yAn+ yButton
                // Set at once, so the copy covers D before the first MOVE.
                activity.findViewById<Button>(R.id.imgMove).x = xNew
                activity.findViewById<Button>(R.id.imgMove).y = yNew
                // Drag origin: ACTION_MOVE offsets from it, and a wrong answer slides the copy
                // back here.
                activity.xStart =   xNew
                activity.yStart =        yNew
            }
            MotionEvent.ACTION_MOVE ->{

                // UP reads this to decide on the slide-back.
                activity.move = true
                // Example: xStart 80, touch x 120 relative to button D, width 100 gives 80 + 120 -
                // 50 = 150.
                var xn : Float = activity.xStart  + event.getX() -  activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                // y follows the same rule: yStart 520, touch y 30 and height 60 give 520, with
                // height / 2 in Int division.
                var yn : Float = activity.yStart  + event.getY() -  activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                // A new animate call on x and y cancels any such animation on imgMove that is
                // still running.
                val animator = activity.findViewById<Button>(R.id.imgMove).animate().x(xn).y(yn)
                // Zero duration makes the copy follow the finger.
                animator.duration = 0;

                // Each MOVE overwrites the last drag position on the activity.
                activity.xLast = xn
                activity.yLast = yn
                Log.d("Tap Movie", "" + event.x + "   " + event.y)
            }
            MotionEvent.ACTION_UP ->{
                // checkAnswer compares D's label, which imgMove also shows; only a false result
                // leads to the restore.
                if (!activity.checkAnswer(activity.ansCorrect,
                        activity.findViewById<Button>(R.id.btnAnswerD).text.toString(), activity.findViewById<Button>(R.id.btnAnswerD))) {
                    // Wrong answer: slide the copy back to where it started
                    if (activity.move) {
                        // A tap leaves imgMove at the anchor, so only a drag needs the slide.
                        val animator =
                            activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart).y(activity.yStart)

                        // 200 ms slide; restoring at 210 ms waits for it to finish.
                        animator.duration = 200;
                    }
                    // Handler() posts on the calling thread's Looper, the UI thread during
                    // onTouch, so the runnable may change views.
                    Handler().postDelayed(AddFunAnswerDShowRunnable(this),
                        210L)
                }

                // Runs for right and wrong answers alike.
                Handler().postDelayed(AddFunAnswerDBackgroundRunnable(this),
                    200L)
            }
        }
        // A null view counts as consumed.
        return v?.onTouchEvent(event) ?: true

    }
}
