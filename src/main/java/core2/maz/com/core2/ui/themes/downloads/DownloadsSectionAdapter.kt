/*
 * Shows a list of downloaded videos and series, one row each, and sets each row's size, state,
 * badges and click actions. onBindViewHolder works out each row's file size from the saved
 * download details, or from the file length when no details are saved. It reads the download state
 * from AppFeedManager.downloadStateMap and the progress from AppFeedManager.progressMap. It then
 * applies the locked, expired and region checks in turn, so a later check overrides the earlier
 * ones. Click handlers send the user to the interstitial screen, the player controller, a series
 * fragment or a bottom sheet. removeAt changes the same menus list that getItemCount and
 * getItemViewType read.
 */
package core2.maz.com.core2.ui.themes.downloads

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.maz.customLayouts.image.MazImageView

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.api.responsemodel.DownloadingDetailsModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.offline.DownloadVideo
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.fragments.BaseFragment
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.FileSizeConvertor
import core2.maz.com.core2.utills.ImageCoverHandler
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.getDownloadIconTVOD
import core2.maz.com.core2.utills.getExpiresOnDate
import core2.maz.com.core2.utills.isDownloadedFileExpired
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isShowPlayIcon
import core2.maz.com.core2.utills.isTvodItemPurchased
import core2.maz.com.core2.utills.openBottomSheetForDownloadedItemSection
import core2.maz.com.core2.utills.openBottomSheetForDownloadedItemTheme
import core2.maz.com.core2.utills.openBottomSheetForPausedItem
import core2.maz.com.core2.utills.openBottomSheetForSeriesCompletedItem
import core2.maz.com.core2.utills.presentExpiredOrNotAvailableRegionPopUp
import core2.maz.com.core2.utills.setColorFilterForImageView

import java.io.File
import java.io.Serializable

/**
 * Adapter over a mutable list of Menu rows. fragment must have a BaseFragment parent and a
 * MainActivity host for series navigation to work. sectionIdentifier and mazIdIdentifier are only
 * passed on to replaceFragment and the series bottom sheet. plcInterstitialController may be null,
 * and then play requests are silently dropped.
 */
