/*
 * Shared checks for the add and sub quiz tests, each run on a quiz activity that is already open.
 * assertHintLoopsUntilAPress moves time forward and sends touches through Host, then checks where
 * the hint finger is and whether it shows, measured against the table, the answer area and the
 * chalkboard. assertNumbersFit changes nothing: it only reads the laid-out views and their paint
 * metrics. Both look views up by id, so both quiz layouts must keep these ids.
 */
package com.brisalio.kidsmath

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Checks the add and sub quiz tests share: both screens lay out the same board, box and hint finger. */
object QuizBoard {
    /**
     * Typed as plain View so visibility, position and size can be read without casting to the
     * widget's own class.
     */
    private fun Activity.view(id: Int) = findViewById<View>(id)

    /**
     * The quiz was opened 100 ms ago: the finger shows at the 310 ms post, starts on [right] where
     * it rests, nears the table's middle on the chalkboard and loops until an answer is pressed.
     */
    fun assertHintLoopsUntilAPress(quiz: Activity, right: Button) {
        val finger = quiz.view(R.id.imgSolution)
        val table = quiz.view(R.id.viewTable)
        // At 100 ms in, the 310 ms post has not run yet, so the finger must still be hidden.
        assertEquals(View.GONE, finger.visibility)
        Host.idle(300) // past the post, in one step: no frame has moved it yet
        assertEquals(View.VISIBLE, finger.visibility)
        // The finger's x is in the table's parent coordinates, so the table's left is added to the
        // button's own x; viewAnswer's left is not added, so this expects viewAnswer to start at
        // the table's left edge.
        assertEquals(table.left + right.x, finger.x)
        // For y the table's top, the answer area's top and the button's y are summed, so the
        // button's y is taken as measured inside the answer area.
        assertEquals(table.top + quiz.view(R.id.viewAnswer).top + right.y, finger.y)
        Host.pass(1184) // nearly through the 1300 ms pass
        // 1184 of 1300 ms is about 91% of the pass, so the finger is near the target but not on
        // it; the 16 px tolerance covers the rest.
        assertEquals(table.left + table.width / 2f, finger.x, 16f)
        // The target height is half the chalkboard's height below the table's top, not the middle
        // of the table's own height.
        assertEquals(table.top + quiz.view(R.id.chalkboard).height / 2f, finger.y, 16f)
        // 4000 ms with no press spans more than three 1300 ms passes, so the finger must still be
        // showing.
        Host.pass(4000)
        assertEquals(View.VISIBLE, finger.visibility)

        val other = quiz.view(R.id.btnAnswerD)
        // A down then an up at 10 px inside the other answer's corner, the same pair a real tap
        // delivers.
        Host.touch(other, MotionEvent.ACTION_DOWN, 10f, 10f)
        Host.touch(other, MotionEvent.ACTION_UP, 10f, 10f)
        // 1400 ms is longer than one 1300 ms pass, so a pass already under way has time to end
        // before the finger must be gone.
        Host.pass(1400)
        assertEquals(View.GONE, finger.visibility)
    }

    /**
     * Each of [texts] fits the result box on one line at the size the level set, and the
     * chalkboard holds the box and every cell, each cell's number on one line. Needs native graphics.
     */
    fun assertNumbersFit(quiz: Activity, level: Int, texts: List<String>) {
        val box = quiz.findViewById<Button>(R.id.btnAnswer)
        val board = quiz.view(R.id.chalkboard)
        // Full line height from the font's top to its bottom, which is at least ascent plus
        // descent.
        val line = box.paint.fontMetricsInt.let { it.bottom - it.top }
        assertTrue("level $level: line $line in ${box.height}", line <= box.height)
        // Widths are measured with the box's own paint, which carries the text size the level set,
        // and compared with the whole view width, padding included.
        for (text in texts) assertTrue("level $level: $text", box.paint.measureText(text) <= box.width)
        // Raw bottoms are compared, so this holds only while the box and the board share a parent.
        assertTrue(box.bottom <= board.bottom)
        val grid = quiz.findViewById<GridView>(R.id.gridView)
        // childCount counts only the cells the GridView has made views for, so cells that are not
        // laid out are never checked.
        for (i in 0 until grid.childCount) {
            val cell = grid.getChildAt(i)
            // Adding the grid's top and left moves the cell's edges into the grid's parent
            // coordinates, where they are compared with the board's edges.
            assertTrue("level $level cell $i", grid.top + cell.bottom <= board.bottom)
            assertTrue("level $level cell $i", grid.left + cell.right <= board.right)
            val title = cell.findViewById<TextView>(R.id.lblTitle)
            // lineCount comes from the text layout, so it is 0 until the cell has been laid out.
            assertEquals(1, title.lineCount)
            assertTrue(title.paint.measureText(title.text.toString()) <= title.width)
        }
    }
}
