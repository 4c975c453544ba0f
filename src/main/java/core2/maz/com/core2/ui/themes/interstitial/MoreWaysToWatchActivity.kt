/*
 * Shows a screen with one message about other ways to purchase or watch, picking its text by store
 * build (Amazon or otherwise Google), by TVOD login state and by whether the feed supplies that
 * text, with string resources as fallback. onCreate sets the layout, styles the toolbar, computes
 * and shows the message, and wires the back arrow. getMoreWaysToWatchTextData fills one of two
 * text fields and then calls setMoreWaysToWatchTextData to show it. Returning with RESULT_OK from
 * settings reruns this, and leaving the screen returns RESULT_OK with a "BackFrom" extra.
 */
package core2.maz.com.core2.ui.themes.interstitial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.maz.customLayouts.image.MazImageView
import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.TVOD
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.ui.activities.BaseActivity
import core2.maz.com.core2.ui.activities.SearchActivity
import core2.maz.com.core2.ui.activities.SettingActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.ColorUtils
import core2.maz.com.core2.utills.getBackgroundColor
import core2.maz.com.core2.utills.getPrimaryFontColor
import core2.maz.com.core2.utills.hideShowSearchMenuIcon
import core2.maz.com.core2.utills.hideShowSettingsIcon
import core2.maz.com.core2.utills.showToolbarShadow

