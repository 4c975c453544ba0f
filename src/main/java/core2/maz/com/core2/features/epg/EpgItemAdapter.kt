/*
 * Binds a list of EPG entries to program rows in a RecyclerView, inflating one row per list
 * element. Each bind checks the element's type. A Menu gets a full row with time, title, summary,
 * duration and optional subtitle, genre, rating and year. A plain Item shows only a time and a
 * title, drawn as large white text. The start time goes through one of three EpgVerticalUtils
 * converters, chosen by whether the string contains a space, a colon or neither. A tap passes the
 * element, the whole list and the selected date to the click listener.
 */
package core2.maz.com.core2.features.epg

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import core2.maz.com.core2.R
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.ItemNAd
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.utills.AppUtils

import java.util.ArrayList

/**
 * Each element of menuList must be a Menu or an Item, because binding casts it to one of the two.
 * An element that is neither fails the cast.
 */
class EpgItemAdapter(
    private val context: Context?,
    private var menuList: ArrayList<ItemNAd>,
    private var dates: HorizontalDateItem,
    var epgEpisodeClickListener: EpgEpisodeClickListener,
    private var primaryTypeface: Typeface?,
    private var secondaryTypeface: Typeface?
) : RecyclerView.Adapter<EpgItemAdapter.EpgItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_epg_program, parent, false)
        return EpgItemViewHolder(view)
    }

    /**
     * Every view's text and visibility is set on each bind. Rows are never recycled, so a holder
     * is bound only once.
     */
    override fun onBindViewHolder(holder: EpgItemViewHolder, position: Int) {
        if (menuList[position] is Menu) {
            val menu = menuList[position] as Menu
            var showTime = menu.epgStartTime
            // When isStartDateNotSelected is false, the first row shows dates.date in place of its
            // own start time. Every other row keeps menu.epgStartTime.
            if (!EpgVerticalUtils.isStartDateNotSelected(menu as Item, dates)) {
                if (position == 0) showTime = dates.date
            }
            when {
                // The converter is chosen by the format of menu.epgStartTime, not of showTime. So
                // on the first row, dates.date goes through the converter that suits the program's
                // start-time format.
                menu.epgStartTime.contains(" ") -> holder.textViewEpgTime.text =
                    EpgVerticalUtils.convertDatesToHours(showTime!!)

                menu.epgStartTime.contains(":") -> holder.textViewEpgTime.text =
                    EpgVerticalUtils.convertHoursToFormat(showTime!!)

                else -> holder.textViewEpgTime.text = EpgVerticalUtils.convertLongToHours(showTime!!)
            }
            holder.textViewTitle.text = menu.title
            holder.textViewDescription.text = menu.summary
            holder.textViewDuration.text = AppUtils.formatDuration(menu.duration, context)
            // All four separators are hidden first. The genre, rating and year checks below show
            // their own separator again only when their text is present. textViewPipe stays hidden
            // in every branch.
            holder.textViewPipe.visibility = View.GONE
            holder.textViewPipeGenre.visibility = View.GONE
            holder.textViewPipeRating.visibility = View.GONE
            holder.textViewPipeYear.visibility = View.GONE
            // When the subtitle is null or empty, the episode and sub-text views collapse. When it
            // is present, both are shown and the subtitle fills textViewEpisode.
            if (menu.subtitle.isNullOrEmpty()) {
                holder.textViewEpisode.visibility = View.GONE
                holder.textViewSubText.visibility = View.GONE
                holder.textViewPipe.visibility = View.GONE
            } else {
                holder.textViewEpisode.visibility = View.VISIBLE
                holder.textViewSubText.visibility = View.VISIBLE
                holder.textViewPipe.visibility = View.GONE
                holder.textViewEpisode.text = menu.subtitle
            }
            if (menu.category.isNullOrEmpty()) {
                holder.textViewGenre.visibility = View.GONE
                holder.textViewPipeGenre.visibility = View.GONE
            } else {
                holder.textViewGenre.visibility = View.VISIBLE
                holder.textViewPipeGenre.visibility = View.VISIBLE
                holder.textViewGenre.text = menu.category
            }
            if (menu.rating.isNullOrEmpty()) {
                holder.textViewRating.visibility = View.GONE
                holder.textViewPipeRating.visibility = View.GONE
            } else {
                holder.textViewRating.visibility = View.VISIBLE
                holder.textViewPipeRating.visibility = View.VISIBLE
                holder.textViewRating.text = menu.rating
            }
            if (menu.published.isNullOrEmpty()) {
                holder.textViewYear.visibility = View.GONE
                holder.textViewPipeYear.visibility = View.GONE
            } else {
                // published is read as seconds since the epoch and scaled to milliseconds. For
                // example, "1600000000" becomes 1600000000000 ms before the year is taken. A
                // non-numeric value makes toLong throw.
                holder.textViewYear.text = AppUtils.getYearFromMillis(menu.published.toLong()*1000)
                holder.textViewYear.visibility = View.VISIBLE
                holder.textViewPipeYear.visibility = View.VISIBLE
            }
        } else {
            // Non-Menu elements use only the time and description views. The item title is written
            // into textViewDescription, and every metadata view and separator is hidden.
            val item = menuList[position] as Item
            when {
                item.epgStartTime.contains(" ") -> holder.textViewEpgTime.text =
                    EpgVerticalUtils.convertDatesToHours(item.epgStartTime)

                item.epgStartTime.contains(":") -> holder.textViewEpgTime.text =
                    EpgVerticalUtils.convertHoursToFormat(item.epgStartTime)

                else -> holder.textViewEpgTime.text =
                    EpgVerticalUtils.convertLongToHours(item.epgStartTime)
            }
            holder.textViewDescription.text = item.title
            holder.textViewEpisode.visibility = View.GONE
            holder.textViewSubText.visibility = View.GONE
            holder.textViewGenre.visibility = View.GONE
            holder.textViewRating.visibility = View.GONE
            holder.textViewDuration.visibility = View.GONE
            holder.textViewPipe.visibility = View.GONE
            holder.textViewPipeGenre.visibility = View.GONE
            holder.textViewPipeRating.visibility = View.GONE
            holder.textViewPipeYear.visibility = View.GONE
            // The white text color is applied only when AppUtils.isEmpty reports the context as
            // not empty. This guard comes before the non-null assertion on context.
            if (!AppUtils.isEmpty(context))
                holder.textViewDescription.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
            holder.textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        }
        // The lambda captures the bind-time position and reads menuList again when clicked. The
        // listener receives the current element at that index.
        holder.itemView.setOnClickListener {
            epgEpisodeClickListener.onEpgDataClicked(
                menuList[position] as ItemNAd,
                menuList,
                dates
            )
        }
        // A null typeface leaves the layout's own font in place. The primary face affects only the
        // title, and the secondary face styles every other text view except the time.
        primaryTypeface?.let {
            holder.textViewTitle.typeface = it
        }
        secondaryTypeface?.let {
            holder.textViewDescription.typeface = it
            holder.textViewSubText.typeface = it
            holder.textViewDuration.typeface = it
            holder.textViewEpisode.typeface = it
            holder.textViewGenre.typeface = it
            holder.textViewRating.typeface = it
            holder.textViewYear.typeface = it

            holder.textViewPipe.typeface = it
            holder.textViewPipeGenre.typeface = it
            holder.textViewPipeYear.typeface = it
            holder.textViewPipeRating.typeface = it
        }

        // Marking the holder non-recyclable stops a row bound as a Menu from being reused for an
        // Item, or the other way round. Without it, a reused row could keep views that the new
        // binding never sets, such as the title text or the year visibility.
        holder.setIsRecyclable(false)
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    /**
     * The id is just the position, so an element's id changes whenever it moves in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The holder looks up every row view once at construction, so onBindViewHolder can use the
     * views without repeated findViewById calls.
     */
    class EpgItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewEpgTime: AppCompatTextView = itemView.findViewById(R.id.textViewEpgTime)
        val textViewPipe: AppCompatTextView = itemView.findViewById(R.id.textViewPipe)
        val textViewPipeGenre: AppCompatTextView = itemView.findViewById(R.id.textViewPipeGenre)
        val textViewPipeYear: AppCompatTextView = itemView.findViewById(R.id.textViewPipeYear)
        val textViewPipeRating: AppCompatTextView = itemView.findViewById(R.id.textViewPipeRating)
        val textViewTitle: AppCompatTextView = itemView.findViewById(R.id.textViewTitle)
        val textViewEpisode: AppCompatTextView = itemView.findViewById(R.id.textViewEpisode)
        val textViewSubText: AppCompatTextView = itemView.findViewById(R.id.textViewSubText)
        val textViewDescription: AppCompatTextView = itemView.findViewById(R.id.textViewDescription)
        val textViewGenre: AppCompatTextView = itemView.findViewById(R.id.textViewGenre)
        val textViewYear: AppCompatTextView = itemView.findViewById(R.id.textViewYear)
        val textViewRating: AppCompatTextView = itemView.findViewById(R.id.textViewRating)
        val textViewDuration: AppCompatTextView = itemView.findViewById(R.id.textViewDuration)
    }
}
