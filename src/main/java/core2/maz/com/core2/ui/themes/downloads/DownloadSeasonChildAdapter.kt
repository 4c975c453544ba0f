/*
 * Shows the episodes of one downloaded season as rows in a RecyclerView, each row being a Menu
 * from the list passed in. For each row, onBindViewHolder works out whether the item is locked,
 * downloading, downloaded, expired or blocked in the viewer's region. It reads this from
 * PersistentManager and from the shared AppFeedManager.downloadStateMap and progressMap, keyed by
 * the item's cid. It then sets visibility, text and click handlers. Clicks go on to playback
 * through PLCInterstitialController, to InterstitialActivity, or to bottom sheets and popups.
 * Theme colours and fonts are applied once per view holder when it is created.
 */
package core2.maz.com.core2.ui.themes.downloads

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.maz.customLayouts.image.MazImageView

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.offline.DownloadVideo
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.FileSizeConvertor
import core2.maz.com.core2.utills.ImageCoverHandler
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.getDownloadIconTVOD
import core2.maz.com.core2.utills.getExpiresOnDate
import core2.maz.com.core2.utills.isDownloadedFileExpired
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isTvodItemPurchased
import core2.maz.com.core2.utills.openBottomSheetForDownloadedItemSection
import core2.maz.com.core2.utills.openBottomSheetForDownloadedItemTheme
import core2.maz.com.core2.utills.openBottomSheetForPausedItem
import core2.maz.com.core2.utills.presentExpiredOrNotAvailableRegionPopUp
import core2.maz.com.core2.utills.setColorFilterForImageView

import java.io.File

/**
 * The list passed in as menus is changed in place by removeAt, so the caller shares ownership of
 * it with this adapter. menuParent is the season-level Menu, and its region flag also blocks its
 * children.
 */
