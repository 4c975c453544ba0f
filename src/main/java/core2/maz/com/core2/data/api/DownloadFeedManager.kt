/*
 * Builds a tree of Menu objects from a downloads feed response, in three levels: series, then
 * episodes, then downloadable items. It merges that tree with the tree saved by the previous call,
 * stores the result as JSON in a private app file, and sends a local broadcast. Cached entries
 * that the new feed no longer contains are kept in the tree and marked isNotAvailableInYourRegion.
 * Separately, the generate methods flatten a saved tree into the shared downloadItemsList,
 * filtered by connectivity and AppFeedManager.downloadStateMap. The flat list and the clicked
 * section are mutable process-wide state that every caller of this object shares.
 */
package core2.maz.com.core2.data.api

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModelResponse
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.isDownloadedFileExpired
import core2.maz.com.core2.utills.logDownloadedItemPlayback

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object DownloadFeedManager {

    /**
     * Only stored and returned through its accessors; nothing else in this object reads it.
     */
    private var clickedMenuDownloadSection: Menu? = null
    /**
     * Flat list of playable download items, rebuilt by the generate methods. The getter returns
     * this same list object, so holders of it see each later clear and refill. The setter may set
     * it to null, and both generate methods recreate it before use.
     */
    private var downloadItemsList: ArrayList<Menu>? = ArrayList<Menu>()

    fun getDownloadItemsList(): ArrayList<Menu>? {
        return downloadItemsList
    }

    fun setDownloadItemsList(downloadItemsList: ArrayList<Menu>?) {
        this.downloadItemsList = downloadItemsList
    }

    fun getClickedMenuDownloadSection(): Menu? {
        return clickedMenuDownloadSection
    }

    fun setClickedMenuDownloadSection(clickedMenuDownloadSection: Menu?) {
        this.clickedMenuDownloadSection = clickedMenuDownloadSection
    }

    /**
     * Appends the merged tree to downloadedFeedMenus and returns that same list. Series are
     * addressed by loop index (downloadedFeedMenus[series]), so the list must be empty on entry,
     * as it is when called from saveDownloadsListResponse. With a null response it returns the
     * list unchanged and never reads the cache file.
     */
    private fun prepareContents(downloadsModelResponse: GetDownloadsModelResponse?, downloadedFeedMenus: ArrayList<Menu>): ArrayList<Menu> {
        if (downloadsModelResponse != null) {
            // Read before anything is written, so the comparison is against the tree saved by the
            // previous save. It is null when the file is missing or cannot be read.
            val cachedDownloads: ArrayList<Menu>? = readDownloadsList()

            // Holds the cid of every series in the new feed; cached top-level entries whose cid is
            // not here are appended at the end.
            val seriesListCid = ArrayList<String?>()
            val seriesData = downloadsModelResponse.content;
            if (seriesData != null && seriesData.isNotEmpty()) {

                for (series in seriesData.indices) {

                    seriesListCid.add(seriesData[series].getCid())

                    // Appended in feed order, so index series in downloadedFeedMenus lines up with
                    // seriesData[series] in the rest of this loop.
                    downloadedFeedMenus.add(prepareMenuList(seriesData[series], null))

                    val episodesData = seriesData[series].getContents();

                    if (episodesData != null && episodesData.isNotEmpty()) {
                        downloadedFeedMenus[series].menus = ArrayList<Menu>()

                        // Despite the name, this collects identifiers, not cids, because cached
                        // episodes are later matched by identifier.
                        val episodeListCid = ArrayList<String?>()
                        for (episodes in episodesData.indices) {
                            episodeListCid.add(episodesData[episodes].getIdentifier())

                            downloadedFeedMenus[series].menus?.add(prepareMenuList(episodesData[episodes], downloadedFeedMenus[series]))

                            val downloadsData = episodesData[episodes].getContents()

                            if (downloadsData != null && downloadsData.isNotEmpty()) {

                                // The index episodes is valid because each episode was just
                                // appended in order to a fresh menus list, and nothing else is
                                // added to that list until this episode loop has finished.
                                downloadedFeedMenus[series].menus!![episodes].menus = ArrayList<Menu>()

                                val downloadListCid = ArrayList<String?>()
                                for(download in downloadsData.indices){
                                    downloadListCid.add(downloadsData[download].getCid())
                                    downloadedFeedMenus[series].menus!![episodes].menus?.add(prepareMenuList(downloadsData[download], downloadedFeedMenus[series].menus!![episodes]))
                                }

                                // Cached downloads missing from the new feed are kept but flagged as unavailable
                                if (cachedDownloads != null) {
                                    // Example: a cached episode with identifier e1 held items with
                                    // cids A and B; the new feed's e1 has only A. B is then
                                    // appended after A with the flag set. Cached episodes are
                                    // matched by identifier across every cached series, not only
                                    // the series with the same identifier.
                                    for (downloadsItem: Menu? in cachedDownloads) {
                                        if (downloadsItem != null && downloadsItem.menus != null) {
                                            for (episodeItem: Menu? in downloadsItem.menus!!) {

                                                if (episodeItem != null && episodeItem.menus != null && episodeItem.identifier == episodesData[episodes].getIdentifier()) {
                                                    for (itemModel: Menu? in episodeItem.menus!!) {
                                                        if (itemModel != null && !downloadListCid.contains(itemModel.cid)){
                                                            itemModel.isNotAvailableInYourRegion = true
                                                            downloadedFeedMenus[series].menus!![episodes].menus!!.add(itemModel)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // Runs once per series, after all of its episodes are built. Cached
                        // episodes of the series with the same identifier that are absent from the
                        // new feed are appended with their whole cached subtree. Cached episodes
                        // whose menus is null are not carried over.
                        if(cachedDownloads != null){
                            for (downloadsItem: Menu? in cachedDownloads) {
                                if (downloadsItem != null && downloadsItem.menus != null && downloadsItem.identifier == seriesData[series].getIdentifier()) {
                                    for (episodeItem: Menu? in downloadsItem.menus!!) {
                                        if (episodeItem  != null && episodeItem .menus != null && !episodeListCid.contains(episodeItem.identifier)) {
                                            episodeItem.isNotAvailableInYourRegion = true
                                            downloadedFeedMenus[series].menus!!.add(episodeItem)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Top-level entries are compared by cid here, whereas series are matched by identifier
            // above. When the feed has no series, every non-null cached entry is appended with the
            // flag set.
            if(cachedDownloads != null){
                for (downloadsItem: Menu? in cachedDownloads) {
                    if (downloadsItem != null && !seriesListCid.contains(downloadsItem.cid)){
                        downloadsItem.isNotAvailableInYourRegion = true
                        downloadedFeedMenus.add(downloadsItem)
                    }
                }
            }

        }

        return downloadedFeedMenus
    }

    /**
     * Maps one response item to a fresh Menu, used for every level of the tree. Most fields are
     * copied as they are, so nulls overwrite the Menu defaults. Fields copied inside a null check
     * keep the Menu default when the response value is missing.
     */
    private fun prepareMenuList(item: ItemResponseModel, parent: Menu? = null): Menu {

        val menu = Menu()
        menu.contentUrl = item.items
        menu.isDefault = item.isDefault
        menu.isTabletDefault = item.isTabletDefault

        // Image fields are set only when a cover exists; a missing height or width becomes 0.
        if (item.articleCoverModel != null) {
            menu.image = item.articleCoverModel?.url
            menu.imageAltTag = item.articleCoverModel?.imageAltTag
            menu.height = item.articleCoverModel?.height ?: 0
            menu.width = item.articleCoverModel?.width ?: 0
            menu.sizes = item.articleCoverModel?.sizes
        }
        menu.modified = item.modified
        menu.action = item.action
        menu.value = item.value
        menu.placeholder = item.placeholder
        menu.placeholderValue = item.placeholderValue
        menu.icon = item.icon
        menu.isSpecial = item.isSpecial
        menu.isRegisterWall = item.isRegisterWall
        menu.mazIDSectionType = item.mazIDSectionType
        menu.bannerId = item.bannerId
        menu.coverDate = item.coverDate
        menu.customUrl = item.customUrl
        menu.isLastViewed = item.isLastViewed
        menu.isLocked = item.isLocked
        menu.isShowVideoDownload = item.isShowVideoDownload
        menu.shareLinkUrl = item.shareLinkUrl
        menu.layout = item.layout
        menu.layoutPattern = item.layoutPattern
        menu.thumbOrientation = item.thumbOrientation
        menu.isHideTitle = item.isHideTitle
        menu.isDisplayFeaturedHeader = item.isDisplayFeaturedHeader
        menu.duration = item.duration
        menu.epgId = item.epgId
        menu.isSupporttimezone = item.isSupporttimezone
        menu.epgName = item.epgName
        menu.cuepoints = item.cuepoints
        menu.epgStartTime = item.epgStartTime
        menu.epgEndTime = item.epgEndTime
        menu.published = item.published
        menu.type = item.type
        menu.allowDownload = item.allowDownload
        menu.catalog = item.catalog
        menu.countryGroupId = item.countryGroupId
        menu.title = item.title
        menu.isShareable = item.isShareable
        menu.isShareLink = item.isShareLink
        menu.isShowAd = item.isShowAd
        menu.isShowVideoAd = item.isShowVideoAd
        menu.isShowContent = item.isShowContent
        menu.isShowCover = item.isShowCover
        menu.isShowHome = item.isShowHome
        menu.isWebViewDefault = item.isWebViewDefault
        menu.hpubModified = item.hpubModified
        menu.isShowDownload = item.isShowDownLoad
        menu.spotxKvp = item.spotxKvp
        menu.googleAdsKvp = item.googleAdsKvp
        menu.videoAdsKvp = item.videoAdsKvp
        menu.isAutoCaching = item.isAutoCaching
        menu.liveStreamProvider = item.liveStreamProvider
        menu.liveFeedImage = item.liveFeedImage
        menu.closedCaptions = item.closedCaptions

        menu.role = item.role
        menu.seasonNum = item.seasonNum
        menu.episodeNum = item.episodeNum
        menu.copyright = item.copyright
        menu.rating = item.rating
        menu.countryRatings = item.countryRatings
        menu.genre = item.genre
        menu.category = item.category
        menu.showInterstitial = item.showInterstitial
        menu.duration = item.duration
        menu.videoAdTag = item.videoAdTag
        menu.trailer = item.trailer
        menu.bundleTokens = item.bundleTokens
        menu.previewType = item.previewType
        menu.badgeIds = item.badgeIds

        // Preview image fields follow the same rule as the cover: they are skipped when absent,
        // and a missing dimension becomes 0.
        if (item.previewImage != null) {
            menu.setPreviewImage(item.previewImage?.url)
            menu.previewAltTag = item.previewImage?.imageAltTag
            menu.previewHeight = item.previewImage?.height ?: 0
            menu.previewWidth = item.previewImage?.width ?: 0
            menu.previewSizes = item.previewImage?.sizes
        }
        if (item.tocCustomUrl != null) {
            menu.tocCustomUrl = item.tocCustomUrl
        }
        if (item.description != null) {
            menu.summary = item.description
        }
        if (item.subtitle != null) {
            menu.subtitle = item.subtitle
        }
        if (item.pdfUrl != null) {
            menu.pdfUrl = item.pdfUrl
        }
        menu.isPadIsDefaultPDFView = item.isPadIsDefaultPDFView
        menu.isPhoneIsDefaultPDFView = item.isPhoneIsDefaultPDFView
        if (item.label != null) {
            menu.label = item.label
        }

        menu.identifier = item.identifier
        menu.cid = item.cid
        menu.countries = item.countries

        if (item.hpubInfo != null) {
            menu.hpubInfo = item.hpubInfo
        }
        if (item.hpubUrl != null) {
            menu.hpubUrl = item.hpubUrl
        }
        if (item.sourceUrl != null) {
            menu.sourceUrl = item.sourceUrl
        }
        menu.blockCountries = item.blockCountries
        menu.contentNavBarTitleType = item.contentNavBarTitleType

        if (item.logo != null) {
            menu.logo = item.logo
        }
        menu.sectionName = item.sectionName

        if (item.downloadUrl != null) {
            menu.downloadUrl = item.downloadUrl
        }

        // News stories override the title and cover image set above. This must come after those
        // assignments to take effect. sizes is not replaced, so it keeps the article cover's
        // value.
        if (item is StoryResponseModel) {
            if(item.getaType() != null){
                if(item.getaType()?.equals("news", ignoreCase = true) == true){

                    if (item.summary != null) {
                        menu.title = item.summary
                    }
                    if (item.summaryCover != null) {
                        menu.image = item.summaryCover?.url
                        menu.imageAltTag = item.summaryCover?.imageAltTag
                        menu.height = item.summaryCover?.height ?: 0
                        menu.width = item.summaryCover?.width ?: 0
                    }
                }
            }
        }

        menu.previewAudio = item.previewAudio
        menu.previewInfo = item.previewInfo
        menu.expires_at = item.expires_at
        menu.isMature = item.isMature

        // Access rules are derived by AppFeedManager from the response's access model rather than
        // copied.
        menu.menuAccess = AppFeedManager.getMenuAccess(item.menuAccessModel)

        // Fills the image fields of the preview info from its own cover. The safe calls on
        // menu.previewInfo skip this when that property is null after assignment.
        if (item.previewInfo != null && item.previewInfo?.cover != null) {
            menu.previewInfo?.image = item.previewInfo?.cover?.url
            menu.previewInfo?.imageAltTag = item.previewInfo?.cover?.imageAltTag
            menu.previewInfo?.height = item.previewInfo?.cover?.height ?: 0
            menu.previewInfo?.width = item.previewInfo?.cover?.width ?: 0
            menu.previewInfo?.sizes = item.previewInfo?.cover?.sizes
        }

        return menu
    }

    /**
     * Order matters: prepareContents reads the old file before writeDownloadsListToFile replaces
     * it, and the broadcast comes last. An exception thrown while building or serialising stops
     * the save and the broadcast and is only printed. A write IOException is caught inside the
     * writer, so the broadcast is still sent in that case.
     */
    fun saveDownloadsListResponse(downloadsModelResponse: GetDownloadsModelResponse?) {
        try {
            val downloadReadyList = prepareContents(downloadsModelResponse, ArrayList())
            val downloadsListJson = Gson().toJson(downloadReadyList)
            writeDownloadsListToFile(downloadsListJson)
            saveDownloadsToCache()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole file each time, since MODE_PRIVATE without append truncates it. The
     * writer is closed only when the write succeeds.
     */
    private fun writeDownloadsListToFile(downloadsModelResponse: String) {
        try {
            val outputStreamWriter = OutputStreamWriter(MyApplication.getAppContext().openFileOutput("downloadedFeed.txt", Context.MODE_PRIVATE))
            outputStreamWriter.write(downloadsModelResponse)
            outputStreamWriter.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the saved tree, or null when the file is missing or unreadable. Gson returns null
     * for null input, and deserialises the List type token as an ArrayList, which the declared
     * return type relies on.
     */
    fun readDownloadsList(): ArrayList<Menu>? {
        var ret: String? = null
        try {
            val inputStream: InputStream? = MyApplication.getAppContext().openFileInput("downloadedFeed.txt")
            if (inputStream != null) {
                val streamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(streamReader)

                val stringBuilder = StringBuilder()
                var receiveString: String?=""
                // Lines are joined without separators, which is harmless for the single-line JSON
                // that Gson writes by default.
                while ((bufferedReader.readLine().also { receiveString = it }) != null) {
                    stringBuilder.append(receiveString)
                }
                inputStream.close()
                ret = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            // After either failure ret stays null, so the method returns null instead of throwing.
            Log.e("login activity", "File not found: $e")
        } catch (e: IOException) {
            Log.e("login activity", "Can not read file: $e")
        }

        val catsMasterTypeToken = object : TypeToken<List<Menu?>?>() {}.type

        return Gson().fromJson(ret, catsMasterTypeToken)
    }


    /**
     * Only sends the local broadcast action_new_items to receivers in this app process; nothing is
     * cached here despite the name.
     */
    fun saveDownloadsToCache() {
        val intent = Intent("action_new_items");
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Expects a tree shaped like the one prepareContents builds. It collects third-level items, or
     * a top-level entry itself when that entry has no children. Second-level entries without
     * children are skipped. Each added item is passed to isDownloadedFileExpired and
     * logDownloadedItemPlayback with false.
     */
    fun generateDownloadItemMapParentLevel(data: ArrayList<Menu?>?) {
        if (downloadItemsList == null) {
            downloadItemsList = ArrayList<Menu>()
        }

        // Cleared rather than appended to, so each call fully replaces the previous contents.
        downloadItemsList?.clear()

        if (data != null) {

            for (menuModel: Menu? in data) {
                if (menuModel?.menus != null) {
                    for (subMenuModel: Menu? in menuModel.menus!!) {
                        if (subMenuModel?.menus != null) {
                            for (itemModel: Menu in subMenuModel.menus!!) {

                                        // Offline, only items whose download state is 1004 are listed
                                        if (AppUtils.isInternetAvailableOnDevice() || (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap!!
                                                .containsKey(itemModel.cid) && AppFeedManager.downloadStateMap!![itemModel.cid] != null && AppFeedManager.downloadStateMap!![itemModel.cid] == 1004)) {

                                            downloadItemsList?.add(itemModel)

                                            isDownloadedFileExpired(itemModel)
                                            logDownloadedItemPlayback(itemModel.cid, false)
                                        }
                                    }
                                }
                            }
                        } else {
                            // A top-level entry with no children is treated as a playable item and
                            // filtered by the same online or state-1004 rule.
                            if (AppUtils.isInternetAvailableOnDevice() || (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap!!
                                    .containsKey(menuModel?.cid) && AppFeedManager.downloadStateMap!![menuModel?.cid] != null && AppFeedManager.downloadStateMap!![menuModel?.cid] == 1004)) {
                                if (menuModel != null) {
                                    downloadItemsList?.add(menuModel)

                                    isDownloadedFileExpired(menuModel)
                                    logDownloadedItemPlayback(menuModel.cid, false)
                                }
                            }
                        }


            }

        }
    }

    /**
     * Takes a list of episodes, one level below the parent-level walk, and adds their children
     * under the same filter. Unlike the parent-level walk, it does not call
     * isDownloadedFileExpired.
     */
    fun generateDownloadItemMapSeriesLevel(data: ArrayList<Menu?>?) {
        if (downloadItemsList == null) {
            downloadItemsList = ArrayList<Menu>()
        }

        downloadItemsList?.clear()

        if (data != null) {

            for (subMenuModel: Menu? in data) {
                if (subMenuModel?.menus != null) {
                    for (itemModel: Menu in subMenuModel.menus!!) {
                        // There are no parentheses around the map checks, but && binds tighter
                        // than ||, so the condition means the same as in the parent-level walk.
                        if (AppUtils.isInternetAvailableOnDevice() || AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap!!
                                .containsKey(itemModel.cid) && AppFeedManager.downloadStateMap!![itemModel.cid] != null && AppFeedManager.downloadStateMap!![itemModel.cid] == 1004) {
                            downloadItemsList?.add(itemModel)

                            logDownloadedItemPlayback(itemModel.cid, false)
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the position found by indexOf, which relies on Menu equality, or -1 when not found.
     * A null list yields 0, the same value as a match at the first position.
     */
    fun getIndexOfMenuInDownloads(menu: Menu?): Int {
        var index = 0

        downloadItemsList?.let {
            index = downloadItemsList!!.indexOf(menu)
        }

        return index
    }

}
