/*
 * Shows a bottom sheet of download actions for one menu item. Each tapped row is routed by its
 * numeric action code to one of these: play, trailer, details, pause, resume, delete or cancel, or
 * close. onCreateDialog opens the sheet fully expanded. onViewCreated reads the cached Download to
 * pick a dark or light theme, fills in the title and subtitle, builds the adapter with the click
 * handler and only then attaches it to the list. The fields menu, episodeMenu and type decide
 * which item an action targets, and every action that runs ends by dismissing the sheet.
 */
package core2.maz.com.core2.ui.themes.downloads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.api.responsemodel.Download
import core2.maz.com.core2.data.api.responsemodel.DownloadActionItemModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.features.offline.DownloadVideo
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.ValsaFenActivity
import core2.maz.com.core2.ui.activities.VideoActivity
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.DialogClickInterface
import core2.maz.com.core2.utills.UiUtil
import core2.maz.com.core2.utills.getCellularPlaybackWarningTitleAndMessage
import core2.maz.com.core2.utills.isConnectedToCellular
import core2.maz.com.core2.utills.isValsaFenEnabled
import core2.maz.com.core2.utills.startTVODVideoDownloading

import java.io.Serializable

/**
 * The sheet is configured only through these constructor values, which are kept as fields. For
 * watch-now, type 2 targets episodeMenu and any other value targets menu; every other action
 * always uses menu.
 */
