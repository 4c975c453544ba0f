/*
 * Runs a search screen that waits for typing to pause, requests matching items from a search
 * endpoint, turns each returned item into a Menu with a parent Menu, and lists them in a
 * RecyclerView. Every text change goes to loadQueryWithDelay, which reposts one Runnable on a
 * Handler, so only the last query within 600 ms reaches loadRows, which builds the URL and
 * enqueues the request. handleSearchResults maps the items, drops the ones blocked for the country
 * and stores the list in CachingManager; it shows the list only if the field still holds the query
 * the server echoed back. The fields lastQuery, mQuery, searchString and currSearchListKeyword
 * decide whether a request is sent and whether a response is shown, and the cached list is reused
 * by onResume, onActivityResult and clicks. initializeView must run before onResume, because
 * onResume attaches the watcher it builds, and the receivers registered in onResume are
 * unregistered in onPause.
 */
package core2.maz.com.core2.ui.themes.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.constants.Constant
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient
import core2.maz.com.core2.data.api.responsemodel.SearchItemResponseModel
import core2.maz.com.core2.data.api.responsemodel.SearchResponseModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.data.model.ItemNAd
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.data.model.MenuAccess
import core2.maz.com.core2.data.model.Search
import core2.maz.com.core2.features.actionitems.save.SaveActionItem
import core2.maz.com.core2.features.actionitems.save.SaveUtils
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.features.apprate.AppRate
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.MeteringManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.activities.SearchActivity
import core2.maz.com.core2.ui.adapter.SearchListViewAdapter
import core2.maz.com.core2.ui.fragments.BaseFragment
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.BConnectPreference
import core2.maz.com.core2.utills.ColorUtils
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.getAppLanguage
import core2.maz.com.core2.utills.getDownloadedID
import core2.maz.com.core2.utills.getSearchedItem
import core2.maz.com.core2.utills.hideSoftKeyboard
import core2.maz.com.core2.utills.isItemContentNotBlockedForCountry
import core2.maz.com.core2.utills.setColorFilterForDrawable
import core2.maz.com.core2.utills.showToolbarShadow

/**
 * Class to handle the search
 */
class SearchFragment : Fragment() {

    /**
     * Log tag used by the text watcher and the accessibility announcement.
     */
    private var TAG = "Search"
    private var searchBar: LinearLayout? = null
    private var searchBarResult: LinearLayout? = null
    private var mFeed: Feed? = null
    private var mPurchaseHelper: PurchaseHelper? = null
    /**
     * Section id copied from the parent BaseFragment; it is passed to the adapter, to banner
     * hiding and to row-click handling.
     */
    private var sectionIdentifierBase = 0
    private var progress: ProgressBar? = null
    private var searchLayout: RelativeLayout? = null
    private var tabBarShadowView: View? = null
    private var backArrow: ImageButton? = null
    private var tvSearchResults: TextView? = null
    /**
     * Set once the trimmed text first reaches one character, so the timed "Search" analytics event
     * starts at most once per fragment instance; it is never reset here.
     */
    private var firstSearchLogged = false


    private var recyclerView: RecyclerView? = null
    private var listViewAdapter: SearchListViewAdapter? = null
    /**
     * Query of the latest request. loadQueryWithDelay skips a query equal to it, and it is reset
     * to "" when the field is emptied.
     */
    private var lastQuery = ""
    private var searchText: EditText? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * debounce Runnable is posted to it and removed from it.
     */
    private val mHandler = Handler()
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending load before a new one
     * is posted.
     */
    private val mDelayedLoad = Runnable { loadRows() }
    /**
     * Debounce delay. Typing "cat" quickly cancels the loads for "c" and "ca", and only "cat" is
     * requested 600 ms after the last key.
     */
    private val SEARCH_DELAY_MS: Long = 600
    /**
     * Query string echoed back in the latest response; it is compared with the field text so that
     * responses for text the user has since changed are dropped.
     */
    private var searchString = ""
    /**
     * Query waiting to be run; it is set just before scheduling and read by loadRows when the
     * delay expires.
     */
    private var mQuery: String? = null
    /**
     * Echoed query of the list last put on screen. When it is blank, onResume has nothing to
     * restore; when it equals the field text, the same results are not applied again.
     */
    private var currSearchListKeyword = ""
    private var textWatcher: TextWatcher? = null
    /**
     * Backing list handed to the adapter; onProgressUpdate indexes it by adapter position.
     */
    private var menuList: ArrayList<ItemNAd>? = null

