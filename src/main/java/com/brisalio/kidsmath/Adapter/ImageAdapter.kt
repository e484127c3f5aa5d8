/*
 * Shows one square image cell per ImageModel entry. Each cell's picture is a drawable looked up by
 * the entry's name. The selection fields and listCorrect are read again on every getView call, so
 * changes to them appear once cells are rebound. Up to two positions can be highlighted, positions
 * in listCorrect are blanked, and the cell at indexSelected plays a swing animation.
 */
package com.brisalio.kidsmath.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import com.brisalio.kidsmath.Modal.ImageModel
import com.brisalio.kidsmath.R
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

var isDistroy = false

class ImageAdapter(context: Context, imagelist: ArrayList<ImageModel>, type: String?) :
    BaseAdapter() {


    var imagelist: ArrayList<ImageModel> = ArrayList()

    var context: Context? = null
    var type: String? = ""
    var URLBASE = "gs://drawing-fc7cf.appspot.com/SVGS/"
    /**
     * Position whose cell swings when bound. -1 matches nothing because positions start at 0.
     */
    var indexSelected = -1
    /**
     * Side length in pixels used as both width and height of every cell.
     */
    var widthItem = 50

    /**
     * select1 and select2 are the two positions that may show the bgSelected highlight. -1 means
     * that slot is empty.
     */
    var select1 = -1
    var select2 = -1
    /**
     * Positions whose image and highlight are hidden.
     */
    var listCorrect = ArrayList<Int>()

    init {

        this.context = context

        this.imagelist = imagelist
        this.type = type

    }


    override fun getCount(): Int {
        return imagelist.size
    }

    override fun getItem(position: Int): Any {
        return imagelist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: ListRowHolder? = null
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.imageviewcell, null)

            if (convertView != null) {
                convertView!!.setLayoutParams(LinearLayout.LayoutParams(widthItem, widthItem))
            }
            holder = ListRowHolder(convertView!!)
            convertView!!.setTag(holder)
        } else {


            // Recycled views get the size again, so a widthItem change reaches old cells too.
            convertView!!.setLayoutParams(LinearLayout.LayoutParams(widthItem, widthItem))
            holder = convertView.getTag() as ListRowHolder

        }


        val res = context!!.resources
        // The name must be non-null, or the !! throws. An entry named "Apple" is looked up as
        // drawable "apple".
        val mDrawableName = imagelist[position].name!!.lowercase()
        val resID = res.getIdentifier(mDrawableName, "drawable", context!!.packageName)

        holder.imageView.setImageResource(resID)

        if (position == select1 || position == select2) {
            holder.bgSelected.visibility = View.VISIBLE
        } else {
            holder.bgSelected.visibility = View.GONE
        }

        // Reset before the listCorrect loop, because a recycled view may still be hidden from a
        // position it showed earlier.
        holder.imageView.visibility = View.VISIBLE

        // Positions in listCorrect lose their image and the selection highlight even when they
        // are select1 or select2.
        for (index in listCorrect) {
            if (index == position) {
                holder.imageView.visibility = View.GONE
                holder.bgSelected.visibility = View.GONE
            }
        }


        if (indexSelected == position) {
            YoYo.with(Techniques.Swing)
                .duration(700)
                .repeat(1)
                .playOn(convertView)

        }
        return convertView
    }
}
