package core2.maz.com.core2.ui.themes.downloads

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.data.api.responsemodel.DownloadActionItemModel
import core2.maz.com.core2.databinding.LayoutDownloadActionsItemBinding

/**
 * The actions of the downloaded-item bottom sheet (watch, trailer, pause, resume, delete...): an icon and a title
 * a row, in the colours of the dark or light download theme; a tap hands the row's position to the sheet.
 */
class DownloadActionsAdapter(
    private val itemActionModels: ArrayList<DownloadActionItemModel>?,
    private val typeface: Typeface?,
    private val isDark: Boolean,
    private val onActionClick: (Int) -> Unit
) : RecyclerView.Adapter<DownloadActionsAdapter.ActionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder(LayoutDownloadActionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = itemActionModels?.size ?: 0

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = itemActionModels?.get(position) ?: return
        val color = if (isDark) Color.WHITE else Color.BLACK
        holder.binding.tvDownloadAction.text = item.title
        holder.binding.tvDownloadAction.setTextColor(color)
        typeface?.let { holder.binding.tvDownloadAction.typeface = it }
        holder.binding.ivDownloadAction.setImageDrawable(item.icon)
        holder.binding.ivDownloadAction.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        holder.binding.clDownloadAction.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onActionClick(adapterPosition)
        }
    }

    class ActionViewHolder(val binding: LayoutDownloadActionsItemBinding) : RecyclerView.ViewHolder(binding.root)
}
