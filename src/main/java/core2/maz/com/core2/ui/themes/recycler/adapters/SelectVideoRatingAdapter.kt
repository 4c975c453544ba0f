/*
 * Lists video ratings with optional text and image, and ticks the rows whose item has isSelected
 * set to true. Selection is held in two places: each item's isSelected flag and the adapter's
 * selectedRatingPosition. A tap clears the previous item, marks the tapped one, refreshes both
 * rows and then calls ratingSelected. getSelectedRating reads the rating at the stored position.
 */
package core2.maz.com.core2.ui.themes.recycler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.responsemodel.VideoRatingData
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.loadImage

class SelectVideoRatingAdapter(val mContext: Context?, val list: List<VideoRatingData>, val ratingSelected: () -> Unit): RecyclerView.Adapter<SelectVideoRatingAdapter.SelectRatingViewHolder>()  {

    /**
     * -1 means nothing is selected, and in that case getSelectedRating returns "".
     */
    private var selectedRatingPosition = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectRatingViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_select_maturity_rating, parent, false)
        return SelectRatingViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: SelectRatingViewHolder, position: Int) {
        val data = list[position]
        if (!AppUtils.isEmpty(data.rating)) {
            holder.tvRating?.text = data.rating
            holder.tvRating?.visibility = View.VISIBLE
        } else {
            holder.tvRating?.visibility = View.GONE
        }
        holder.ivRatingImage?.let {

            val imageUrl = data.imageUrl ?: ""
            if(!AppUtils.isEmpty(imageUrl)) {
                loadImage(it, imageUrl)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        // A null isSelected counts as not selected.
        if (data.isSelected ?: false) {
            setSelectedItemTick(holder, R.drawable.img_tick_transparent)
        } else {
            // A resource id of 0 removes the end drawable, so a recycled row drops a stale tick.
            setSelectedItemTick(holder, 0)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class SelectRatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvRating: AppCompatTextView? = view.findViewById(R.id.tvRating)
        var ivRatingImage: ImageView? = view.findViewById(R.id.ivRatingImage)
        var constraintLayoutParent: ConstraintLayout? = view.findViewById(R.id.constraintLayoutParent)

        init {
            constraintLayoutParent?.setOnClickListener {
                // The old item is cleared first. Tapping the already-selected row clears it and
                // then sets it again, so it ends up selected.
                if (selectedRatingPosition != -1) {
                    list[selectedRatingPosition].isSelected = false
                    notifyItemChanged(selectedRatingPosition)
                }
                // position is the holder's position at the time of the tap.
                list[position].isSelected = true
                notifyItemChanged(position)
                selectedRatingPosition = position
                ratingSelected()
            }
        }
    }

    fun getSelectedRating(): String {
        if (selectedRatingPosition == -1) {
            return ""
        } else {
            return list[selectedRatingPosition].rating ?: ""
        }

    }

    /**
     * This only moves the index and leaves every item's isSelected unchanged. Callers should pass
     * the index of the item that is already flagged, or the next tap will clear the wrong item.
     */
    fun setSelectedRatingPosition(pos: Int) {
        selectedRatingPosition = pos
    }

    private fun setSelectedItemTick(holder: SelectRatingViewHolder, imgTick: Int) {
        // The tick is drawn at the end of the rating text, so a row whose text is GONE shows no
        // tick.
        holder.tvRating?.setCompoundDrawablesWithIntrinsicBounds(0,0,imgTick,0)

    }

}
