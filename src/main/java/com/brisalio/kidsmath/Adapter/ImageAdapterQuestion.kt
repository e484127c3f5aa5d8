/*
 * Supplies the cells of a question grid from a list of strings and picks how each cell looks from
 * the game type passed in and from the shared settings addQuizType, subQuizType and compareType.
 * getCount decides how many list entries become cells. getView reuses or inflates a cell and wraps
 * its views in a ListRowHolder. It then fills the cell as plain text, a hidden "?" tile, a faded
 * puzzle tile or a drawable loaded with Glide. The public fields showAnswer, indexSelected,
 * listCorrect, listIndex and listCorrectPuzzle are read on every getView call, so setting them
 * changes what later draws show.
 */
package com.brisalio.kidsmath.Adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.brisalio.kidsmath.K_AddFun
import com.brisalio.kidsmath.K_AddPuzzle
import com.brisalio.kidsmath.K_AddQuiz
import com.brisalio.kidsmath.K_SubFun
import com.brisalio.kidsmath.K_SubQuiz
import com.brisalio.kidsmath.R
import com.brisalio.kidsmath.addQuizType
import com.brisalio.kidsmath.compareType
import com.brisalio.kidsmath.isCompare
import com.brisalio.kidsmath.isNumber
import com.brisalio.kidsmath.subQuizType
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

class ImageAdapterQuestion(context: Context, imagelist: ArrayList<String>, type: String?) : BaseAdapter() {
    var imagelist = ArrayList<String>()
    var type: String? = null
    var context: Context? = null
    var URLBASE = "gs://YOUR_PROJECT_ID.appspot.com/SVGS/"
    var showAnswer = false
    var isAddQuiz = false
    /**
     * Position that pulses at the end of getView; -1 matches no position.
     */
    var indexSelected = -1
    /**
     * Width and height in pixels, applied to every cell through LinearLayout.LayoutParams both
     * when it is first inflated and when it is reused.
     */
    var widthItem = 50
    var heightItem = 50
    var select1 = -1
    var select2 = -1
    /**
     * In compare types 1 and 2 this holds cell positions whose value is shown; in the other
     * compare layout it holds numeric answers, matched against each cell's value.
     */
    var listCorrect = ArrayList<Int>()
    /**
     * Parallel to listCorrectPuzzle: entry i is the position where listCorrectPuzzle[i] was
     * placed, so this list must be at least as long.
     */
    var listIndex = ArrayList<Int>()
    var listCorrectPuzzle = ArrayList<String>()
    /**
     * Prefix joined with a list entry to form a drawable name, e.g. "ic_ob1_" + "4" gives
     * ic_ob1_4.
     */
    var keyImage = "ic_ob1_"
    override fun getCount(): Int {
        // && binds tighter than ||, so this reads as (add quiz with type 4) or (sub quiz with type
        // 4). In those layouts and in the fun types the last entry gets no cell of its own: a list
        // of 3 gives 2 cells.
        if (type.equals(K_AddQuiz) && addQuizType == 4 || type.equals(K_SubQuiz) && subQuizType == 4) {
            if (imagelist.size > 0) {
                return imagelist.size - 1
            }
        } else if (type.equals(K_AddFun) || type.equals(K_SubFun)) {
            if (imagelist.size > 0) return imagelist.size - 1
        }

        return imagelist.size
    }

    override fun getItem(position: Int): Any {
        return imagelist.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        lateinit var holder: ListRowHolder
        var rowView: View

        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val value1 = imagelist.get(position)

        // A recycled view keeps the holder it was tagged with; a new view is inflated and tagged
        // so that later reuse finds its holder.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.imageviewcell, null)
            if (rowView != null) {
                val lp = LinearLayout.LayoutParams(widthItem, heightItem)
                rowView.layoutParams = lp
            }
            holder = ListRowHolder(rowView)
            rowView.setTag(holder)
        } else {
            rowView = convertView
            val lp = LinearLayout.LayoutParams(widthItem, heightItem)
            rowView.layoutParams = lp
            holder = rowView.getTag() as ListRowHolder

        }
        // Visibility is reset on every call because a reused cell may still show the image views
        // from an earlier fun-type cell.
        holder?.lblTitle?.visibility = View.VISIBLE
        holder.bgSelected.visibility = View.GONE
        holder?.imageView?.visibility = View.GONE


        // The font is loaded from assets on every call and then made bold on top of that face.
        val typeface = Typeface.createFromAsset(context?.assets, "fonts/Crumble.ttf")
        holder?.lblTitle?.typeface = typeface
        holder.lblTitle.setTypeface(holder.lblTitle.getTypeface(), Typeface.BOLD);

