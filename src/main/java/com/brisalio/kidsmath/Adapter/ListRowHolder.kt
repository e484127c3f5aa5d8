/*
 * Looks up a cell's two image views and its title text view once by id so getView can reuse them;
 * a null row makes the casts throw.
 */
package com.brisalio.kidsmath.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brisalio.kidsmath.R

class ListRowHolder(row: View?) {
    val bgSelected: ImageView
    val lblTitle: TextView
    val imageView: ImageView

    init {
        imageView = row?.findViewById<View>(R.id.imageColoring) as ImageView
        bgSelected = row?.findViewById<View>(R.id.imgSelected) as ImageView
        lblTitle = row?.findViewById<View>(R.id.lblTitle) as TextView
    }
}
