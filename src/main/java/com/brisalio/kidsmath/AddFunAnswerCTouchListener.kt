/*
 * Gives answer button C of MathAddFunActivity the same press, drag and release handling as answers
 * A and B, with bg_btn_4 on the copy. DOWN writes the drag anchor and clears activity.move. MOVE
 * sets the flag and moves imgMove relative to that anchor. UP hands C's label to checkAnswer; on
 * false it slides the copy back and posts AddFunAnswerCShowRunnable.
 * AddFunAnswerCBackgroundRunnable is posted on every release. Both runnables hold this listener
 * and reach the views through its public activity.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Drag-and-drop for answer C: the player drags a floating copy (imgMove) while the real button
 * stays hidden, then the copy is removed and the button returns.
 */
class AddFunAnswerCTouchListener(val activity: MathAddFunActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event or any other action matches no branch. That includes second-finger actions,
        // whose value carries pointer bits.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset before showSolution() is called, so that call sees the zero value.
                solutionAddFun = 0
                this@AddFunAnswerCTouchListener.activity.showSolution()

                // This pressed look lasts until AddFunAnswerCBackgroundRunnable runs, 200 ms after
                // release.
                activity.findViewById<Button>(R.id.btnAnswerC).
                        setBackgroundResource(R.drawable.bg_btn_tap)
                // Stays false unless ACTION_MOVE arrives; ACTION_UP only animates the copy back
                // when it is true.
                activity.move = false
                activity.findViewById<Button>(R.id.imgMove).setVisibility(View.VISIBLE)
                // C stays GONE through the drag; only AddFunAnswerCShowRunnable, posted on a false
                // check, makes it visible again.
                activity.findViewById<Button>(R.id.btnAnswerC).setVisibility(View.GONE)

                // The copy uses bg_btn_4, the same background C returns to, so it looks like C
                // while dragged.
                activity.findViewById<Button>(R.id.imgMove).
                        setBackgroundResource(R.drawable.bg_btn_4)

                // A GONE button still keeps its text, so the copy can take the label after hiding
                // it.
                activity.findViewById<Button>(R.id.imgMove).
                        text =  activity.findViewById<Button>(R.id.btnAnswerC).text
                // bringToFront draws the copy above its siblings while it is dragged.
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                var xTable: Int = activity.findViewById<FrameLayout>(R.id.viewTable).left
                var yTable: Int = activity.findViewById<FrameLayout>(R.id.viewTable).top

                // Only the answer panel's top is read, so x adds no viewAnswer offset.
                var yAn: Int = activity.findViewById<FrameLayout>(R.id.viewAnswer).top


                // View x and y are left and top plus translation, relative to C's parent.
                var xButton : Float  = activity.findViewById<Button>(R.id.btnAnswerC).x
                var yButton : Float  = activity.findViewById<Button>(R.id.btnAnswerC).y

                // Place the moving copy exactly over the tapped answer button
                var xNew : Float = xTable + xButton
                // Example: table left 30, button x 50 gives xNew 80; table top 100, answer panel
                // top 400, button y 20 gives yNew 520.
                var yNew : Float = yTable + yAn+ yButton
                // Set directly, so the copy sits over C before the first MOVE.
                activity.findViewById<Button>(R.id.imgMove).x = xNew
                activity.findViewById<Button>(R.id.imgMove).y = yNew
                // Drag origin: ACTION_MOVE offsets from it, and a wrong answer slides the copy
                // back here.
                activity.xStart =   xNew
                activity.yStart =        yNew
            }
            MotionEvent.ACTION_MOVE -> {

                // UP reads this to decide whether a slide-back is needed.
                activity.move = true
                // Touch coordinates are relative to the touched view. Example: xStart 80, touch x
                // 120, width 100 gives 80 + 120 - 50 = 150.
                var xn : Float = activity.xStart  + event.getX() -  activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                // height / 2 is Int division, so an 81-pixel height takes 40 off y.
                var yn : Float = activity.yStart  + event.getY() -  activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                // Starting a new animation on x and y cancels any run of those properties still in
                // progress on imgMove.
                val animator =
                    activity.findViewById<Button>(R.id.imgMove).animate().x(xn).y(yn)

                // Zero duration makes the copy follow the finger with no lag.
                animator.duration = 0;
                // Every MOVE overwrites the last drag position kept on the activity.
                activity.xLast = xn
                activity.yLast = yn
                Log.d("Tap Movie", "" + event.x + "   " + event.y)

            }
            MotionEvent.ACTION_UP -> {
                // C's label goes to checkAnswer, and imgMove carries the same text, so the check
                // matches what was dragged. Only a false result leads to the slide-back and
                // restore.
                if (!activity.checkAnswer(activity.ansCorrect,
                        activity.findViewById<Button>(R.id.btnAnswerC).text.toString(), activity.findViewById(R.id.btnAnswerC))) {
                    // Wrong answer: slide the copy back to where it started
                    if (activity.move) {
                        // After a tap imgMove never left xStart and yStart, so only a drag needs
                        // the slide.
                        val animator =
                            ( activity.findViewById<Button>(R.id.imgMove)).animate().
                                x(activity.xStart).y( activity.yStart)

                        // 200 ms slide; the restore runnable runs at 210 ms, after the slide ends.
                        animator.duration = 200;
                    }

                    // Handler() binds to the calling thread's Looper, the UI thread here, so the
                    // runnable may change views.
                    Handler().postDelayed(
                        AddFunAnswerCShowRunnable(this), 210L)
                }

                // Posted for right and wrong answers alike.
                Handler().postDelayed(
                    AddFunAnswerCBackgroundRunnable(this), 200L)
            }


        }
        // Hands the event on to the view's own handling; a null view counts as consumed.
        return v?.onTouchEvent(event) ?: true

    }
}