class MoreWaysToWatchActivity : BaseActivity() {
    /**
     * Message for logged-out users; it is written only when the feed has TVOD platform data,
     * otherwise it stays null.
     */
    private var beforeLoginText: String? = null
    private var afterLoginText: String? = null
    /**
     * Views are looked up lazily on first access, so none of them may be touched before
     * setContentView in onCreate.
     */
    private val moreWaysToPurchaseText: AppCompatTextView by lazy {
        findViewById(R.id.moreWaysToPurchaseText)
    }
    private val toolBarBackArrow: ImageButton by lazy {
        findViewById(R.id.backArrow)
    }
    private val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }
    private val constraintLayout: ConstraintLayout by lazy {
        findViewById(R.id.constraintLayout)
    }
    private val tabBarShadowView : View by lazy {
        findViewById(R.id.tabBarShadowView)
    }
    /**
     * Cached app feed, read once per activity instance on first use.
     */
    private val feedData: Feed by lazy {
        CachingManager.getAppFeed()
    }

    private val tvodData : TVOD? by lazy {
        feedData.tvod
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_ways_to_watch)
        // Runs after setContentView so the lazy views resolve against the inflated layout.
        setUpToolBarAndStatusBar()
        getMoreWaysToWatchTextData()
        toolBarBackArrow.setOnClickListener {
            onBackPressed()
        }
        showToolbarShadow(tabBarShadowView)
    }

    private fun setUpToolBarAndStatusBar() {
        AppUtils.setStatusBarColor(this)
        ColorUtils.setLightThemeColors(null,toolBarBackArrow,null,null)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        toolbar.elevation = 0F
        toolbar.setBackgroundColor(CachingManager.getPrimaryColor(feedData,this))
        constraintLayout.setBackgroundColor(CachingManager.getColor(getBackgroundColor()))
    }

    private fun getMoreWaysToWatchTextData(){

        // Without TVOD or platform data, neither text field changes and the view shows whatever
        // the field already holds.
        if(tvodData!=null && tvodData?.platforms != null){

            // Amazon builds read the amazon platform block; every other build reads the google
            // block.
            if(AppConstants.isAmazon){

                // Only the field matching the current login state is filled; the other keeps its
                // earlier value.
                if(AppUtils.isTvodUserLoggedIn()){

                    afterLoginText =
                        if(!tvodData?.platforms?.amazon?.loggedInUserExternalPurchaseText.isNullOrEmpty()){
                            tvodData?.platforms?.amazon?.loggedInUserExternalPurchaseText
                        }else{
                            getString(R.string.more_ways_to_watch_hint_after_logged_in_text)
                        }

                }else if(!AppUtils.isTvodUserLoggedIn()){
                    beforeLoginText =
                        if(!tvodData?.platforms?.amazon?.loggedOutUserExternalPurchaseText.isNullOrEmpty()){
                            tvodData?.platforms?.amazon?.loggedOutUserExternalPurchaseText
                        }else{
                            getString(R.string.more_ways_to_watch_hint_before_logged_in_text)
                        }
                }

            }else{

                if(AppUtils.isTvodUserLoggedIn()){

                    afterLoginText =
                        if(!tvodData?.platforms?.google?.loggedInUserExternalPurchaseText.isNullOrEmpty()){
                            tvodData?.platforms?.google?.loggedInUserExternalPurchaseText
                        }else{
                            getString(R.string.more_ways_to_watch_hint_after_logged_in_text)
                        }

                }else if(!AppUtils.isTvodUserLoggedIn()){
                    beforeLoginText =
                        if(!tvodData?.platforms?.google?.loggedOutUserExternalPurchaseText.isNullOrEmpty()){
                            tvodData?.platforms?.google?.loggedOutUserExternalPurchaseText
                        }else{
                            getString(R.string.more_ways_to_watch_hint_before_logged_in_text)
                        }
                }
            }
        }
        // Called on every path, including when no TVOD data was found.
        setMoreWaysToWatchTextData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Hides the media route, refresh and text items on this screen.
        menu?.findItem(R.id.media_route_menu_item)?.setVisible(false)
        menu?.findItem(R.id.action_refresh)?.setVisible(false)
        menu?.findItem(R.id.text)?.setVisible(false)
        val searchItem = menu?.findItem(R.id.action_search)
        val settings = menu?.findItem(R.id.action_settings)
        hideShowSearchMenuIcon(searchItem)
        // Failures while setting accessibility descriptions are printed and do not stop menu
        // setup.
        try {
            settings?.actionView?.findViewById<View>(R.id._inner_setting_icon)?.contentDescription = getString(R.string.accessibility_setting)
            searchItem?.actionView?.findViewById<View>(R.id._inner_search_icon)?.contentDescription = getString(R.string.kSearchText)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val searchIv = (searchItem?.actionView as LinearLayout).findViewById<MazImageView>(R.id._inner_search_icon)
        val settingIcon = (settings?.actionView as LinearLayout).findViewById<MazImageView>(R.id._inner_setting_icon)
        // Taps on the inner icon views are forwarded to onOptionsItemSelected so they follow the
        // same routing as menu selections.
        searchIv.setOnClickListener { onOptionsItemSelected(searchItem!!) }
        settingIcon.setOnClickListener { onOptionsItemSelected(settings!!) }
        if (feedData != null) {
            // Feed icon URLs replace the default icons only when non-empty.
            if (!TextUtils.isEmpty(feedData.searchIconUrl)) {
                searchIv.loadImage(prepareTabUrl(feedData.searchIconUrl))
            }
            if (!TextUtils.isEmpty(feedData.settingIconUrl)) {
                settingIcon.loadImage(prepareTabUrl(feedData.settingIconUrl))
            }
        }
        ColorUtils.setLightThemeColors(null,searchIv,null,null)
        ColorUtils.setLightThemeColors(null,settingIcon,null,null)
        hideShowSettingsIcon(settings)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> startActivity(Intent(this, SearchActivity::class.java))
            // Settings is launched through resultLauncher so its result can refresh the message,
            // while search is a plain start.
            R.id.action_settings -> resultLauncher.launch(Intent(this, SettingActivity::class.java))
        }
        // The superclass result is returned for every item, handled here or not.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val intent = Intent()
        // The extra carries this class's simple name so the caller can tell which screen it came
        // back from.
        intent.putExtra("BackFrom", MoreWaysToWatchActivity::class.java.simpleName)
        // Sets RESULT_OK before finish so the result reaches the caller.
        setResult(RESULT_OK,intent)
        finish()
    }

    private fun setMoreWaysToWatchTextData(){
        // Reads login state again, so it picks the field that getMoreWaysToWatchTextData filled in
        // the same pass.
        if(AppUtils.isTvodUserLoggedIn()){
            moreWaysToPurchaseText.text = afterLoginText
        }else{
            moreWaysToPurchaseText.text = beforeLoginText
        }
        // Text colour comes from the cached primary font colour and is reapplied each time.
        moreWaysToPurchaseText.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
    }

    // Refreshes the text when returning from settings, since the login state may have changed there
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            getMoreWaysToWatchTextData()
        }
    }
}