class DownloadsSectionAdapter(
        private val fragmentActivity: FragmentActivity?,
        private var menus: ArrayList<Menu>?,
        private var fragment: Fragment,
        private var sectionIdentifier: Int,
        private var mazIdIdentifier: String,
        private var plcInterstitialController: PLCInterstitialController? = null
) : RecyclerView.Adapter<DownloadsSectionAdapter.DownloadedContentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedContentViewHolder {

        // Both view types inflate the same layout into the same holder class. Series and single
        // items differ only in how onBindViewHolder fills the row.
        return if (viewType == 1) {
            var view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_download_video_item, parent, false)
            DownloadedVideoViewHolder(view)
        } else {
            var view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_download_video_item, parent, false)
            DownloadedVideoViewHolder(view)
        }
    }

    /**
     * Every piece of row state is worked out again on each bind, because holders are recycled. The
     * visibility blocks run in a fixed order (lock, download state, expiry, region), so a later
     * block can hide or show what an earlier one set.
     */
    override fun onBindViewHolder(viewRecycler: DownloadedContentViewHolder, position: Int) {

        val menu = menus?.get(position)

        val holder = (viewRecycler as DownloadedVideoViewHolder)
        // View type 2 means the catalog is "series" or "LimitedSeries" (see getItemViewType).
        val isSeries = getItemViewType(position) == 2

        holder.ivDownloadStatus.visibility = View.VISIBLE
        holder.videoTitle.setText(menu?.getTitle())

        var isLocked = false

        // Running total in bytes. For example, one episode with saved details of 300 MB plus one
        // episode with no details but a 200 MB file on disk gives 500 MB.
        var fileSize: Long = 0
        var downloadingDetailsModel: DownloadingDetailsModel? = null

        // A series is walked two levels down (season menus, then their episode menus), and the
        // sizes of all episodes are added together.
        if (isSeries) {
            val nestedMenus = menu?.getMenus()
            if (nestedMenus != null) {

                for (menuLevel2 in nestedMenus) {

                    val nestedMenus2 = menuLevel2.getMenus()
                    if (nestedMenus2 != null) {
                        for (menuLevel3 in nestedMenus2) {

                            // downloadingDetailsModel is overwritten for each episode. After the
                            // loops it holds the model of the last episode visited, or null, and
                            // the downloading text further down may read it.
                            downloadingDetailsModel = PersistentManager.getDownloadingDetailsModel(menuLevel3?.getCid())
                            if (downloadingDetailsModel != null) {
                                fileSize += downloadingDetailsModel.fileSize
                            } else {
                                // Fallback when no details were saved: the length of
                                // .Videos/<cid>.mp4 in external storage, or nothing is added when
                                // that file is not found.
                                val downloadedFile = FileManager.getFileOnExternalDirectory(".Videos" + File.separator + menuLevel3?.getCid() + ".mp4")
                                if (downloadedFile != null) {
                                    fileSize += downloadedFile.length()
                                }
                            }
                        }
                    }
                }

                // Exactly one season uses the singular string; any other count, zero included,
                // uses the plural string, as in "3" plus the kSeasons text.
                if (nestedMenus.size == 1) {
                    holder.videoDuration.setText(nestedMenus.size.toString() + " " + fragmentActivity?.getString(R.string.kSeason))
                } else {
                    holder.videoDuration.setText(nestedMenus.size.toString() + " " + fragmentActivity?.getString(R.string.kSeasons))
                }
            }
        } else {

            // A single item whose mp4 is not on disk is hidden. It is set back to VISIBLE
            // otherwise, because the recycled holder may have been hidden before. Series rows are
            // never hidden here.
            if (!FileManager.checkIfFolderExistsOnExternalDirectory(".Videos" + File.separator + menu?.getCid() + ".mp4")) {
                holder.mainConstraintLayout.visibility = View.GONE
            } else {
                holder.mainConstraintLayout.visibility = View.VISIBLE
            }

            // Free items stay unlocked. A null menu, or a menu with no access bundle, is locked.
            // Otherwise the lock depends on whether the TVOD bundle was purchased.
            if (menu == null || !isItemFreeToWatch(menu)) {

                val menuAccessBundleModel = menu?.getMenuAccess()?.getMenuAccessBundleModel()

                if (menuAccessBundleModel == null) {
                    isLocked = true
                } else if (isTvodItemPurchased(menuAccessBundleModel, menu!!)) {
                    isLocked = false
                } else {
                    isLocked = true
                }
            }

            // Same size rule as for episodes: saved details first, then the file length on disk.
            downloadingDetailsModel = PersistentManager.getDownloadingDetailsModel(menu?.getCid())
            if (downloadingDetailsModel != null) {
                fileSize += downloadingDetailsModel.fileSize
            } else {
                val downloadedFile = FileManager.getFileOnExternalDirectory(".Videos" + File.separator + menu?.getCid() + ".mp4")
                if (downloadedFile != null) {
                    fileSize += downloadedFile.length()
                }
            }

            // Only single items show a duration; series rows show the season count instead.
            holder.videoDuration.setText(AppUtils.formatDuration(menu?.getDuration(), fragmentActivity))
        }

        holder.videoFileSize.setText(FileSizeConvertor.getSize(fileSize))

        // The lock icon follows isLocked. For series, isLocked is always false.
        if (isLocked) {
            holder.ivLock.visibility = View.VISIBLE
        } else {
            holder.ivLock.visibility = View.GONE
        }

        // Download states: 1002 downloading, 1003 paused, 1004 completed
        if (AppFeedManager.downloadStateMap.containsKey(menu?.getCid())) {
            val videoDownloadState = AppFeedManager.downloadStateMap[menu?.getCid()]

            // Any state other than 1004 counts as in progress. The text reads "Downloading... (X
            // of Y)", using the model's progress and fileSize, with 0 when there is no model. The
            // bar takes its value from progressMap and defaults to 0.
            when (videoDownloadState) {
                1004 -> {
                    holder.videoFileStatus.visibility = View.GONE
                    holder.downloadingProgress.visibility = View.GONE
                }
                else -> {
                    holder.clFileStatus.visibility = View.GONE
                    holder.videoFileStatus.visibility = View.VISIBLE
                    holder.downloadingProgress.visibility = View.VISIBLE
                    holder.videoFileStatus.setText(fragmentActivity?.resources?.getString(R.string.kDownloading) + "... " + "(" + FileSizeConvertor.getSize(downloadingDetailsModel?.progress ?: 0L) + " of " + FileSizeConvertor.getSize(downloadingDetailsModel?.fileSize ?: 0L) + ")")
                    holder.downloadingProgress.progress = AppFeedManager.progressMap[menu?.getCid()] ?: 0
                }
            }
        } else {
            holder.videoFileStatus.visibility = View.GONE
            holder.downloadingProgress.visibility = View.GONE
        }

        // A locked row hides its option and status icons and shows the locked panel instead. This
        // replaces the panel hidden by the in-progress branch above.
        if (isLocked) {

            holder.ivDotOptions.visibility = View.GONE
            holder.ivDownloadStatus.visibility = View.GONE

            holder.clFileStatus.visibility = View.VISIBLE
            holder.tvFileStatus.setText(fragmentActivity?.resources?.getString(R.string.kLocked))

        } else {
            holder.clFileStatus.visibility = View.GONE
            holder.ivDotOptions.visibility = View.VISIBLE
        }

        // Set only for completed downloads and false in every other state. The click listeners
        // below capture it as it stands at bind time.
        var isExpired = false

        if (AppFeedManager.downloadStateMap.containsKey(menu?.getCid())) {
            val videoDownloadState = AppFeedManager.downloadStateMap[menu?.getCid()]
            when (videoDownloadState) {
                1004 -> {
                    // A null menu is never treated as expired.
                    isExpired = menu != null && isDownloadedFileExpired(menu)
                    if (isExpired) {
                        holder.ivDotOptions.visibility = View.GONE
                        holder.ivDownloadStatus.visibility = View.GONE

                        holder.clFileStatus.visibility = View.VISIBLE
                        holder.tvFileStatus.setText(fragmentActivity?.resources?.getString(R.string.kExpired))
                    } else {
                        // The options are shown again only when the row is not locked, so a
                        // completed but locked row keeps its locked look.
                        if (!isLocked) {
                            holder.clFileStatus.visibility = View.GONE

                            holder.ivDotOptions.visibility = View.VISIBLE
                        }
                        // Warn when the download expires within 30 days (in milliseconds)
                        if (menu != null && menu.getExpires_at() != 0L && menu.getExpires_at() * 1000 - System.currentTimeMillis() < 2592000000L) {

                            // The threshold 2592000000 is 30 × 86,400,000 ms. expires_at is in
                            // seconds, so it is multiplied by 1000 first. An expiry 10 days away
                            // leaves 864,000,000 ms, which is below the threshold, so the expiry
                            // date is shown.
                            holder.clFileStatus.visibility = View.VISIBLE
                            holder.ivInfo.visibility = View.GONE
                            // Grey here replaces the red status colour set in the holder's init.
                            holder.tvFileStatus.setTextColor(Color.parseColor("#bbbbbb"))
                            holder.tvFileStatus.setText(fragmentActivity?.resources?.getString(R.string.kExpiresOn) + " " + getExpiresOnDate(menu.getExpires_at()))
                        }
                    }
                }
            }
        }

        // A String preview image takes priority, together with its own size list. Otherwise the
        // regular image and its sizes are used.
        if (menu?.getPreviewImage() is String) {
            val urlPath = ImageCoverHandler.getBestImageUrl(menu?.getPreviewSizes(), 160, menu?.getPreviewImage() as String)
            ImageCoverHandler.loadImage(menu?.getPreviewImage() as String, urlPath, holder.itemFeedImage)
        } else {
            val urlPath = ImageCoverHandler.getBestImageUrl(menu?.getSizes(), 160, menu?.getImage())
            ImageCoverHandler.loadImage(menu?.getImage(), urlPath, holder.itemFeedImage)
        }

        holder.itemFeedImage.setContentDescription(menu?.getImageAltTag())

        // Series rows show a right arrow that leads to their episodes. Single items get a
        // state-dependent icon from getDownloadIconTVOD.
        if (isSeries) {
            holder.ivDownloadStatus.setImageDrawable(fragmentActivity?.let { AppCompatResources.getDrawable(it, R.drawable.ic_right_arrow) })
        } else {
            holder.ivDownloadStatus.setImageDrawable(getDownloadIconTVOD(fragmentActivity, menu))
        }

        if (isShowPlayIcon() && !isSeries) {
            holder.ivPlay.visibility = View.VISIBLE
        } else {
            holder.ivPlay.visibility = View.GONE
        }

        // Runs last, so the not-available-in-your-region state overrides the lock and expiry
        // displays, including their text and orange colour. menu is non-null from here on, which
        // the listeners rely on.
        if (menu!!.isNotAvailableInYourRegion()) {

            holder.ivDotOptions.visibility = View.GONE
            holder.ivDownloadStatus.visibility = View.GONE

            holder.ivInfo.visibility = View.VISIBLE

            holder.clFileStatus.visibility = View.VISIBLE
            holder.tvFileStatus.setText(fragmentActivity?.resources?.getString(R.string.kNotAvailableInYourRegion))

            holder.tvFileStatus.setTextColor(Color.parseColor("#EB8B47"))
            setColorFilterForImageView(holder.ivInfo, Color.parseColor("#EB8B47"), Mode.SRC_ATOP)
        }

        // For a single item: locked opens InterstitialActivity with the serialized menu and its
        // index in the downloads. Unlocked, not expired, available and completed records the
        // clicked menu and asks the controller to play it. Any other state does nothing. For a
        // series, the parent BaseFragment is replaced with the season list, keyed by cid.
        holder.mainConstraintLayout.setOnClickListener {

            if (!isSeries) {
                if (isLocked) {
                    val intent = Intent(fragmentActivity, InterstitialActivity::class.java)
                    intent.putExtra("menu", menu as Serializable)
                    intent.putExtra("position", DownloadFeedManager.getIndexOfMenuInDownloads(menu))
                    intent.putExtra("is_coming_from_downloads", true)
                    fragmentActivity?.startActivity(intent)
                } else if (!isExpired) {
                    if (!menu.isNotAvailableInYourRegion()) {
                        if (AppFeedManager.downloadStateMap.containsKey(menu.getCid())) {
                            when (AppFeedManager.downloadStateMap[menu.getCid()]) {
                                1004 -> {

                                    DownloadFeedManager.setClickedMenuDownloadSection(menu)
                                    plcInterstitialController?.onPlayButtonClick(menu)
                                }
                            }
                        }
                    }
                }
            } else if (!menu.isNotAvailableInYourRegion()) {
                (fragment.parentFragment as BaseFragment).replaceFragment(menu.getTitle(), sectionIdentifier, menu.getMenus(), "downloadSeries", mazIdIdentifier, sectionIdentifier, menu, fragment.activity as MainActivity, menu.getCid(), null)
            }
        }

        // When several states apply, the popup picks in this order: region first, then expiry,
        // then lock. With none of them, a tap does nothing.
        holder.ivInfo.setOnClickListener {
            if (menu.isNotAvailableInYourRegion()) {
                presentExpiredOrNotAvailableRegionPopUp(fragmentActivity, false, false, menu.isNotAvailableInYourRegion())
            } else if (isExpired) {
                presentExpiredOrNotAvailableRegionPopUp(fragmentActivity, false, isExpired, false)
            } else if (isLocked) {
                presentExpiredOrNotAvailableRegionPopUp(fragmentActivity, isLocked, false, false)
            }
        }

        // Series navigate the same way as a row tap, but pass getIdentifier instead of getCid. For
        // single items, 1002 pauses the download (a missing id or URL becomes ""), 1003 opens the
        // paused sheet and 1004 opens the downloaded sheet. Items with no state do nothing.
        holder.ivDownloadStatus.setOnClickListener {

            if (isSeries) {
                (fragment.parentFragment as BaseFragment).replaceFragment(menu.getTitle(), sectionIdentifier, menu.getMenus(), "downloadSeries", mazIdIdentifier, sectionIdentifier, menu, fragment.activity as MainActivity, menu.getIdentifier(), null)
            } else if (AppFeedManager.downloadStateMap.containsKey(menu.getCid())) {
                when (AppFeedManager.downloadStateMap[menu.getCid()]) {
                    1002 -> {
                        DownloadVideo(fragmentActivity, menu.getIdentifier() ?: "", menu.getContentUrl()
                                ?: "").pauseTvodDownload()
                    }
                    1003 -> {
                        if (fragmentActivity != null) {
                            openBottomSheetForPausedItem(fragmentActivity, menu, true)
                        }
                    }
                    1004 -> {
                        if (fragmentActivity != null) {
                            openBottomSheetForDownloadedItemTheme(fragmentActivity, menu, true)
                        }
                    }
                }
            }
        }

        holder.ivDotOptions.setOnClickListener {
            if (isSeries) {
                // The first episode, in season order, that can be opened now: any episode when the
                // device is online, otherwise only a completed (1004) one. It stays null when none
                // qualifies, and the bottom sheet still opens with null.
                var menuIterator: Menu? = null

                val nestedMenus = menu.getMenus()
                if (nestedMenus != null) {
                    for (menuLevel2 in nestedMenus) {

                        val nestedMenus2 = menuLevel2.getMenus()
                        if (nestedMenus2 != null) {
                            for (menuLevel3 in nestedMenus2) {

                                // Once an episode is chosen, later iterations skip this check. The
                                // loops still run to the end because there is no break.
                                if (menuIterator == null) {
                                    if (AppUtils.isInternetAvailableOnDevice() || AppFeedManager.downloadStateMap[menuLevel3.getCid()] == 1004) {
                                        menuIterator = menuLevel3
                                    }
                                }

                            }
                        }
                    }
                }

                if (fragmentActivity != null) {
                    openBottomSheetForSeriesCompletedItem(fragmentActivity, menu, menuIterator, fragment, sectionIdentifier, mazIdIdentifier, plcInterstitialController)
                }
            } else if (AppFeedManager.downloadStateMap.containsKey(menu.getCid())) {
                when (AppFeedManager.downloadStateMap[menu.getCid()]) {
                    // Downloading, paused and completed all open the same section sheet. Any other
                    // state code does nothing.
                    1002, 1003, 1004 -> {
                        if (fragmentActivity != null) {
                            openBottomSheetForDownloadedItemSection(fragmentActivity, menu, plcInterstitialController)
                        }
                    }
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

    override fun getItemViewType(position: Int): Int {

        // The catalog comparison ignores case. A null list or menu gives type 1.
        return if ("series".equals(menus?.get(position)?.getCatalog(), true) || "LimitedSeries".equals(menus?.get(position)?.getCatalog(), true)) {
            2
        } else {
            1
        }

    }

    /**
     * Base holder type of the adapter. onCreateViewHolder only ever creates the
     * DownloadedVideoViewHolder subclass.
     */
    open class DownloadedContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * position must be a valid index in menus, or ArrayList throws. When menus is null, only the
     * notification runs.
     */
    fun removeAt(position: Int) {
        menus?.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Inner class so that it can read fragmentActivity for fonts and colours.
     */
    inner class DownloadedVideoViewHolder(itemView: View) : DownloadedContentViewHolder(itemView) {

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
         * Styling runs once per holder creation, not per bind. Rows bound later keep these colours
         * unless onBindViewHolder overwrites them. Fonts are always applied; colours are applied
         * only when fragmentActivity is non-null.
         */
        init {

            val primaryColor = CachingManager.getColor(CachingManager.getAppFeed().getPrimaryColor())
            val secondaryColor = CachingManager.getColor(CachingManager.getAppFeed().getSecondaryColor())
            val fontPrimary = FontManger.getTypeface(FontManger.getPrimaryFontName(fragmentActivity))
            val fontSecondary = FontManger.getTypeface(FontManger.getSecondaryFontName(fragmentActivity))

            videoTitle.typeface = fontPrimary
            videoDuration.typeface = fontSecondary
            videoFileSize.typeface = fontSecondary
            videoFileStatus.typeface = fontSecondary

            if (fragmentActivity != null) {

                // The download theme chooses between fixed dark colours and a light palette taken
                // from resources. The light palette tints the progress bar with the app's primary
                // colour.
                if (CachingManager.getDownload().isDarkTheme) {
                    videoTitle.setTextColor(Color.parseColor("#f9f9f9"))
                    videoDuration.setTextColor(Color.parseColor("#bbbbbb"))
                    videoFileSize.setTextColor(Color.parseColor("#bbbbbb"))
                    videoFileStatus.setTextColor(Color.parseColor("#bbbbbb"))
                    setColorFilterForImageView(ivDotOptions, Color.parseColor("#bbbbbb"), Mode.SRC_ATOP)
                    setColorFilterForImageView(ivDownloadStatus, Color.parseColor("#bbbbbb"), Mode.SRC_ATOP)
                    downloadingProgress.progressTintList = ColorStateList.valueOf(Color.parseColor("#f4dd5c"))
                    mainConstraintLayout.setBackgroundColor(Color.parseColor("#191919"))
                } else {
                    videoTitle.setTextColor(ContextCompat.getColor(fragmentActivity as Context, R.color.black))
                    videoDuration.setTextColor(ContextCompat.getColor(fragmentActivity as Context, R.color.txt_grey))
                    videoFileSize.setTextColor(ContextCompat.getColor(fragmentActivity as Context, R.color.txt_grey))
                    videoFileStatus.setTextColor(ContextCompat.getColor(fragmentActivity as Context, R.color.txt_grey))
                    setColorFilterForImageView(ivDotOptions, ContextCompat.getColor(fragmentActivity as Context, R.color.txt_grey), Mode.SRC_ATOP)
                    setColorFilterForImageView(ivDownloadStatus, ContextCompat.getColor(fragmentActivity as Context, R.color.txt_grey), Mode.SRC_ATOP)
                    downloadingProgress.progressTintList = ColorStateList.valueOf(primaryColor)
                    mainConstraintLayout.setBackgroundColor(Color.parseColor("#DEDCE4"))
                }

                // Red is the default for the status text and the info icon. The expiry branch in
                // onBindViewHolder sets the text to grey, and the region branch sets it to orange.
                downloadingProgress.setBackgroundColor(Color.parseColor("#bbbbbb"))
                tvFileStatus.setTextColor(Color.parseColor("#eb3e3f"))
                setColorFilterForImageView(ivInfo, Color.parseColor("#eb3e3f"), Mode.SRC_ATOP)
                // SRC_IN tints only the non-transparent pixels of the lock icon with the app's
                // secondary colour.
                setColorFilterForImageView(ivLock, secondaryColor, Mode.SRC_IN)
            }


        }


    }
}