        if (type.equals(K_AddQuiz) || type.equals(K_SubQuiz)) {
            // Types 1 and 2 show the entry as large plain text with no tile background.
            if (addQuizType == 1 || addQuizType == 2 || subQuizType == 1 || subQuizType == 2) {
                holder.lblTitle.setTextSize(80F)
                rowView.setBackgroundResource(0)

                holder.lblTitle.text = value1
            } else if (addQuizType == 3 || subQuizType == 3) {
                // In type 3, numbers and comparison signs stay plain, while every other entry sits
                // on the bg_btn_12 tile until showAnswer removes the tile.
                holder.lblTitle.setTextSize(80F)
                if (isNumber(value1) || isCompare(value1)) {
                    rowView.setBackgroundResource(0)
                    holder.lblTitle.text = value1
                } else {
                    rowView.setBackgroundResource(R.drawable.bg_btn_12)
                    holder.lblTitle.text = value1;

                    if (showAnswer) {
                        rowView.setBackgroundResource(0)
                    }
                }

            } else {
                // In the remaining quiz layout getCount is one short, so a list [a, b, c] shows a
                // in cell 0 and "b c" in cell 1.
                holder.lblTitle.setTextSize(100F)
                holder.lblTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END)
                if (position == 0) {
                    rowView.setBackgroundResource(0)
                    holder.lblTitle.text = value1

                } else {
                    rowView.setBackgroundResource(0)
                    holder.lblTitle.text = imagelist.get(1) + " " + imagelist.get(2)
                }
            }
        } else if (type.equals(K_AddFun) || type.equals(K_SubFun)) {


            // Needs at least three entries; with fewer, this branch sets no image and no text.
            if (imagelist.size > 2) {
                holder?.imageView?.visibility = View.VISIBLE
                holder.bgSelected.visibility = View.VISIBLE
                holder.imageView.setImageResource(R.drawable.bg_btn_12)
                holder.lblTitle.text = ""

                if (position == 0) {
                    rowView.setBackgroundResource(0)


                    // Cell 0 shows the drawable named after the first entry, and every other cell
                    // shows the one named after the last entry; both are looked up by name through
                    // getIdentifier.
                    val imageName = keyImage + imagelist.first()
                    val drawID = context!!.resources.getIdentifier(imageName, "drawable", context!!.packageName)

                    Glide.with(context!!)
                            .load(drawID)
                            .into(holder.bgSelected)

                } else {
                    val imageName = keyImage + imagelist.last()
                    val drawID = context!!.resources.getIdentifier(imageName, "drawable", context!!.packageName)

                    Glide.with(context!!)
                            .load(drawID)
                            .into(holder.bgSelected)
                }
            }


        } else if (type.equals(K_AddPuzzle)) {
            // Each puzzle cell starts as a faint title on a tile.
            holder.lblTitle.setTextSize(55F)
            rowView.setBackgroundResource(R.drawable.bg_btn_12)
            holder.lblTitle.alpha = 0.1F
            holder.lblTitle.text = value1;
            // reveal the cell once its value has been placed at this position
            if (listCorrectPuzzle.size > 0) {
                // A cell is revealed only when both the value and the recorded position match, so
                // the same value placed at another position leaves this cell faded.
                for (i in 0..listCorrectPuzzle.size - 1) {
                    if (listCorrectPuzzle.get(i).equals(value1)) {
                        if (listIndex.get(i) != null) {
                            if (listIndex.get(i) == position) {
                                holder.lblTitle.alpha = 1F
                                rowView.setBackgroundResource(0)
                                break;
                            }
                        }
                    }
                    if (i == listCorrectPuzzle.size - 1) {
                        break;
                    }
                }
            }

        } else {

            // Compare layouts 1 and 2 show numbers and hide the non-numeric entries behind "?".
            if (compareType == 1 || compareType == 2) {
                holder.lblTitle.setTextSize(80F)
                if (isNumber(value1)) {
                    rowView.setBackgroundResource(0)
                    holder.lblTitle.text = value1
                } else {
                    holder.lblTitle.text = "?"
                    if (showAnswer) {
                        holder.lblTitle.text = value1;
                    }
                    rowView.setBackgroundResource(R.drawable.bg_btn_12)
                }
                // A position listed in listCorrect reveals its entry even when showAnswer is
                // false.
                for (item in listCorrect) {
                    if (item != null && item == position) {
                        holder.lblTitle.text = value1;
                    }
                }

            } else {
                // In the other compare layout the numbers are the hidden part and non-numeric
                // entries show plainly.
                holder.lblTitle.setTextSize(55F)

                if (isNumber(value1)) {
                    holder.lblTitle.text = "?"
                    if (showAnswer) {
                        holder.lblTitle.text = value1;
                    }

                    // Reached only after isNumber accepted value1. The number is compared with
                    // each stored answer, so listCorrect [5] reveals every cell holding "5".
                    for (item in listCorrect) {
                        val r = value1.toInt()
                        if (item == r) {
                            holder.lblTitle.text = value1;
                            break
                        }
                    }

                    rowView.setBackgroundResource(R.drawable.bg_btn_12)
                } else {
                    holder.lblTitle.text = value1;
                    rowView.setBackgroundResource(0)
                }
            }


        }

        // The selected cell plays a 700 ms pulse that is set to repeat once.
        if (indexSelected == position) {
            YoYo.with(Techniques.Pulse).duration(700).repeat(1).playOn(rowView);
        }

        return rowView
    }

    /**
     * Stores the constructor arguments in the fields that getCount and getView read. The list
     * reference is kept as given, so later changes to that list show up in the cells.
     */
    init {
        this.context = context
        this.imagelist = imagelist
        this.type = type
    }

}
