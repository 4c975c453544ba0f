/*
 * Tracks the user's dynamic lists (favorite, watching, history, purchased), each identified by a
 * cid stored as a DynamicListPref in PersistentManager. Lists are requested through TvodApiManager
 * and kept in two places: Gson JSON in a private file named "dynamicList-<cid>.txt", and in memory
 * in CachingManager. Every write goes through saveDynamicListResponse. It merges into the cached
 * list, rewrites the file, then reloads the cache from that file and broadcasts
 * "action_new_items". The add and remove helpers do nothing until addDynamicListCid has recorded a
 * pref whose catalog matches, because they find their target list only through the stored prefs.
 */
package core2.maz.com.core2.features.dynamiclist

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.feedrefresh.RefreshMazIdFeed
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnApiSuccessListener

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object DynamicListUtils {

    @JvmField
    var isDynamicListAvailable = false

    /**
     * Catalog names are compared case-insensitively against DynamicListPref.catalog.
     */
    var FAVORITE_DYNAMIC_LIST = "favorite"
    var WATCHING_DYNAMIC_LIST = "watching"
    var HISTORY_DYNAMIC_LIST = "history"
    var PURCHASE_DYNAMIC_LIST = "purchased"


    /**
     * Set to true by addDynamicListCid when a favorite-catalog pref is recorded; nothing here
     * resets it.
     */
    @JvmField
    var hasSaveSection = false

    @JvmStatic
    fun isDynamicListFeed(menu: Menu?, checkChild: Boolean = false): Boolean {
        if (!AppUtils.isEmpty(menu)) {
            return if (menu != null && menu.isDynamicList()) {
                menu.isDynamicList()
            } else if (checkChild) {
                // The type match ignores case, so "Menu" also qualifies.
                if ("menu".equals(menu?.getType(), true)) {
                    var menuList = AppFeedManager.getMenus(menu?.getIdentifier())
                    if (!AppUtils.isEmpty(menuList)) {
                        for (m in menuList!!) {
                            if (m != null && m.isDynamicList()) {
                                return true
                            }
                        }
                    }
                }
                false
            } else
                false
        }
        return false
    }

    @JvmStatic
    fun callDynamicListForMenu(cid: String, refreshFeed: RefreshMazIdFeed?, onApiSuccessListener: OnApiSuccessListener?) {
        if (!AppUtils.isEmpty(cid) && PersistentManager.isUserAuthenticationDone()) {
            TvodApiManager.getDynamicPlaylist(cid, refreshFeed, onApiSuccessListener)
        } else {
            refreshFeed?.finishMazIdFeedRefresh()
        }
    }

    @JvmStatic
    fun isDynamicListFeedEmpty(menu: Menu?): Boolean {
        if (!AppUtils.isEmpty(menu) && isDynamicListFeed(menu)) {
            var dynamicList = CachingManager.getDynamicList(menu?.getCid())
            return AppUtils.isEmpty(dynamicList)
        } else {
            return true
        }
    }

    @JvmStatic
    fun addDynamicListCid(menu: Menu?) {
        if (!AppUtils.isEmpty(menu?.getIdentifier()) && !AppUtils.isEmpty(menu?.getCid())) {
            var dynamicListPref = DynamicListPref(menu?.getIdentifier().toString(), menu?.getCid().toString(), menu?.getCatalog())
            if (FAVORITE_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                hasSaveSection = true
            }
            var dynamicListCidSet = PersistentManager.getDynamicListCids()
            // A missing or empty stored set is replaced by a new HashSet before adding.
            if (AppUtils.isEmpty(dynamicListCidSet)) {
                dynamicListCidSet = HashSet<DynamicListPref>()
            }
            dynamicListCidSet?.add(dynamicListPref)
            PersistentManager.setDynamicListCids(dynamicListCidSet)
        }
    }

    @JvmStatic
    fun getDynamicListBasedOnCids() {
        var dynamicListCids = PersistentManager.getDynamicListCids()
        if (!AppUtils.isEmpty(dynamicListCids)) {
            for (dynamicListPref in dynamicListCids ?: HashSet<DynamicListPref>()) {
                if (checkIsListOfStaticType(dynamicListPref.catalog) && !AppUtils.isEmpty(dynamicListPref.cid)) {
                    dynamicListPref.cid?.let {
                        callDynamicListForMenu(it, null, null)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getPurchasesDynamicList() {
        var dynamicListCids = PersistentManager.getDynamicListCids()
        if (!AppUtils.isEmpty(dynamicListCids)) {
            for (dynamicListPref in dynamicListCids ?: HashSet<DynamicListPref>()) {
                if (PURCHASE_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    dynamicListPref.cid?.let {
                        callDynamicListForMenu(it, null, null)
                    }
                }
            }
        }
    }


    @JvmStatic
    fun cacheDynamicListData() {
        var dynamicListCids = PersistentManager.getDynamicListCids()
        if (!AppUtils.isEmpty(dynamicListCids)) {
            for (dynamicListPref in dynamicListCids ?: HashSet<DynamicListPref>()) {
                dynamicListPref.cid?.let {
                    saveDynamicListToCache(it, true)
                }
            }
        }
    }

    @JvmStatic
    fun resetDynamicListBasedOnCids() {
        var dynamicListCids = PersistentManager.getDynamicListCids()
        if (!AppUtils.isEmpty(dynamicListCids)) {
            for (dynamicListPref in dynamicListCids ?: HashSet<DynamicListPref>()) {
                CachingManager.setDynamicList(dynamicListPref.cid, LinkedHashSet<Menu>())
            }
        }
    }



    /**
     * Appends the incoming menus to the cached list for the cid, keeping insertion order, then
     * persists and reloads it. For example, cached [A, B] plus incoming [C] is written as [A, B,
     * C]. An empty incoming list rewrites the cached list as it is.
     */
    fun saveDynamicListResponse(dynamicList: LinkedHashSet<Menu>?, dynamicListCid: String, dummyList: ArrayList<Menu>? = null) {
        try {
            var dynamicListMenus = CachingManager.getDynamicList(dynamicListCid)

            if (!AppUtils.isEmpty(dynamicList)) {
                if (AppUtils.isEmpty(dynamicListMenus)) {
                    dynamicListMenus = LinkedHashSet<Menu>()
                }
                dynamicListMenus?.addAll(dynamicList ?: LinkedHashSet<Menu>())
            }
            // When both lists are null, Gson writes the text "null". Reading it back yields null,
            // so the cache is not replaced.
            val json: String = Gson().toJson(dynamicListMenus)
            writeDynamicListToFile(json, dynamicListCid)
            saveDynamicListToCache(dynamicListCid, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun writeDynamicListToFile(dynamicListModel: String, dynamicListCid: String) {
        try {
            // MODE_PRIVATE truncates the file, so each write replaces the whole list for that cid.
            val outputStreamWriter = OutputStreamWriter(MyApplication.getAppContext().openFileOutput("dynamicList-" + dynamicListCid + ".txt", Context.MODE_PRIVATE))
            outputStreamWriter.write(dynamicListModel)
            outputStreamWriter.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the file is missing or cannot be read. Lines are joined without
     * separators, which suits the single-line JSON that Gson produces.
     */
    private fun readDynamicList(dynamicListCid: String): String? {
        var ret: String? = null
        try {
            val inputStream = MyApplication.getAppContext().openFileInput("dynamicList-" + dynamicListCid + ".txt")

            if (inputStream != null) {
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String? = ""
                val stringBuilder = StringBuilder()

                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append(receiveString)
                }

                inputStream.close()
                ret = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            Log.e("login activity", "File not found: " + e)
        } catch (e: IOException) {
            Log.e("login activity", "Can not read file: " + e)
        }

        return ret
    }


    private fun saveDynamicListToCache(dynamicListCid: String, shouldNotify: Boolean) {
        val response = readDynamicList(dynamicListCid)

        // A null response parses to null, leaving the cache untouched.
        val dynamicList: ArrayList<Menu>? = Gson().
                fromJson(response, object : TypeToken<List<Menu>>() {
                }.type)
        // Only a non-empty parsed list overwrites the cache; empty or unparsable content keeps the
        // previous cached list.
        if (!AppUtils.isEmpty(dynamicList)) {
            CachingManager.setDynamicList(dynamicListCid, dynamicList?.toMutableSet()?.let { LinkedHashSet(it) })
        }
        // The broadcast is sent even when nothing was loaded.
        if (shouldNotify) {
            val intent = Intent("action_new_items")
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
        }
    }


    @JvmStatic
    fun checkIsListOfStaticType(catalog: String?): Boolean {
        return if (!AppUtils.isEmpty(catalog)) {
            if (catalog.equals(WATCHING_DYNAMIC_LIST, true) || catalog.equals(PURCHASE_DYNAMIC_LIST, true)
                    || catalog.equals(FAVORITE_DYNAMIC_LIST, true) || catalog.equals(HISTORY_DYNAMIC_LIST, true)) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }


    @JvmStatic
    fun addProgressItem(item: Menu) {
        if (!AppUtils.isEmpty(PersistentManager.getDynamicListCids())) {
            for (dynamicListPref in PersistentManager.getDynamicListCids()) {
                if (WATCHING_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    var dynamicList = CachingManager.getDynamicList(dynamicListPref.cid)
                    // This clears the parent on the caller's own item object, not on a copy.
                    item.setParent(null)
                    if (AppUtils.isEmpty(dynamicList)) {
                        dynamicList = LinkedHashSet<Menu>()
                    }
                    dynamicList?.add(item)

                    dynamicListPref.cid?.let {
                        saveDynamicListResponse(dynamicList, it)
                    }
                }
            }
        }
    }


    @JvmStatic
    fun removeProgressItem(item: Menu) {
        if (!AppUtils.isEmpty(PersistentManager.getDynamicListCids())) {
            for (dynamicListPref in PersistentManager.getDynamicListCids()) {
                if (WATCHING_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    var dynamicList = CachingManager.getDynamicList(dynamicListPref.cid)
                    if (!AppUtils.isEmpty(dynamicList) && dynamicList?.isNotEmpty()!!) {
                        dynamicList?.removeAll{it.getCid() == item.getCid()}
                    }
                    dynamicListPref.cid?.let {
                        saveDynamicListResponse(dynamicList, it)
                    }
                }
            }
        }
    }


    @JvmStatic
    fun addHistoryItem(item: Menu) {
        if (!AppUtils.isEmpty(PersistentManager.getDynamicListCids())) {
            for (dynamicListPref in PersistentManager.getDynamicListCids()) {
                if (HISTORY_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    var dynamicList = CachingManager.getDynamicList(dynamicListPref.cid)
                    item.setParent(null)
                    if (AppUtils.isEmpty(dynamicList)) {
                        dynamicList = LinkedHashSet<Menu>()
                    }
                    dynamicList?.add(item)
                    dynamicListPref.cid?.let {
                        saveDynamicListResponse(dynamicList, it)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun removeHistoryItem(item: Menu) {
        if (!AppUtils.isEmpty(PersistentManager.getDynamicListCids())) {
            for (dynamicListPref in PersistentManager.getDynamicListCids()) {
                if (HISTORY_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    var dynamicList = CachingManager.getDynamicList(dynamicListPref.cid)
                    if (!AppUtils.isEmpty(dynamicList) && dynamicList?.isNotEmpty()!!) {
                        dynamicList?.removeAll{it.getCid() == item.getCid()}
                    }
                    dynamicListPref.cid?.let {
                        saveDynamicListResponse(dynamicList, it)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun addToFavoritesList(item: Menu) {
        if (!AppUtils.isEmpty(PersistentManager.getDynamicListCids())) {
            for (dynamicListPref in PersistentManager.getDynamicListCids()) {
                if (FAVORITE_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    var favoritesPrefList = CachingManager.getDynamicList(dynamicListPref.cid)
                    item.setParent(null)
                    if (AppUtils.isEmpty(favoritesPrefList)) {
                        favoritesPrefList = LinkedHashSet<Menu>()
                    }
                    favoritesPrefList?.add(item)
                    dynamicListPref.cid?.let {
                        saveDynamicListResponse(favoritesPrefList, it)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun removeFavoritesList(cid: String?) {
        if (!AppUtils.isEmpty(PersistentManager.getDynamicListCids())) {
            for (dynamicListPref in PersistentManager.getDynamicListCids()) {
                if (FAVORITE_DYNAMIC_LIST.equals(dynamicListPref.catalog, true)) {
                    var favoritesList = CachingManager.getDynamicList(dynamicListPref.cid)
                    if (!AppUtils.isEmpty(favoritesList) && favoritesList?.isNotEmpty()!!) {
                        favoritesList?.removeAll{it.getCid() == cid}
                    }
                    dynamicListPref.cid?.let {
                        saveDynamicListResponse(favoritesList, it)
                    }
                }
            }
        }
    }

}
