package core2.maz.com.core2.ui.themes.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.ItemMoreDefaultBinding
import core2.maz.com.core2.databinding.ItemMoreHeaderBinding
import core2.maz.com.core2.databinding.ItemMoreInfoBinding
import core2.maz.com.core2.databinding.ItemMoreSwitchBinding
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.SearchActivity
import core2.maz.com.core2.ui.activities.SettingActivity
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.ImageCoverHandler

/**
 * The rows of the "StandardMenu" section: a header ("header" items), a title and value ("info" items), an on/off
 * switch (the autoplay and notification actions) and plain rows that run their action (parental lock code,
 * settings, search, log-in) or open their item as any section item opens.
 */
class MoreAdapter(
    private val context: Context?,
    private val menus: ArrayList<Menu>,
    private val fragment: MoreFragment,
    private val sectionIdentifier: Int,
    private val isComingFromSave: Boolean,
    private val mazIdIdentifier: String,
    private val purchaseHelper: PurchaseHelper,
    private val primaryTypeface: Typeface?,
    private val secondaryTypeface: Typeface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val fontColor: Int? = color(CachingManager.getAppFeed()?.standardMenuUI?.itemFontColor)
    private val detailColor: Int? = color(CachingManager.getAppFeed()?.standardMenuUI?.detailFontColor)
    private val headerColor: Int? = color(CachingManager.getAppFeed()?.standardMenuUI?.fontColor)

    private fun color(value: String?): Int? = try {
        if (value.isNullOrEmpty()) null else Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        null
    }

    override fun getItemViewType(position: Int): Int {
        val menu = menus[position]
        return when {
            "header".equals(menu.type, true) -> HEADER
            "info".equals(menu.type, true) -> INFO
            menu.action == ACTION_AUTOPLAY || menu.action == ACTION_NOTIFICATIONS -> SWITCH
            else -> DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> HeaderHolder(ItemMoreHeaderBinding.inflate(inflater, parent, false))
            INFO -> InfoHolder(ItemMoreInfoBinding.inflate(inflater, parent, false))
            SWITCH -> SwitchHolder(ItemMoreSwitchBinding.inflate(inflater, parent, false))
            else -> DefaultHolder(ItemMoreDefaultBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int = menus.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menu = menus[position]
        when (holder) {
            is HeaderHolder -> {
                holder.binding.textViewSettings.text = menu.title
                secondaryTypeface?.let { holder.binding.textViewSettings.typeface = it }
                headerColor?.let { holder.binding.textViewSettings.setTextColor(it) }
                loadIcon(holder.binding.imageViewSettingsIcon, menu)
            }
            is InfoHolder -> {
                holder.binding.textViewInfoTitle.text = menu.title
                holder.binding.textViewInfoValue.text = menu.value
                primaryTypeface?.let { holder.binding.textViewInfoTitle.typeface = it }
                fontColor?.let { holder.binding.textViewInfoTitle.setTextColor(it) }
                detailColor?.let { holder.binding.textViewInfoValue.setTextColor(it) }
                loadIcon(holder.binding.imageViewSettingsIcon, menu)
            }
            is SwitchHolder -> {
                holder.binding.textViewSettings.text = menu.title
                primaryTypeface?.let { holder.binding.textViewSettings.typeface = it }
                fontColor?.let { holder.binding.textViewSettings.setTextColor(it) }
                loadIcon(holder.binding.imageViewSettingsIcon, menu)
                holder.binding.settingSwitch.setOnCheckedChangeListener(null)
                holder.binding.settingSwitch.isChecked = if (menu.action == ACTION_AUTOPLAY)
                    PersistentManager.getIsAutoPlayEnabledForDevice() else PersistentManager.getIsUserNotificationEnabledForDevice()
                holder.binding.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (menu.action == ACTION_AUTOPLAY) PersistentManager.setIsAutoPlayEnabledForDevice(isChecked)
                    else PersistentManager.setIsUserNotificationEnabledForDevice(isChecked)
                }
            }
            is DefaultHolder -> {
                holder.binding.textViewSettings.text = menu.title
                primaryTypeface?.let { holder.binding.textViewSettings.typeface = it }
                fontColor?.let { holder.binding.textViewSettings.setTextColor(it) }
                loadIcon(holder.binding.imageViewSettingsIcon, menu)
                holder.binding.mainConstraintLayout.setOnClickListener { onItemClick(menu, holder.bindingAdapterPosition) }
            }
        }
    }

    private fun loadIcon(icon: com.maz.customLayouts.image.MazImageView, menu: Menu) {
        if (menu.image.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            ImageCoverHandler.loadImage(menu.image, menu.image, icon)
        }
    }

    private fun onItemClick(menu: Menu, position: Int) {
        val activity = fragment.activity ?: return
        when (menu.action) {
            ACTION_SET_PARENTAL_CODE -> fragment.onSetParentalLockClick()
            ACTION_RESET_PARENTAL_CODE -> fragment.onResetParentalLockClick()
            ACTION_SETTINGS -> activity.startActivity(Intent(activity, SettingActivity::class.java))
            ACTION_SEARCH -> activity.startActivity(Intent(activity, SearchActivity::class.java))
            ACTION_LOGIN -> if (!PersistentManager.isUserAuthenticationDone()) AppUtils.launchLoginActivity(activity, false, false)
            else -> if (position >= 0) openItem(activity, menu, position)
        }
    }

    private fun openItem(activity: Activity, menu: Menu, position: Int) {
        ThemeClickUtils.onRowClickedEvent(activity, menu, position, menus, null, isComingFromSave, true, false,
            mazIdIdentifier, sectionIdentifier, fragment.parentFragment, false, false, false)
    }

    class HeaderHolder(val binding: ItemMoreHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    class InfoHolder(val binding: ItemMoreInfoBinding) : RecyclerView.ViewHolder(binding.root)
    class SwitchHolder(val binding: ItemMoreSwitchBinding) : RecyclerView.ViewHolder(binding.root)
    class DefaultHolder(val binding: ItemMoreDefaultBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val HEADER = 1
        private const val INFO = 2
        private const val SWITCH = 3
        private const val DEFAULT = 4
        const val ACTION_SET_PARENTAL_CODE = "setParentalCode"
        const val ACTION_RESET_PARENTAL_CODE = "resetParentalCode"
        const val ACTION_SETTINGS = "settings"
        const val ACTION_SEARCH = "search"
        const val ACTION_LOGIN = "login"
        const val ACTION_AUTOPLAY = "autoplay"
        const val ACTION_NOTIFICATIONS = "notifications"
    }
}
