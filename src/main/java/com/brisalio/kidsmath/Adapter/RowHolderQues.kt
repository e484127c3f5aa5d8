/*
 * Holds the question image view, found once by id in a row, for reuse.
 */
package com.brisalio.kidsmath.Adapter

import android.view.View
import android.widget.ImageView

import com.brisalio.kidsmath.R

class RowHolderQues(row: View?) {
    val imageView: ImageView

    init {
        imageView = row?.findViewById<View>(R.id.imageQuestion) as ImageView
    }
}
