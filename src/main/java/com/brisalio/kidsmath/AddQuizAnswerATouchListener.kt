/*
 * Runs the answer-A gesture for MathAddQuizActivity, using the shared imgMove button and drag
 * fields on the activity. DOWN resets solutionAddQuiz before showSolution, clears activity.move
 * and saves the copy's start in xStart and yStart. MOVE reads that start and sets move, and UP
 * reads move to decide on the slide-back. The delayed restores are lambdas posted to a Handler;
 * they capture the activity, so they reach its views without separate Runnable classes. Because
 * the fields live on the activity, each gesture overwrites the state the previous one left.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Touch handler for answer button A. On press, a copy (imgMove) takes the button's place. Dragging
 * moves the copy, and release checks the answer.
 */
class AddQuizAnswerATouchListener(private val activity: MathAddQuizActivity) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // event.action keeps pointer-index bits, so second-finger actions and a null event match
        // no branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset on every press, before showSolution runs, so that call sees 0.
                solutionAddQuiz = 0
                activity.showSolution()
                // Only ACTION_MOVE sets this, so a plain tap skips the slide back on release.
                activity.move = false

                activity.findViewById<Button>(R.id.btnAnswerA)
                    .setBackgroundResource(R.drawable.bg_btn_tap)

                // The copy stands in for the button while it is hidden; release restores the
                // button unless checkAnswer returns true.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // A stays GONE until the 210 ms lambda below, which only a false check posts.
                activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.GONE

                // move img to hide view to show btn
                activity.findViewById<Button>(R.id.imgMove)
                    .setBackgroundResource(R.drawable.bg_btn_1)
                // A keeps its text while GONE, so the copy can take the label after A is hidden.
                activity.findViewById<Button>(R.id.imgMove).text =
                    activity.findViewById<Button>(R.id.btnAnswerA).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                // Real Position
                val left = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val top = activity.findViewById<FrameLayout>(R.id.viewTable).top
                // x adds viewAnswer's left too, so the copy lines up when the answer row has a
                // left offset.
                val answerLeft = activity.findViewById<FrameLayout>(R.id.viewAnswer).left
                val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                // The copy goes at viewTable's offset plus the answer row's offset plus the
                // button's. E.g. top 100, answerTop 400 and button y 20 give setY 520.
                val setX = left + answerLeft + activity.findViewById<Button>(R.id.btnAnswerA).x
                val setY = top + answerTop + activity.findViewById<Button>(R.id.btnAnswerA).y
                // Set directly, so the copy covers A before any MOVE.
                activity.findViewById<Button>(R.id.imgMove).x = setX
                activity.findViewById<Button>(R.id.imgMove).y = setY
                // The saved start is the base for MOVE and the target of the slide-back on UP.
                activity.xStart = setX
                activity.yStart = setY
            }
            MotionEvent.ACTION_UP -> {
                // ansCorrect is read once here, before checkAnswer runs.
                val ansResult = activity.ansCorrect
                // On a wrong answer the copy slides back over 200 ms. The button reappears at 210
                // ms, after the slide ends.
                if (!(activity.checkAnswer(
                        ansResult,
                        activity.findViewById<Button>(R.id.btnAnswerA).text.toString(),
                        activity.findViewById<Button>(R.id.btnAnswerA)
                    ))
                ) {
                    // After a tap imgMove never left the start, so only a drag needs the slide.
                    if (activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart)
                            .y(activity.yStart).setDuration(200)
                    }
                    // Handler() binds to the calling thread's Looper, the UI thread in onTouch, so
                    // the lambda may change views.
                    Handler().postDelayed({
                        activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                        activity.findViewById<Button>(R.id.btnAnswerA).visibility = View.VISIBLE
                    }, 210)
                }
                // The tap highlight is reset after 200 ms, whatever the answer.
                Handler().postDelayed({
                    activity.findViewById<Button>(R.id.btnAnswerA)
                        .setBackgroundResource(R.drawable.bg_btn_1)
                }, 200)
            }
            MotionEvent.ACTION_MOVE -> {
                // UP reads this to tell a drag from a tap.
                activity.move = true
                // event.x is relative to the touched button, so this centres the copy on the
                // finger. E.g. start 30, touch 50 and width 80 give 40. Duration 0 makes it follow
                // without lag.
                val getX: Float = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                // height / 2 is Int division, so a height of 61 takes 30 off. For example, yStart
                // 520, touch y 30 and height 60 give 520.
                val getY: Float =
                    activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                // A new animate call on x and y cancels any slide of imgMove still running from an
                // earlier release.
                activity.findViewById<Button>(R.id.imgMove).animate().x(getX).y(getY)
                    .setDuration(0)
                // The latest drag position is kept on the activity.
                activity.xLast = getX
                activity.yLast = getY

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())

            }
        }
        // The view handles the event itself; with no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true

    }
}