class DownloadSeasonChildAdapter(
        private val fragmentActivity: FragmentActivity?, private var menuParent: Menu?, private var menus: ArrayList<Menu>?, private var fragment: Fragment, private var sectionIdentifier: Int, private var mazIdIdentifier: String, private var primaryTypeface: Typeface?,
        private var secondaryTypeface: Typeface?, private var plcInterstitialController: PLCInterstitialController? = null
) : RecyclerView.Adapter<DownloadSeasonChildAdapter.DownloadSeasonViewHolder>() {

    /**
     * Every row uses a single layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadSeasonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_download_video_item, parent, false)

        return DownloadSeasonViewHolder(view)
    }

    /**
     * The visibility blocks below run in a fixed order, and each later block overrides what the
     * earlier ones set. The download-progress state comes first, then the lock state, then expiry
     * or region. Do not reorder them without checking the combined result.
     */
    override fun onBindViewHolder(holder: DownloadSeasonViewHolder, position: Int) {
        val menu = menus?.get(position)
        // An item is locked unless it is free to watch or its access bundle is reported as
        // purchased. A free item gives false here. A paid item with no bundle makes the inner let
        // yield null, and null != true, so it is locked. A null menu also counts as locked.
        val isItemLocked = menu?.let { isItemFreeToWatch(it) == false && menu.menuAccess?.menuAccessBundleModel?.let { bundle -> isTvodItemPurchased(bundle, menu) } != true } ?: true

        holder.videoTitle.text = menu?.title

        // A stored download model supplies the file size. Without one, the size comes from the
        // length of the local file, for example ".Videos/abc.mp4" for cid "abc".
        val downloadModel = PersistentManager.getDownloadingDetailsModel(menu?.cid)


        downloadModel?.let {
            holder.videoFileSize.text = FileSizeConvertor.getSize(it.fileSize)
        } ?: run {
            val localFile = FileManager.getFileOnExternalDirectory(".Videos" + File.separator + "${menu?.cid}.mp4")
            localFile?.let { holder.videoFileSize.text = FileSizeConvertor.getSize(localFile.length()) }
        }

        // Duration formatting needs the activity as context, which may be null.
        holder.videoDuration.text = AppUtils.formatDuration(menu?.duration, fragmentActivity)


        // Only items with an entry in downloadStateMap show progress UI. State 1004 hides it, and
        // any other state shows the progress bar and a status line.
        if (AppFeedManager.downloadStateMap.containsKey(menu?.cid)) {
            val downloadingStateHasValue = AppFeedManager.downloadStateMap[menu?.cid]
            if (downloadingStateHasValue != null && downloadingStateHasValue == 1004) {  // Downloaded
                holder.videoFileStatus.visibility = View.GONE
                holder.downloadingProgress.visibility = View.GONE
            } else {
                holder.clFileStatus.visibility = View.GONE
                holder.videoFileStatus.visibility = View.VISIBLE
                holder.downloadingProgress.visibility = View.VISIBLE // Downloading progress
                // The status text takes the form "Downloading... (progress of fileSize)". Both
                // values are byte counts turned into readable sizes, and each falls back to 0 when
                // no download model exists.
                holder.videoFileStatus.text = fragmentActivity?.resources?.getString(R.string.kDownloading) + "... (" + FileSizeConvertor.getSize(downloadModel?.progress
                    ?: 0) + " of " + FileSizeConvertor.getSize(downloadModel?.fileSize ?: 0) + ")"
                // The bar reads its value from progressMap and not from the download model, so the
                // two can differ. It defaults to 0 when no entry exists.
                holder.downloadingProgress.progress = AppFeedManager.progressMap[menu?.cid] ?: 0
            }
        } else {
            holder.videoFileStatus.visibility = View.GONE
            holder.downloadingProgress.visibility = View.GONE
        }

        // Locked items lose the options and download icons and show the locked label. The expiry
        // block below can still replace that label for downloaded items.
        if (isItemLocked) {
            holder.ivDotOptions.visibility = View.GONE
            holder.ivDownloadStatus.visibility = View.GONE
            holder.clFileStatus.visibility = View.VISIBLE
            holder.tvFileStatus.text = fragmentActivity?.resources?.getString(R.string.kLocked)
        } else {
            holder.clFileStatus.visibility = View.GONE
            holder.ivDotOptions.visibility = View.VISIBLE
            holder.ivDownloadStatus.visibility = View.VISIBLE
        }

        // This value is captured by the click listeners below. Expiry and lock state are therefore
        // fixed at bind time and refresh only when the row is rebound.
        var isItemExpired = false

        if (AppFeedManager.downloadStateMap.containsKey(menu?.cid)) {
            val downloadingStateHasValue = AppFeedManager.downloadStateMap[menu?.cid]

            if (downloadingStateHasValue != null && downloadingStateHasValue == 1004) {  // Downloaded
                // Is item expired
                isItemExpired = menu?.isDownloadedFileExpired() ?: false

                // An expired item, or one whose own or parent region flag is set, hides its
                // actions and shows a status. A region block takes priority over expiry when
                // choosing the label and colour.
                if (isItemExpired || menu!!.isNotAvailableInYourRegion || menuParent!!.isNotAvailableInYourRegion) {   // item is expired or not available in your region
                    holder.ivDotOptions.visibility = View.GONE
                    holder.ivDownloadStatus.visibility = View.GONE
                    holder.clFileStatus.visibility = View.VISIBLE
                    if (menu!!.isNotAvailableInYourRegion) {
                        holder.tvFileStatus.text = fragmentActivity?.resources?.getString(R.string.kNotAvailableInYourRegion)
                        holder.ivInfo.visibility = View.VISIBLE
                        holder.tvFileStatus.setTextColor(Color.parseColor("#EB8B47"))
                        holder.ivInfo.setColorFilterForImageView(Color.parseColor("#EB8B47"), Mode.SRC_ATOP)
                    } else {
                        holder.tvFileStatus.text = fragmentActivity?.resources?.getString(R.string.kExpired)
                    }

                } else {
                    // Locked items keep the locked label set earlier. Only unlocked items restore
                    // the options icon here.
                    if (!isItemLocked) {
                        holder.clFileStatus.visibility = View.GONE
                        holder.ivDotOptions.visibility = View.VISIBLE // SHOW dot options
                    }
                    // expires_at is in seconds, so it is multiplied by 1000 before subtracting the
                    // current time in milliseconds. For example, an expiry 10 days away leaves
                    // 864,000,000 ms. That is below 2,592,000,000 (30 days), so the "expires on"
                    // line appears in a neutral colour with no info icon.
                    if (menu.expires_at != null && menu.expires_at != 0L && menu.expires_at!! * 1000 - System.currentTimeMillis() < 86400000L * 30) {   // 86400000 milliseconds = 24 hours and multiply it by 30 for 30 days
                        holder.clFileStatus.visibility = View.VISIBLE
                        holder.ivInfo.visibility = View.GONE
                        holder.tvFileStatus.setTextColor(Color.parseColor("#bbbbbb"))
                        holder.tvFileStatus.text = fragmentActivity?.resources?.getString(R.string.kExpiresOn) + " " + menu.expires_at.getExpiresOnDate()

                    }
                }
            }
        }


        // Set sized image to all menu item categories
        if (menu?.previewImage != null && menu.previewImage is String) {
            // A preview image, when present as a String, is preferred over the main image. In both
            // cases getBestImageUrl is asked for a size of 160 from the matching sizes list, and
            // the raw URL is also passed to loadImage.
            val imageSized = ImageCoverHandler.getBestImageUrl(menu.previewSizes, 160, menu.previewImage as String)
            ImageCoverHandler.loadImage(menu.previewImage as String, imageSized, holder.itemFeedImage)
        } else {
            val imageSized = ImageCoverHandler.getBestImageUrl(menu?.sizes, 160, menu?.image)
            ImageCoverHandler.loadImage(menu?.image, imageSized, holder.itemFeedImage)
        }

        // The image alt tag becomes the accessibility description.
        holder.itemFeedImage.contentDescription = menu?.imageAltTag

        if (isItemLocked) {
            holder.ivLock.visibility = View.VISIBLE
        } else {
            holder.ivLock.visibility = View.GONE
        }

        // DOWNLOAD STATE

        holder.ivDownloadStatus.setImageDrawable(getDownloadIconTVOD(fragmentActivity, menu))


        // Unlocked items play only if they are not expired, are available in both the item's and
        // the parent's region, and are in state 1004. The `== false` checks make a null menu or
        // parent do nothing. Locked items open the interstitial with the item's index in
        // downloads.
        holder.mainConstraintLayout.setOnClickListener {
            if (!isItemLocked) {
                if (!isItemExpired && menu?.isNotAvailableInYourRegion == false && menuParent?.isNotAvailableInYourRegion == false) {
                    if (AppFeedManager.downloadStateMap.containsKey(menu.cid)) {
                        val downloadingStateHasValue = AppFeedManager.downloadStateMap[menu.cid]
                        if (downloadingStateHasValue != null && downloadingStateHasValue == 1004) {  // Downloaded
                            DownloadFeedManager.setClickedMenuDownloadSection(menu)
                            plcInterstitialController?.onPlayButtonClick(menu)
                        }
                    }
                }

            } else { // When clicked on locked items from downloads, show same interstitial popup
                // The extras are the menu itself, its position from DownloadFeedManager, and a
                // flag marking that the request comes from downloads.
                val interstitialActivity = Intent(fragmentActivity, InterstitialActivity::class.java).apply {
                    putExtra("menu", menu)
                    putExtra("position", DownloadFeedManager.getIndexOfMenuInDownloads(menu))
                    putExtra("is_coming_from_downloads", true)
                }
                fragmentActivity?.startActivity(interstitialActivity)
            }
        }


        // Each call passes three flags: locked, expired and region-unavailable. When the item and
        // its parent are both available in the region, expired is reported first, then locked, and
        // otherwise nothing is shown. Any region block sends only the third flag.
        holder.ivInfo.setOnClickListener {
            if (!menu!!.isNotAvailableInYourRegion && !menuParent!!.isNotAvailableInYourRegion) {
                if (isItemExpired) {
                    fragmentActivity.presentExpiredOrNotAvailableRegionPopUp(false, isItemExpired, false)
                    return@setOnClickListener
                }
                if (isItemLocked) {
                    fragmentActivity.presentExpiredOrNotAvailableRegionPopUp(isItemLocked, false, false)
                }
                return@setOnClickListener
            }
            fragmentActivity.presentExpiredOrNotAvailableRegionPopUp(false, false, menu!!.isNotAvailableInYourRegion || menuParent!!.isNotAvailableInYourRegion)
        }


        // The icon acts on the current state in downloadStateMap at click time. 1002 pauses the
        // download, 1003 opens the paused sheet and 1004 opens the downloaded sheet. A missing
        // entry or any other state does nothing.
        holder.ivDownloadStatus.setOnClickListener {
            if (AppFeedManager.downloadStateMap.containsKey(menu?.cid)) {
                val downloadingState = AppFeedManager.downloadStateMap[menu?.cid]
                when (downloadingState) {
                    1002 -> { // Downloading
                        // A new DownloadVideo is built from the item's identifier and content URL
                        // just to issue the pause.
                        DownloadVideo(fragmentActivity, menu?.identifier
                            ?: "", menu?.contentUrl ?: "").pauseTvodDownload()
                    }
                    1003 -> { // Paused
                        fragmentActivity?.let { it1 -> openBottomSheetForPausedItem(it1, menu, true) }
                    }
                    1004 -> { // Downloaded
                        fragmentActivity?.let { it1 -> openBottomSheetForDownloadedItemTheme(it1, menu, true) }
                    }
                }
            }

        }

        // The options sheet opens for items that are downloading, paused or downloaded, and it
        // receives the playback controller so it can start playback.
        holder.ivDotOptions.setOnClickListener {
            if (AppFeedManager.downloadStateMap.containsKey(menu?.cid)) {
                val downloadingStateHasValue = AppFeedManager.downloadStateMap[menu?.cid]
                if (downloadingStateHasValue == 1002 || downloadingStateHasValue == 1003 || downloadingStateHasValue == 1004) {
                    fragmentActivity?.let { it1 -> openBottomSheetForDownloadedItemSection(it1, menu, plcInterstitialController) }
                }
            }

        }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return menus?.size ?: 0
    }

    /**
     * Removes the item from the shared list and animates the removal. The position must be valid
     * for a non-null list, or removeAt throws. When the list is null, only the notification is
     * sent.
     */
    fun removeAt(position: Int) {
        menus?.removeAt(position)
        notifyItemRemoved(position)
    }


    /**
     * Inner class so it can read the adapter's fragmentActivity for fonts and colours.
     */
    inner class DownloadSeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.mainConstraintLayout)
        var clFileStatus: ConstraintLayout = itemView.findViewById(R.id.clFileStatus)
        var tvFileStatus: TextView = itemView.findViewById(R.id.tvFileStatus)
        var ivInfo: ImageView = itemView.findViewById(R.id.ivInfo)
        var itemFeedImage: MazImageView = itemView.findViewById(R.id.itemFeedImage)
        var ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
        var ivLock: ImageView = itemView.findViewById(R.id.ivLock)
        var ivDotOptions: ImageView = itemView.findViewById(R.id.ivDotOptions)
        var ivDownloadStatus: ImageView = itemView.findViewById(R.id.ivDownloadStatus)
        var videoTitle: TextView = itemView.findViewById(R.id.videoTitle)
        var videoDuration: TextView = itemView.findViewById(R.id.videoDuration)
        var videoFileSize: TextView = itemView.findViewById(R.id.videoFileSize)
        var videoFileStatus: TextView = itemView.findViewById(R.id.videoFileStatus)
        var downloadingProgress: ProgressBar = itemView.findViewById(R.id.downloadingProgress)

        /**
         * Colours and fonts are applied once when the holder is created, not on each bind. A
         * change of theme takes effect only on newly created holders. The fonts are looked up
         * again here from FontManger rather than taken from the adapter's constructor.
         */
        init {
            val primaryColor = CachingManager.getColor(CachingManager.getAppFeed().primaryColor)
            val secondaryColor = CachingManager.getColor(CachingManager.getAppFeed().secondaryColor)
            val primaryTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(fragmentActivity))
            val secondaryTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(fragmentActivity))

            videoTitle.typeface = primaryTypeface
            videoDuration.typeface = secondaryTypeface
            videoFileSize.typeface = secondaryTypeface
            videoFileStatus.typeface = secondaryTypeface

            // Colouring is skipped entirely when there is no activity, because the light theme
            // needs it to resolve colour resources.
            if (fragmentActivity != null) {
                // The dark theme uses fixed hex colours. The light theme uses colour resources and
                // tints the progress bar with the app feed's primary colour.
                if (CachingManager.getDownload().isDarkTheme) { // Downloads section theme is set to DarK
                    videoTitle.setTextColor(Color.parseColor("#f9f9f9"))
                    videoDuration.setTextColor(Color.parseColor("#bbbbbb"))
                    videoFileSize.setTextColor(Color.parseColor("#bbbbbb"))
                    videoFileStatus.setTextColor(Color.parseColor("#bbbbbb"))
                    ivDotOptions.setColorFilterForImageView(Color.parseColor("#bbbbbb"), Mode.SRC_ATOP)
                    ivDownloadStatus.setColorFilterForImageView(Color.parseColor("#bbbbbb"), Mode.SRC_ATOP)
                    downloadingProgress.progressTintList = ColorStateList.valueOf(Color.parseColor("#f4dd5c"))
                    mainConstraintLayout.setBackgroundColor(Color.parseColor("#191919"))
                } else {
                    videoTitle.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.black))
                    videoDuration.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.txt_grey))
                    videoFileSize.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.txt_grey))
                    videoFileStatus.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.txt_grey))
                    ivDotOptions.setColorFilterForImageView(ContextCompat.getColor(fragmentActivity, R.color.txt_grey), Mode.SRC_ATOP)
                    ivDownloadStatus.setColorFilterForImageView(ContextCompat.getColor(fragmentActivity, R.color.txt_grey), Mode.SRC_ATOP)
                    downloadingProgress.progressTintList = ColorStateList.valueOf(primaryColor)
                    mainConstraintLayout.setBackgroundColor(Color.parseColor("#DEDCE4"))
                }

                // These apply to both themes. tvFileStatus and ivInfo start in an alert colour
                // that onBindViewHolder may later replace for region or expiry states. The lock
                // icon uses the feed's secondary colour.
                downloadingProgress.setBackgroundColor(Color.parseColor("#bbbbbb"))
                tvFileStatus.setTextColor(Color.parseColor("#eb3e3f"))
                ivInfo.setColorFilterForImageView(Color.parseColor("#eb3e3f"), Mode.SRC_ATOP)
                ivLock.setColorFilterForImageView(secondaryColor, Mode.SRC_IN)
            }
        }
    }
}
