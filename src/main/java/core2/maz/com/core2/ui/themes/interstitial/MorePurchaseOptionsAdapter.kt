/*
 * Shows a list of purchase options as tappable, theme-colored buttons, choosing one of three row
 * layouts from each item's typeID. getItemViewType hands typeID to RecyclerView as the view type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder by
 * reading the same typeID again. Colors are looked up through CachingManager at bind time, and the
 * optional secondaryTypeface is applied to every text view when present. A tap passes only the
 * row's adapter position to callback, so the caller must map it back to its own copy of the list.
 */
package core2.maz.com.core2.ui.themes.interstitial

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.MorePurchaseModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.utills.convertEventUTCTimeToLocalRegionTime
import core2.maz.com.core2.utills.getPrimaryButtonColor
import core2.maz.com.core2.utills.getPrimaryButtonTitleColor
import core2.maz.com.core2.utills.getPrimaryFontColor
import core2.maz.com.core2.utills.getSecondaryButtonColor
import core2.maz.com.core2.utills.getSecondaryButtonTitleColor

class MorePurchaseOptionsAdapter(
    private var dataList: List<MorePurchaseModel>,
    private var secondaryTypeface: Typeface?,
    private var callback: (purchaseModelObject: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val feedData: Feed? = CachingManager.getAppFeed()

    /**On create view holder method*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 920 and 922 get the multiple layout (heading, price line, subtitle), 921 and 923 get the
        // single layout, and any other value, including 0 for a null typeID, gets the default
        // layout.
        when(viewType){
            920, 922 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.more_purchase_options_multiple_item, parent, false)
                return MorePurchaseOptionsMultipleViewHolder(v)
            }
            921, 923 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.more_purchase_options_single_item, parent, false)
                return MorePurchaseOptionsSingleViewHolder(v)
            }else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.more_purchase_options_default_item, parent, false)
                return MorePurchaseOptionsDefaultViewHolder(v)
            }
        }
    }

    /**On bind view holder*/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These groupings must match onCreateViewHolder exactly, because the holder was built from
        // the view type; a mismatch makes the cast throw ClassCastException.
        when(dataList[position].typeID) {
            921, 923 -> {
                (holder as MorePurchaseOptionsSingleViewHolder).bind(position)
            }
            920, 922 -> {
                (holder as MorePurchaseOptionsMultipleViewHolder).bind(position)
            }else -> {
                (holder as MorePurchaseOptionsDefaultViewHolder).bind(position)
            }
        }
    }

    /**return total count of items in the list*/
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**return item view type*/
    override fun getItemViewType(position: Int): Int {
        // A null typeID becomes 0, which lands in the default branch of both switches.
        return dataList[position].typeID?.toInt()?:0
    }

    /*--------------------- Implementation Classes Method ---------------------*/

    /**Single Purchase cell view holder*/
    private inner class MorePurchaseOptionsSingleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val morePurchaseSingleItemHeadingTV: TextView = itemView.findViewById(R.id.morePurchaseSingleItemHeadingTV)
        val morePurchaseSingleTV: TextView = itemView.findViewById(R.id.morePurchaseSingleTV)
        val morePurchaseLLWithSingleView: LinearLayout = itemView.findViewById(R.id.morePurchaseLLWithSingleView)

        /**
         * The position is read when the click happens rather than captured in bind, so rows that
         * have moved still report their current index; during a layout change adapterPosition can
         * be RecyclerView.NO_POSITION (-1), and that value is what callback would then receive.
         */
        init {
            /**on container click*/
            morePurchaseLLWithSingleView.setOnClickListener { callback.invoke(adapterPosition) }
        }

        /**
         * The container background must be a GradientDrawable in the inflated layout, or the color
         * cast near the end of bind throws.
         */
        fun bind(position: Int) {
            val model = dataList[position]
            /**Set main heading type */
            morePurchaseSingleItemHeadingTV.text = model.typeName
            // The heading is only ever switched to VISIBLE below, when typeName is non-empty; its
            // hidden state comes from the inflated layout.
            morePurchaseSingleItemHeadingTV.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
            /**set ui*/
            if(model.typeID == 923){
                // Only type 923 appends a price, taken from the Amazon or Google store entry
                // depending on AppConstants.isAmazon; for example, title "Ticket" with price 4.99
                // gives "Ticket $ 4.99". If iap, the store entry or price is null, toString on
                // null yields "null", giving "Ticket $ null".
                morePurchaseSingleTV.text = model.title + " $ " + if(AppConstants.isAmazon){
                    model.iap?.amazon?.price.toString()
                }else{
                    model.iap?.google?.price.toString()
                }

            }else{
                /**set tv*/
                morePurchaseSingleTV.text = model.title
            }
            /**Set text colors*/
            morePurchaseSingleTV.setTextColor(CachingManager.getColor(getPrimaryButtonTitleColor()))
            /**set visibility text based on condition*/
            if (model.typeName?.isNotEmpty() == true) { morePurchaseSingleItemHeadingTV.visibility = View.VISIBLE }
            /**Set drawable background color*/
            (morePurchaseLLWithSingleView.background as GradientDrawable).setColor(CachingManager.getColor(getPrimaryButtonColor()))
            /**Set visibility*/
            morePurchaseLLWithSingleView.visibility = View.VISIBLE
            /**Set Typeface*/
            secondaryTypeface?.let {
                morePurchaseSingleItemHeadingTV.typeface = it
                morePurchaseSingleTV.typeface = it
            }
        }
    }

    /**Multiple Purchase cell view holder*/
    private inner class MorePurchaseOptionsMultipleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val morePurchaseMultipleItemHeadingTV: TextView = itemView.findViewById(R.id.morePurchaseMultipleItemHeadingTV)
        val morePurchaseMultipleUpperTV: TextView = itemView.findViewById(R.id.morePurchaseMultipleUpperTV)
        val morePurchaseMultipleLowerTV: TextView = itemView.findViewById(R.id.morePurchaseMultipleLowerTV)
        val morePurchaseLLWithMultipleView: LinearLayout = itemView.findViewById(R.id.morePurchaseLLWithMultipleView)

        init {
            // Same click handling as the single row: the current adapter position is sent to
            // callback.
            morePurchaseLLWithMultipleView.setOnClickListener { callback.invoke(adapterPosition) }
        }

        fun bind(position: Int) {
            val model = dataList[position]
            /**Set main type heading*/
            morePurchaseMultipleItemHeadingTV.text = model.typeName
            // Here the heading's visibility is driven by title being non-empty, not by typeName as
            // in the single row.
            morePurchaseMultipleItemHeadingTV.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
            /**set ui*/
            morePurchaseMultipleUpperTV.text = model.title + " $ " + if(AppConstants.isAmazon){
                model.iap?.amazon?.price.toString()
            }else{
                model.iap?.google?.price.toString()
            }
            morePurchaseMultipleUpperTV.setTextColor(CachingManager.getColor(getPrimaryButtonTitleColor()))
            /**Check for sub title here*/
            val subTitle =  if (model.typeID == 920)
                model.rentalDurationText
            else model.eventStartTime.convertEventUTCTimeToLocalRegionTime()
            /* Set Sub Title if Found Otherwise Hide */
            if (!TextUtils.isEmpty(subTitle)) { morePurchaseMultipleLowerTV.text = subTitle
                morePurchaseMultipleLowerTV.visibility = View.VISIBLE
            } else { morePurchaseMultipleLowerTV.visibility = View.GONE }
            /**Set layout subTV text colors*/
            morePurchaseMultipleLowerTV.setTextColor(CachingManager.getColor(getPrimaryButtonTitleColor()))
            /**set visibility text based on condition*/
            if (model.title?.isNotEmpty() == true) { morePurchaseMultipleItemHeadingTV.visibility = View.VISIBLE }
            /**Set drawable background color*/
            (morePurchaseLLWithMultipleView.background as GradientDrawable).setColor(CachingManager.getColor(getPrimaryButtonColor()))
            /**Set visibility*/
            morePurchaseLLWithMultipleView.visibility = View.VISIBLE
            /**Set Typeface*/
            secondaryTypeface?.let {
                morePurchaseMultipleItemHeadingTV.typeface = it
                morePurchaseMultipleUpperTV.typeface = it
                morePurchaseMultipleLowerTV.typeface = it
            }
        }
    }

    /**default cell view holder*/
    private inner class MorePurchaseOptionsDefaultViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val morePurchaseDefaultTV: TextView = itemView.findViewById(R.id.morePurchaseDefaultTV)
        val morePurchaseLLDefaultView: LinearLayout = itemView.findViewById(R.id.morePurchaseLLDefaultView)
        init {
            // Same click handling as the other rows: the current adapter position is sent to
            // callback.
            morePurchaseLLDefaultView.setOnClickListener { callback.invoke(adapterPosition) }
        }
        fun bind(position: Int) {
            // Default rows show only typeName and use the secondary button colors, unlike the
            // other two rows, which use the primary ones.
            val model = dataList[position]
            /**set ui*/
            morePurchaseDefaultTV.text = model.typeName
            /**Set text color*/
            morePurchaseDefaultTV.setTextColor(CachingManager.getColor(getSecondaryButtonTitleColor()))
            /**Set drawable background color*/
            (morePurchaseLLDefaultView.background as GradientDrawable).setColor(CachingManager.getColor(getSecondaryButtonColor()))
            /**Set visibility*/
            morePurchaseLLDefaultView.visibility = View.VISIBLE
            /**Set Typeface*/
            secondaryTypeface?.let {
                // Only the single text view receives the typeface; when secondaryTypeface is null,
                // the font from the layout is kept.
                morePurchaseDefaultTV.typeface = it
            }
        }
    }
}