class DownloadActionsBottomSheet(
    private var menu: Menu?,
    private var isDownloadSection: Boolean = true,
    private var itemActionModels: ArrayList<DownloadActionItemModel>?,
    private var episodeMenu: Menu? = null,
    private var fragment: Fragment? = null,
    private var sectionIdentifier: Int = 0,
    private var mazIdIdentifier : String = "",
    private var type : Int = 1,
    private var plcInterstitialController: PLCInterstitialController? = null
) : BottomSheetDialogFragment() {

    private var downloadActionsAdapter: DownloadActionsAdapter? = null
    /**
     * Set from CachingManager when the view is created; only its isDarkTheme flag is read here.
     */
    private var downloadHash: Download? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.download_actions_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expanding on creation and skipping the collapsed state make the sheet open at full
        // height and hide in one drag instead of stopping half-way.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fontPrimary = FontManger.getTypeface(
            FontManger.getPrimaryFontName(context)
        )
        FontManger.getTypeface(
            FontManger.getSecondaryFontName(context)
        )

        val optionsLayout = view.findViewById<ConstraintLayout?>(R.id.downloadOptionsBottomSheet)
        val tvFileName = view.findViewById<TextView?>(R.id.tvFileName)
        val tvFileDetails = view.findViewById<TextView?>(R.id.tvFileDetails)
        val rvDownloadActions = view.findViewById<RecyclerView?>(R.id.rvDownloadActions)

        downloadHash = CachingManager.getDownload()
        // All three conditions must hold for dark styling. For example, with isDownloadSection
        // false the sheet is white with black text even when the cached download's theme is dark.
        val isDark =
            downloadHash != null && downloadHash!!.isDarkTheme && isDownloadSection

        optionsLayout?.setBackgroundColor(if (isDark) Color.BLACK else Color.WHITE)
        tvFileName?.setTextColor(if (isDark) Color.WHITE else Color.BLACK)
        tvFileDetails?.setTextColor(if (isDark) Color.WHITE else Color.BLACK)

        tvFileName?.text = menu?.title
        tvFileDetails?.text = menu?.subtitle

        // The adapter reports only a row position, so the handler looks up
        // itemActionModels[position].action. If the list is null or the action matches no code
        // from 0 to 7, no branch runs and the sheet stays open.
        downloadActionsAdapter = DownloadActionsAdapter(itemActionModels, fontPrimary, isDark) { position ->
            when (itemActionModels?.get(position)?.action) {

                // Watch now
                0 -> {
                    // The download-state lookup below must use the same item that
                    // watchNowClickListener will play, so it follows the same type rule.
                    val currentMenu = if (type == 2) episodeMenu else menu
                    // The cellular check is considered only when all of these hold: the feed
                    // defines a cellular playback warning, the device is on cellular, and the
                    // download state map has an entry for this cid. Otherwise playback starts at
                    // once.
                    if (CachingManager.getAppFeed().extras != null
                        && CachingManager.getAppFeed().extras!!.cellularPlaybackWarning != null
                        && context.isConnectedToCellular()
                        && AppFeedManager.downloadStateMap != null
                        && AppFeedManager.downloadStateMap.containsKey(currentMenu?.cid)
                    ) {
                        val downloadState =
                            AppFeedManager.downloadStateMap[currentMenu?.cid]

                        // Any recorded state other than 1004 shows the alert first, and playback
                        // then runs only from onPositiveClick. A state of exactly 1004 plays
                        // immediately, even on cellular.
                        if (downloadState == null || downloadState != 1004) {
                            val (title, msg) = getCellularPlaybackWarningTitleAndMessage()
                            UiUtil.showPreCellularAlertActivity(
                                context as Activity?,
                                title,
                                msg,
                                menu,
                                position,
                                object : DialogClickInterface {
                                    override fun onPositiveClick() {
                                        watchNowClickListener()
                                    }
                                }
                            )
                        } else {
                            watchNowClickListener()
                        }
                    } else {
                        watchNowClickListener()
                    }
                }

                // Watch trailer
                1 -> {
                    // Unlike watch-now, the trailer warning ignores download state: being on
                    // cellular with a warning configured is enough to show the alert.
                    if (CachingManager.getAppFeed().extras != null
                        && CachingManager.getAppFeed().extras!!.cellularPlaybackWarning != null
                        && context.isConnectedToCellular()
                    ) {
                        val (title, msg) = getCellularPlaybackWarningTitleAndMessage()
                        UiUtil.showPreCellularAlertActivity(
                            activity,
                            title,
                            msg,
                            menu,
                            position,
                            object : DialogClickInterface {
                                override fun onPositiveClick() {
                                    watchTrailerClickListener()
                                }
                            }
                        )
                    } else {
                        watchTrailerClickListener()
                    }
                }

                // Show details
                2 -> {
                    // InterstitialActivity receives the menu, its index within the downloads list
                    // and a flag saying the request came from downloads.
                    val infoIntent = Intent(activity, InterstitialActivity::class.java)
                    infoIntent.putExtra("menu", menu as Serializable?)
                    infoIntent.putExtra("position", DownloadFeedManager.getIndexOfMenuInDownloads(menu))
                    infoIntent.putExtra("is_coming_from_downloads", true)
                    startActivity(infoIntent)
                    this.dismiss()
                }

                // Pause download
                3 -> {
                    // If menu is null, empty strings stand in for the identifier and URL, so
                    // DownloadVideo is still built.
                    DownloadVideo(context, menu?.identifier ?: "", menu?.contentUrl ?: "").pauseTvodDownload()
                    this.dismiss()
                }

                // Resume download
                4 -> {
                    // Resuming needs a connection. With one, it prefers a download URL already
                    // stored for this cid; without a stored URL it falls back to
                    // startTVODVideoDownloading, which is skipped when the fragment has no
                    // activity.
                    if (AppUtils.isInternetAvailableOnDevice()) {
                        if (AppFeedManager.downloadURLMap != null
                            && AppFeedManager.downloadURLMap.containsKey(menu?.cid)
                        ) {
                            DownloadVideo(
                                context,
                                menu?.identifier ?: "",
                                AppFeedManager.downloadURLMap[menu?.cid] ?: ""
                            ).startTvodDownload()
                        } else {
                            activity?.let { startTVODVideoDownloading(it, menu) }
                        }
                    } else {
                        UiUtil.showAlertDialog(
                            activity,
                            activity?.getString(R.string.no_internet_msg),
                            false,
                            ""
                        )
                    }
                    // The sheet closes in both cases, including after the no-internet alert is
                    // shown.
                    this.dismiss()
                }

                // Delete or cancel download
                5,
                6 -> {
                    // Codes 5 and 6 take the same path. Both delete the local file and log a
                    // "Delete Download" analytics event with the title and content URL.
                    DownloadVideo(context, menu?.identifier ?: "", menu?.contentUrl ?: "").deleteFile()
                    GoogleAnalyaticHandler.logEventToGA(
                        "Downloads",
                        "Delete Download",
                        menu?.title,
                        menu?.contentUrl,
                        ""
                    )
                    this.dismiss()
                }
                // Close the sheet
                7 -> {
                    this.dismiss()
                }
            }
        }

        setUpActionsList(rvDownloadActions)
    }


    /**
     * The adapter must exist before this runs, which is why it is called last in onViewCreated; a
     * null RecyclerView is skipped silently.
     */
    private fun setUpActionsList(rvDownloadActions: RecyclerView?) {
        rvDownloadActions?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvDownloadActions?.adapter = downloadActionsAdapter
    }

    /**
     * Resolves the target item with the same type rule as the watch-now branch and records it as
     * the clicked downloads item before handing it to the parental-lock controller. If no
     * controller was supplied, the item is still recorded and the sheet closes, but nothing is
     * played.
     */
    fun watchNowClickListener() {
        val resolvedMenu =
            if (type == 2) episodeMenu else menu
        DownloadFeedManager.setClickedMenuDownloadSection(resolvedMenu)
        plcInterstitialController?.onPlayButtonClick(resolvedMenu)
        this.dismiss()
    }

    fun watchTrailerClickListener() {
        // The trailer opens ValsaFenActivity when that player is enabled and VideoActivity
        // otherwise; the extras mark it as a trailer opened from extras, starting at position 0.
        val i = Intent(
            context,
            if (isValsaFenEnabled())
                ValsaFenActivity::class.java
            else VideoActivity::class.java
        )
        i.putExtra("menu", menu as Serializable?)
        i.putExtra("is_trailer", true)
        i.putExtra("isComingFromExtra", true)
        i.putExtra("position", 0)
        startActivity(i)
        this.dismiss()
    }


}
