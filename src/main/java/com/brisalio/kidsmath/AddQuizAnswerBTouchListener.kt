/*
 * Gives answer B of MathAddQuizActivity the same press, drag and release handling as answer A. It
 * shares imgMove and the activity's move, xStart, yStart, xLast and yLast fields with answer A's
 * listener. DOWN resets solutionAddQuiz, calls showSolution and writes the anchor; MOVE and UP
 * depend on that anchor, so they only place the copy correctly after a DOWN on B. Delayed work is
 * posted as lambdas on a Handler: a 200 ms background reset every time, and a 210 ms restore of B
 * only when checkAnswer returns false.
 */
package com.brisalio.kidsmath

import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

/**
 * Same press, drag and release handling as answer A, but for button B with background bg_btn_2.
 */
class AddQuizAnswerBTouchListener(private val activity: MathAddQuizActivity) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event, or a second-finger action whose value carries pointer bits, matches no
        // branch.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset on every press, before showSolution runs, so that call sees 0.
                solutionAddQuiz = 0
                activity.showSolution()
                activity.findViewById<Button>(R.id.btnAnswerB)
                    .setBackgroundResource(R.drawable.bg_btn_tap)
                // Only ACTION_MOVE sets this, so a plain tap skips the slide back on release.
                activity.move = false

                // The copy stands in for button B while it is hidden; release restores it unless
                // checkAnswer returns true.
                activity.findViewById<Button>(R.id.imgMove).visibility = View.VISIBLE
                // B stays GONE until the 210 ms lambda below, which only a false check posts.
                activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.GONE

                // move img to hide view to show btn
                activity.findViewById<Button>(R.id.imgMove)
                    .setBackgroundResource(R.drawable.bg_btn_2)
                // B keeps its text while GONE, so the copy can take it after B is hidden.
                activity.findViewById<Button>(R.id.imgMove).text =
                    activity.findViewById<Button>(R.id.btnAnswerB).text
                activity.findViewById<Button>(R.id.imgMove).bringToFront()
                activity.findViewById<Button>(R.id.imgMove).invalidate()

                // Real Position
                val left = activity.findViewById<FrameLayout>(R.id.viewTable).left
                val top = activity.findViewById<FrameLayout>(R.id.viewTable).top
                // answerLeft is added to x as well, so a left offset of the answer row is kept.
                val answerLeft = activity.findViewById<FrameLayout>(R.id.viewAnswer).left
                val answerTop = activity.findViewById<FrameLayout>(R.id.viewAnswer).top
                // The copy goes at viewTable's offset plus the answer row's offset plus the
                // button's. E.g. top 100, answerTop 400 and button y 20 give 520.
                val setX = left + answerLeft + activity.findViewById<Button>(R.id.btnAnswerB).x
                val setY = top + answerTop + activity.findViewById<Button>(R.id.btnAnswerB).y
                // Set directly, so the copy covers B before any MOVE.
                activity.findViewById<Button>(R.id.imgMove).x = setX
                activity.findViewById<Button>(R.id.imgMove).y = setY
                // Base for MOVE and target of the slide-back on UP.
                activity.xStart = setX
                activity.yStart = setY
            }
            MotionEvent.ACTION_UP -> {
                val ansResult = activity.ansCorrect
                // On a wrong answer the copy slides back over 200 ms. Button B reappears at 210
                // ms, once the slide is over.
                if (!(activity.checkAnswer(
                        ansResult,
                        activity.findViewById<Button>(R.id.btnAnswerB).text.toString(),
                        activity.findViewById<Button>(R.id.btnAnswerB)
                    ))
                ) {
                    // A tap leaves imgMove at the start, so only a drag needs the slide.
                    if (activity.move) {
                        activity.findViewById<Button>(R.id.imgMove).animate().x(activity.xStart)
                            .y(activity.yStart).setDuration(200)
                    }
                    // Handler() binds to the UI thread's Looper here, so the lambda may change
                    // views; at 210 ms it runs after the 200 ms slide.
                    Handler().postDelayed({
                        activity.findViewById<Button>(R.id.imgMove).visibility = View.GONE
                        activity.findViewById<Button>(R.id.btnAnswerB).visibility = View.VISIBLE
                    }, 210)
                }
                // The highlight returns to bg_btn_2 after 200 ms in every case.
                Handler().postDelayed({
                    activity.findViewById<Button>(R.id.btnAnswerB)
                        .setBackgroundResource(R.drawable.bg_btn_2)
                }, 200)
            }
            MotionEvent.ACTION_MOVE -> {
                // UP reads this to tell a drag from a tap.
                activity.move = true
                // Start plus the touch offset, minus half of btnAnswerA's width (height for y),
                // using duration 0 so the copy tracks the finger.
                val getX: Float = activity.xStart + event.x - activity.findViewById<Button>(R.id.btnAnswerA).width / 2
                // height / 2 is Int division, so a height of 61 takes 30 off. For example, yStart
                // 520, touch y 30 and height 60 give 520.
                val getY: Float =
                    activity.yStart + event.y - activity.findViewById<Button>(R.id.btnAnswerA).height / 2
                // A new animate call on x and y cancels any slide-back of imgMove still running.
                activity.findViewById<Button>(R.id.imgMove).animate().x(getX).y(getY)
                    .setDuration(0)
                // Each MOVE overwrites the last drag position kept on the activity.
                activity.xLast = getX
                activity.yLast = getY

                Log.d("Tap Movie", event.x.toString() + "   " + event.y.toString())

            }
        }
        // The view handles the event itself; with no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true

    }
}