    /**
     * Only inflates the layout; views are looked up later in initializeView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Feed colours and the purchase helper are read fresh each time the view is created.
        mFeed = CachingManager.getAppFeed()
        mPurchaseHelper = PurchaseHelper.getInstance()
        // Because of the cast and the !!, this fragment must be nested inside a BaseFragment, or
        // onViewCreated throws.
        val baseFragment = parentFragment as BaseFragment?
        sectionIdentifierBase = baseFragment!!.sectionIdentifier
        initializeView()
    }

    private fun initializeView() {
        // Sets up the CTA variables on whichever of the two host activities is present; any other
        // host is skipped.
        if (activity is SearchActivity) {
            (activity as SearchActivity?)!!.initialiseCtaVariable()
        } else if (activity is MainActivity) {
            (activity as MainActivity?)!!.initialiseCtaVariable()
        }
        // Bar colour taken from the feed's primaryColor, falling back to the app resource colour,
        // or null when the fragment has no context, in which case the bars keep their layout
        // colour.
        val secondaryColor = if (mFeed != null && !TextUtils.isEmpty(mFeed!!.primaryColor)) CachingManager.getColor(mFeed!!.primaryColor!!) else if (context != null) ContextCompat.getColor(context!!, R.color.kPrimaryAppThemeColor) else null
        backArrow = view?.findViewById(R.id.backArrow)
        searchBar = view?.findViewById(R.id.searchBar)
        searchBarResult = view?.findViewById(R.id.searchResults)
        searchLayout = view?.findViewById(R.id.searchLayout)
        tvSearchResults = view?.findViewById(R.id.tv_search_results)
        searchText = view?.findViewById(R.id.searchEditText)
        progress = view?.findViewById(R.id.progressBar)
        recyclerView = view?.findViewById(R.id.recyclerView)
        tabBarShadowView = view?.findViewById(R.id.tabBarShadowView)
        if (secondaryColor != null) {
            searchBarResult?.setBackgroundColor(secondaryColor)
            searchBar?.setBackgroundColor(secondaryColor)
        }
        // The description is built once from the prompt plus the field's text at this moment, so
        // it does not follow later typing.
        if (searchLayout != null) {
            val title = resources.getString(R.string.please_enter_your_text_search) + " " + searchText!!.text
            searchLayout!!.contentDescription = title
        }
        searchText?.setTextColor(Color.BLACK)
        searchText?.isFocusable = true
        searchText?.isFocusableInTouchMode = true
        // Applies the light-theme tint to the back arrow only; the other targets are passed as
        // null.
        ColorUtils.setLightThemeColors(null, backArrow as ImageView?, null, null)
        // In a light theme the field gets a 2-pixel outline in the tint colour. This needs the
        // field background to be a GradientDrawable, or the cast throws.
        if (ColorUtils.isLightColorTheme()) {
            val background = searchText!!.background
            (background as GradientDrawable).setStroke(2, ColorUtils.getTintColor())
        }
        // Cursor and spinner colour taken from the feed's secondaryColor, with the resource colour
        // as fallback.
        val primaryColor = if (mFeed != null && !TextUtils.isEmpty(mFeed!!.secondaryColor)) CachingManager.getColor(mFeed!!.secondaryColor!!) else if (context != null) ContextCompat.getColor(context!!, R.color.kSecondaryAppThemeColor) else null
        if (primaryColor != null) {
            AppUtils.setCursorColor(searchText, primaryColor)
            setColorFilterForDrawable(progress?.indeterminateDrawable, primaryColor, Mode.SRC_IN)
        }
        // For this app variant the spinner tint set just above is overridden with black.
        if (AppConstants.isBloomberg()) {
            setColorFilterForDrawable(progress?.indeterminateDrawable, Color.parseColor("#000000"), Mode.SRC_IN)
        }
        showToolbarShadow(tabBarShadowView)
        // The back arrow is hidden inside MainActivity and shown inside SearchActivity; any other
        // host keeps the layout's default visibility.
        if (activity != null) {
            if (activity is MainActivity) {
                backArrow?.visibility = View.GONE
            }
        }
        if (activity != null) {
            if (activity is SearchActivity) {
                backArrow?.visibility = View.VISIBLE
            }
        }
        // Back simply delegates to the host activity's back handling.
        backArrow?.setOnClickListener {
            if (activity != null)
                activity!!.onBackPressed()
        }
        // The watcher is only created here; onResume attaches it to the field.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field hides the results bar; loadQueryWithDelay below then clears the
                // cached results.
                if (s!!.length == 0) {
                    searchBarResult?.visibility = View.GONE
                }

                // Starts the timed event on the first non-blank character. Both "a" and " a" trim
                // to length 1.
                if (s.trim().length == 1 && !firstSearchLogged) {
                    GoogleAnalyaticHandler.startTimedEvent("Search", "Search", "", "", "", "")
                    firstSearchLogged = true
                }
                Log.d(TAG, "afterTextChanged: $s")
                // Every change goes through the debounce, including deletions and an empty string.
                loadQueryWithDelay(s.toString(), SEARCH_DELAY_MS)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // Touching the list hides the keyboard. Returning false leaves the touch unconsumed, so
        // scrolling still works.
        recyclerView?.setOnTouchListener { v, event ->
            if (activity != null) activity!!.hideSoftKeyboard()
            false
        }
    }

    /**
     * Listens for the local download-progress action so visible rows can refresh; onPause
     * unregisters it.
     */
    private fun registerDownloadProgressReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.maz.progress_update_receiver")
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(downloadProgressReceiver, intentFilter)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and keyboard handling is deferred 100 ms; see setFocusOnLaunch.
        setFocusOnLaunch()
        registerDownloadProgressReceiver()
        GoogleAnalyaticHandler.logScreenView("Search", "")
        // Redraws the existing rows when the screen returns to the foreground.
        listViewAdapter?.notifyDataSetChanged()
        if (null != searchText) {
            // textWatcher is non-null only after initializeView, which is why the view must be
            // created before the first resume.
            searchText!!.addTextChangedListener(textWatcher!!)
            // The keyboard's search key schedules the same debounced load, hides the keyboard, and
            // returns true to consume the action; other actions return false.
            searchText!!.setOnEditorActionListener { v, keyCode, event -> // Search action from the soft keyboard
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    loadQueryWithDelay(v.text.toString(), SEARCH_DELAY_MS)
                    val imm = if (activity != null) activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager else null
                    imm!!.hideSoftInputFromWindow(if (searchText != null) searchText!!.windowToken else null, 0)
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        if (context != null) {
            // Shows the rate-us prompt when that local broadcast arrives; unregistered in onPause.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(rateUsDikaigBroadCastReceiver, IntentFilter(Constant.RATE_US_DIALOG_BROADCAST_EVENT))
        }

        // Each host activity gets its own special handling, and MainActivity also hides its banner
        // for this section.
        if (activity != null) {
            if (activity is SearchActivity) {
                (activity as SearchActivity?)!!.specialHandlingInCaseOfBloomberg()
            } else if (activity is MainActivity) {
                (activity as MainActivity?)!!.specialHandlingInCaseOfBloomberg()
                (activity as MainActivity?)!!.hideBanner(sectionIdentifierBase)
            }
        }
        // Restores the last shown list from the cache, for example after returning from a detail
        // screen. With 12 cached items the bar reads "12" followed by the results label.
        if (!currSearchListKeyword.isBlank()) {
            setAdapter(CachingManager.getSearchResult())
            // A null or empty cache shows the empty-search text instead.
            if (!AppUtils.isEmpty(CachingManager.getSearchResult()) && CachingManager.getSearchResult().size != 0) {
                val totalResult: String = (CachingManager.getSearchResult().size.toString()
                        + " " + resources.getString(R.string.kResults))
                tvSearchResults?.text = totalResult
                searchBarResult?.visibility = View.VISIBLE
            } else {
                tvSearchResults?.text = resources.getString(R.string.kSearchEmptyText)
                searchBarResult?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The banner is hidden again on configuration change, before the superclass handles it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (activity != null) {
            if (activity is MainActivity) {
                (activity as MainActivity?)!!.hideBanner(sectionIdentifierBase)
            }
        }
        super.onConfigurationChanged(newConfig)
    }
    /**
     * The same banner hiding runs whenever the visibility hint changes, whether it becomes true or
     * false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (activity != null) {
            if (activity is MainActivity) {
                (activity as MainActivity?)!!.hideBanner(sectionIdentifierBase)
            }
        }
    }

    /**
     * Runs on the Handler once the debounce delay expires.
     */
    private fun loadRows() {
        progress?.visibility = View.VISIBLE
        // Recording the query before the request means a repeat of the same text is ignored by
        // loadQueryWithDelay even while this request is still running.
        lastQuery = if (null != mQuery) mQuery as String else ""
        // The old results are cleared and the bar hidden, so a stale count is not shown while the
        // spinner runs.
        CachingManager.clearSeacrhResult()
        searchBarResult?.visibility = View.GONE
        // Signature info is dereferenced with !! in the TVOD branch, so it must exist there.
        val mSignatureResponse = PersistentManager.getSignatureInfo()
        // Two URL shapes: TVOD apps send key, app id, locale id, language and device=mobile, while
        // others send api_token and the default country. Spaces in the query become %20, so "news
        // today" is sent as "news%20today".
        val searchUrl = if (AppConstants.isTvodApp()) AppConstants.baseSearch() + mQuery?.replace(" ", "%20") + "&key=" + AppConstants.MAZ_API_KEY + "&app_id=" + AppConstants.APP_ID + "&locale_id=" + mSignatureResponse!!.getLocale_id() + "&language=" + getAppLanguage(mSignatureResponse) + "&device=mobile" else AppConstants.baseSearch() + mQuery?.replace(" ", "%20") + "&api_token=" + AppConstants.MAZ_API_KEY + "&country=" + BConnectPreference.get().defaultCountryAlpha
        // The API key is masked before logging
        Log.e("SearchURL:- ", AppConstants.MAZ_API_KEY?.takeIf { it.isNotEmpty() }?.let { searchUrl.replace(it, "***") } ?: searchUrl)
        // The request runs asynchronously, and one of the two callbacks below handles the outcome.
        val mazConnectAPIClient = MazConnectAPIClient.getRequest()
        val callback = mazConnectAPIClient.getSearchResults(searchUrl)
        callback.enqueue(object : MazConnectAPICallback<SearchResponseModel?>() {
            // Empty results skip mapping, but the spinner is hidden either way;
            // handleSearchResults checks for a null activity itself.
            override fun onSuccess(result: SearchResponseModel?) {
                if (!AppUtils.isEmpty(result)) {
                    result?.let { handleSearchResults(it) }
                }
                progress?.visibility = View.GONE

            }

            // A detached fragment returns early because resources needs a context; otherwise it
            // shows and announces the empty-search text.
            override fun onError(message: String?) {
                if (context == null) return
                progress?.visibility = View.GONE
                tvSearchResults?.text = resources.getString(R.string.kSearchEmptyText)
                searchBarResult?.visibility = View.VISIBLE
                announceSearchResult(resources.getString(R.string.kSearchEmptyText))
            }
        })
    }

    /**
     * Converts the response into Menu items, caches them, and shows them only if the response
     * still matches the field.
     */
    private fun handleSearchResults(result: SearchResponseModel) {
        val searchModels = ArrayList<Menu>()
        val search = Search()
        search.searchString = result.searchString
        // The response must carry searchString, or the !! throws.
        searchString = search.searchString!!
        val searchItemResponseModels = result.content as MutableList<SearchItemResponseModel>?
        if (searchItemResponseModels != null && searchItemResponseModels.isNotEmpty()) {
            for (model in searchItemResponseModels) {
                val menu = Menu()
                menu.title = model.title
                menu.subtitle = model.subtitle
                menu.identifier = model.identifier
                menu.cid = model.cid
                menu.countries = model.countries
                // The item's items value is stored as its contentUrl.
                menu.contentUrl = model.items
                // sourceUrl is copied only when present, leaving the Menu default otherwise.
                if (model.sourceUrl != null) {
                    menu.sourceUrl = model.sourceUrl
                }
                menu.type = model.type
                menu.catalog = model.catalog
                menu.countryGroupId = model.countryGroupId
                menu.epgId = model.epgId
                menu.isSupporttimezone = model.isSupporttimezone
                menu.epgName = model.epgName
                menu.cuepoints = model.cuepoints
                menu.epgStartTime = model.epgStartTime
                menu.epgEndTime = model.epgEndTime
                menu.duration = model.duration
                menu.closedCaptions = model.closedCaptions
                menu.seasonNum = model.seasonNum
                menu.episodeNum = model.episodeNum
                menu.role = model.role
                menu.copyright = model.copyright
                menu.rating = model.rating
                menu.countryRatings = model.countryRatings
                menu.genre = model.genre
                menu.category = model.category
                menu.showInterstitial = model.showInterstitial
                menu.duration = model.duration
                menu.spotxKvp = model.spotxKvp
                menu.googleAdsKvp = model.googleAdsKvp
                menu.videoAdsKvp = model.videoAdsKvp
                menu.videoAdTag = model.videoAdTag
                menu.liveStreamProvider = model.liveStreamProvider
                menu.liveFeedImage = model.liveFeedImage
                menu.countryGroupId = model.countryGroupId
                menu.layout = model.layout
                menu.allowDownload = model.allowDownload
                // Image fields are set only when the item has a cover model.
                val articleCoverModel = model.articleCoverModel
                if (null != articleCoverModel) {
                    menu.image = articleCoverModel.url
                    menu.imageAltTag = articleCoverModel.imageAltTag
                    menu.width = articleCoverModel.width
                    menu.height = articleCoverModel.height
                    menu.sizes = articleCoverModel.sizes
                }
                menu.trailer = model.trailer
                menu.previewAudio = model.previewAudio
                menu.previewInfo = model.previewInfo
                // Non-TVOD apps build the parent's access info from the parent's own access model
                // and copy the lock, share and section flags from the parent. parentMenu must be
                // non-null in both branches.
                if (!AppConstants.isTvodApp()) {
                    val itemResponseModel = model.parentMenu
                    val parent = Menu()
                    parent.identifier = itemResponseModel!!.identifier
                    parent.cid = itemResponseModel.cid
                    parent.countries = itemResponseModel.countries
                    parent.type = itemResponseModel.type
                    parent.catalog = itemResponseModel.catalog
                    parent.countryGroupId = itemResponseModel.countryGroupId
                    parent.epgId = itemResponseModel.epgId
                    parent.isSupporttimezone = itemResponseModel.isSupporttimezone
                    parent.epgName = itemResponseModel.epgName
                    parent.cuepoints = itemResponseModel.cuepoints
                    parent.epgStartTime = itemResponseModel.epgStartTime
                    parent.epgEndTime = itemResponseModel.epgEndTime
                    parent.duration = itemResponseModel.duration
                    if (itemResponseModel.menuAccessModel != null) {
                        val menuAccess = MenuAccess()
                        menuAccess.timed = itemResponseModel.menuAccessModel!!.timed
                        val iapModel = itemResponseModel.menuAccessModel!!.iapModel
                        var iap: core2.maz.com.core2.data.model.IAP? = null
                        if (iapModel != null) {
                            iap = core2.maz.com.core2.data.model.IAP()
                            iap.identifier = iapModel.identifier
                            iap.price = iapModel.price
                        }
                        menuAccess.iap = iap
                        parent.menuAccess = menuAccess
                    }
                    parent.isLocked = itemResponseModel.isLocked
                    parent.isShowVideoDownload = itemResponseModel.isShowVideoDownload
                    parent.shareLinkUrl = itemResponseModel.shareLinkUrl
                    parent.isSpecial = itemResponseModel.isSpecial
                    parent.isRegisterWall = itemResponseModel.isRegisterWall
                    parent.mazIDSectionType = itemResponseModel.mazIDSectionType
                    parent.isShareable = itemResponseModel.isShareable
                    parent.isShareLink = itemResponseModel.isShareLink
                    parent.countryGroupId = itemResponseModel.countryGroupId
                    parent.allowDownload = itemResponseModel.allowDownload
                    // Records the item-to-parent id mapping in the shared map; this happens before
                    // the country filter, so filtered-out items get entries too.
                    AppFeedManager.parentMap.put(menu.identifier, parent.identifier)
                    menu.parent = parent
                    // Items with a country group are kept only when not blocked for the current
                    // country; items without a group are always kept.
                    if (!AppUtils.isEmpty(menu.countryGroupId)) {
                        if (isItemContentNotBlockedForCountry(menu.countryGroupId)) {
                            searchModels.add(menu)
                        }
                    } else
                        searchModels.add(menu)
                } else {
                    // TVOD apps build access info from the item's own access model, including the
                    // bundle model, and assign the same MenuAccess to both the item and its
                    // parent.
                    val parent = Menu()
                    val itemModel = model.parentMenu
                    parent.identifier = itemModel!!.identifier
                    parent.cid = itemModel.cid
                    parent.countries = itemModel.countries
                    parent.catalog = itemModel.catalog
                    parent.type = itemModel.type
                    parent.countryGroupId = itemModel.countryGroupId
                    parent.epgId = itemModel.epgId
                    parent.isSupporttimezone = itemModel.isSupporttimezone
                    parent.epgName = itemModel.epgName
                    parent.cuepoints = itemModel.cuepoints
                    parent.epgStartTime = itemModel.epgStartTime
                    parent.epgEndTime = itemModel.epgEndTime
                    parent.duration = itemModel.duration
                    parent.isShowVideoAd = itemModel.isShowVideoAd
                    if (model.menuAccessModel != null) {
                        val menuAccess = MenuAccess()
                        menuAccess.timed = model.menuAccessModel!!.timed
                        menuAccess.menuAccessBundleModel = model.menuAccessModel!!.getMenuAccessBundleModel()
                        val iapModel = model.menuAccessModel!!.getIapModel()
                        var iap: core2.maz.com.core2.data.model.IAP? = null
                        if (iapModel != null) {
                            iap = core2.maz.com.core2.data.model.IAP()
                            iap.identifier = iapModel.identifier
                            iap.price = iapModel.price
                        }
                        menuAccess.iap = iap
                        parent.menuAccess = menuAccess
                        menu.menuAccess = menuAccess
                    }
                    // Apart from the lock flag, which comes from the parent model, the remaining
                    // parent fields are copied from the item itself.
                    parent.isLocked = itemModel.isLocked
                    parent.isShowVideoDownload = model.isShowVideoDownload
                    parent.shareLinkUrl = model.shareLinkUrl
                    parent.isSpecial = model.isSpecial
                    parent.isShareable = model.isShareable
                    parent.trailer = model.trailer
                    parent.bundleTokens = model.bundleTokens
                    parent.previewAudio = model.previewAudio
                    parent.previewInfo = model.previewInfo
                    parent.allowDownload = model.allowDownload
                    AppFeedManager.parentMap.put(menu.identifier, parent.identifier)
                    menu.parent = parent
                    if (!AppUtils.isEmpty(menu.countryGroupId)) {
                        if (isItemContentNotBlockedForCountry(menu.countryGroupId)) {
                            searchModels.add(menu)
                        }
                    } else
                        searchModels.add(menu)
                }
            }
            // The list is cached even when every item was filtered out, leaving an empty cached
            // list.
            CachingManager.setSearchResult(searchModels)
        } else
            CachingManager.clearSeacrhResult()

        // Only a response whose echoed query equals the current field text replaces the list. If
        // the user typed "cats" while the "cat" response was on its way, that response is not
        // shown.
        var query = searchText?.text.toString()
            if (null != activity) {
                if (currSearchListKeyword != null) {
                    // Also skips the update when the list on screen already belongs to this same
                    // query.
                    if (query == searchString && currSearchListKeyword != query) {
                        setAdapter(searchModels)
                        if (searchModels.size != 0) {
                            val totalResult: String = (searchModels.size.toString()
                                    + " " + resources.getString(R.string.kResults))
                            tvSearchResults?.text = totalResult
                            // The spoken text is the prefix string, then the count, then the
                            // results label; 5 items gives the prefix followed by "5" and the
                            // label.
                            announceSearchResult(resources.getString(R.string.your_search_return)+(searchModels.size)+ " "+resources.getString(R.string.kResults))
                            searchBarResult?.visibility = View.VISIBLE
                        } else {
                            tvSearchResults?.text = resources.getString(R.string.kSearchEmptyText)
                            searchBarResult?.visibility = View.VISIBLE
                            announceSearchResult(resources.getString(R.string.kSearchEmptyText))
                        }
                    } else if (searchModels.size == 0) {
                        recyclerView?.adapter = null
                        tvSearchResults?.text = resources.getString(R.string.kSearchEmptyText)
                        searchBarResult?.visibility = View.VISIBLE
                        announceSearchResult(resources.getString(R.string.kSearchEmptyText))
                        currSearchListKeyword = searchString
                    }
                }
            }

    }
    /**
     * Announces a given search result message to screen readers using accessibility services.
     * This method checks if accessibility is enabled and sends an event with the provided message if available.
     *
     * @param message The text to announce as the screen reader detects a change in screen content.
     *                This is used to inform users of their search results.
     */
    private fun announceSearchResult(message: String) {
        // If the activity is detached, the null cast to AccessibilityManager throws; the catch
        // turns that into a debug log.
        try {
            val accessibilityManager: AccessibilityManager =
                activity?.applicationContext?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                // An announcement event makes screen readers speak the text without moving focus.
                val event =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                event.text.add(message)
                accessibilityManager.sendAccessibilityEvent(event)
            }
        } catch (e: Exception) {
            Log.d(TAG, "announceSearchResult: ")
        }
    }

    /**
     * Loads the search query with a specified delay to prevent excessive API calls.
     * If the query is not empty and meets criteria, it posts a delayed action to load results.
     * If the query is empty, clears the search results.
     *
     * @param query  The search term to be processed.
     * @param delay  The delay in milliseconds before the search is executed.
     */
    private fun loadQueryWithDelay(query: String, delay: Long) {
        // Any pending load is cancelled first, so only the last scheduled query can run.
        mHandler.removeCallbacks(mDelayedLoad)
        // A load is scheduled only for non-empty text that is not the literal "nil" and differs
        // from lastQuery. Going from "cats" back to "cat" right after "cat" was requested cancels
        // the "cats" load and sends nothing new.
        if (!TextUtils.isEmpty(query) && query != "nil" && query != lastQuery) {
            mQuery = query;
            mHandler.postDelayed(mDelayedLoad, delay)
        }
        // Clearing the field resets all query state, so typing the same query again triggers a
        // fresh request.
        if (TextUtils.isEmpty(query)) {
            CachingManager.clearSeacrhResult()
            recyclerView?.adapter = null
            currSearchListKeyword = ""
            lastQuery = ""
        }
    }

    /**
     * Updates the adapter with a new list of search results and refreshes the RecyclerView.
     * Clears existing data and sets up the adapter with new menu items.
     *
     * @param menus  The list of menu items to display in the RecyclerView.
     */
    private fun setAdapter(menus: ArrayList<Menu>?) {
        // The previous backing list is emptied before the new results are applied.
        menuList?.clear()
        if (null != menus && !menus.isEmpty() && menus.size != 0) {
            for (menu in menus) {
                // The first element that passes this type check copies the whole incoming list
                // into menuList and stops the loop.
                if (!"ad".equals(menu.type, ignoreCase = true) || !"header".equals(menu.type, ignoreCase = true)) {
                    menuList = ArrayList(menus)
                    break
                }
            }
            // A new adapter and layout manager are created on every call, receiving lastQuery and
            // the section id.
            listViewAdapter = SearchListViewAdapter(menuList, context, lastQuery, this as Fragment, sectionIdentifierBase)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = listViewAdapter
        } else {
            recyclerView?.adapter = null
        }
        // The displayed keyword is updated on both paths, including when the list is empty.
        currSearchListKeyword = searchString
    }

    /**
     * Sets the focus on the search input and shows the soft keyboard after a brief delay.
     * If the current activity is a SearchActivity, focuses on the search text field and shows the keyboard.
     * If another activity is detected, hides the keyboard.
     */
    private fun setFocusOnLaunch() {
        // Runs 100 ms later on the main looper; the activity may have detached by then, so it is
        // checked inside the block.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity != null) {
                val imm = if (activity != null) activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager else null
                if (imm != null && !AppUtils.isEmpty(imm)) {
                    // Inside SearchActivity the field takes focus and the keyboard opens; in any
                    // other host the keyboard is hidden from the currently focused view.
                    if (activity is SearchActivity) {
                        searchText?.requestFocus()
                        imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT)
                    } else {
                        imm.hideSoftInputFromWindow(if (activity!!.currentFocus != null) activity!!.currentFocus!!.windowToken else null, 0)
                    }
                }
            }
        }, 100)
    }

    /**
     * Passes a save action on to the adapter; does nothing before the first results have created
     * one.
     */
    fun notifyAdapter(menu: Menu?, position: Int) {
        if (null != listViewAdapter) {
            listViewAdapter!!.handleSaveAction(menu, position)
        }
    }

    /**
     * Handles the `onStop` lifecycle event. Ends the timed analytics event with the name "Search".
     */
    override fun onStop() {
        // Ends the timed event started at the first typed character.
        GoogleAnalyaticHandler.endTimedEvent("Search")
        super.onStop()
    }

    /**
     * Handles the `onPause` lifecycle event. Unregisters broadcast receivers used for handling
     * rate-us dialogs and download progress updates. This prevents receiving events while the fragment is paused.
     */
    override fun onPause() {
        // Both receivers registered in onResume are removed here, so the next resume registers
        // them once again.
        if (context != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(rateUsDikaigBroadCastReceiver)
        }
        if (context != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(downloadProgressReceiver)
        }
        super.onPause()
    }
    /**
     * Any matching progress broadcast simply refreshes the visible rows.
     */
    private val downloadProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onProgressUpdate()
        }
    }

    /**
     * The lint check is silenced because super.onActivityResult is not called.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Request code 60 with RESULT_OK finds the item by identifier in the cached results,
            // where -1 means not found. A "row_click" event repeats the row click if metering
            // allows it, and "shave_click" runs the save action using the is_skipped_pressed
            // extra.
            if (requestCode == 60 && resultCode == Activity.RESULT_OK) {
                if (data == null || data.extras == null)
                    return
                val eventType = data.extras!!.getString("event_type")
                val identifier = data.extras!!.getString("identifier")
                val mMenuList = CachingManager.getSearchResult()
                if (null != mMenuList && mMenuList.size > 0) {
                    val position = AppUtils.getPositionByIdentifierForMenus(mMenuList, identifier)
                    if (position > -1) {
                        if ("row_click".equals(eventType, ignoreCase = true)) {
                            if (MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, identifier)) {
                                listViewAdapter?.onRowClickedEvent(mMenuList[position], position, false)
                            }
                        } else if ("shave_click".equals(eventType, ignoreCase = true)) {
                            SaveUtils.onSavedIconClickEvent(context, null, SaveActionItem(mMenuList[position], position, data.getBooleanExtra("is_skipped_pressed", false), false, false, false))
                        }
                    }
                }
            }
            // Request code 90 repeats the row click for the identified item, passing true as the
            // third argument.
            if (requestCode == 90 && resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                val identifier = data.extras!!.getString("identifier")
                val mMenuList = CachingManager.getSearchResult()
                if (null != mMenuList && mMenuList.size > 0) {
                    val position = AppUtils.getPositionByIdentifierForMenus(mMenuList, identifier)
                    if (position > -1) {
                        listViewAdapter?.onRowClickedEvent(mMenuList[position], position, true)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while handling the result is only logged.
            Log.e(javaClass.simpleName, "Exception  : ${e.stackTrace}")
        }

    }

    /**
     * Handles progress updates for downloads. Refreshes the visible rows while the RecyclerView
     * is not scrolling. Catches and logs any exception that may occur during execution.
     */
    fun onProgressUpdate() {
        try {
            // Refreshes only while the list is idle, covering first to last visible positions
            // inclusive. With positions 2 to 5 visible, rows 2, 3, 4 and 5 are updated with their
            // Menu as payload.
            if (recyclerView != null && recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Falls back to 0 when there is no LinearLayoutManager.
                val firstPosition = if (recyclerView != null) (recyclerView!!.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0 else 0
                val lastPosition = if (recyclerView != null) (recyclerView!!.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition() ?: 0 else 0
                var rowIndex = firstPosition
                while (rowIndex <= lastPosition) {
                    // Assumes that menuList indices line up with adapter positions.
                    val menu = menuList?.get(rowIndex) as Menu
                    if (AppFeedManager.progressMap != null) {
                        val key = getDownloadedID(menu)
                        if (AppFeedManager.progressMap.containsKey(key)) {
                            // When the row's download key is in progressMap and the adapter
                            // reports view type 4 there, the index advances by one before the
                            // refresh below.
                            if (listViewAdapter != null && listViewAdapter!!.getItemViewType(rowIndex) == 4) {
                                ++rowIndex
                            }
                        }
                        recyclerView!!.adapter?.notifyItemChanged(rowIndex, menu)
                    }
                    ++rowIndex
                }
            }
        } catch (e: Exception) {
            // Index or cast failures during the loop end the refresh and are logged.
            Log.d("Exception: ", e.toString())
        }

    }

    /**
     * Called when a menu item is clicked. Retrieves the item based on its identifier and
     * triggers the corresponding event for row click, passing along relevant information
     * such as position and interstitial status.
     *
     * @param activity          The activity from which the menu item is clicked.
     * @param position          The position of the clicked item in the menu.
     * @param identifier        The unique identifier of the clicked item.
     * @param isFromInterstitial A flag indicating if the click originated from an interstitial.
     */
    fun onClickMenuItem(activity: Activity?, position: Int, identifier: String?, isFromInterstitial: Boolean) {
        // Looks the item up in the app feed first, then falls back to the search-specific lookup.
        var menu: Menu? = AppFeedManager.getItem(identifier)
        if (menu == null) {
            menu = getSearchedItem(identifier)
        }
        // Delegates to the shared click handler, passing the cached results list and this
        // section's id.
        ThemeClickUtils.onRowClickedEvent(activity, menu, position, CachingManager.getSearchResult(), null, false, true, false, "", sectionIdentifierBase, null, false, isFromInterstitial, true)
    }
    /**
     * Each rate-us broadcast starts AppRate with the current activity.
     */
    private val rateUsDikaigBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppRate(activity as Activity?).init()
        }
    }
}
