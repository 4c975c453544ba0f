/*
 * Shows the metadata of one menu item, found through the "identifier" intent extra, as a column of
 * labelled rows; each row is hidden when its value is empty. onCreate inflates the binding, styles
 * the toolbar from the feed colours, resolves the menu, then calls stubbingInterstitialMetaData.
 * That method loads the fonts and runs one stub per row, and every stub reads the shared menu,
 * binding and primaryFontColor. Comma-style list values (cast, director, genre, countries) are
 * passed to manipulateDataVerticallyAlignOneByOne, which hands them to a coroutine on
 * Dispatchers.IO.
 */
package core2.maz.com.core2.ui.themes.interstitial.metadata

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.InterstitialMetadataActivityBinding
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.ColorUtils
import core2.maz.com.core2.utills.getBackgroundColor
import core2.maz.com.core2.utills.getContentCountryRating
import core2.maz.com.core2.utills.setBadgeOnInterstitial
import core2.maz.com.core2.utills.setLayoutDirection
import core2.maz.com.core2.utills.showToolbarShadow
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialMetaDataActivity : AppCompatActivity() {
    /**
     * Set only when the intent carries a non-empty identifier; otherwise it stays null.
     */
    private var menuIdentifier: String? = null
    /**
     * Computed on first access, which happens when setUpToolBarAndStatusBar colours the toolbar.
     */
    private val feedData: Feed by lazy(InterstitialMetaDataActivityFeedDataClosure2)
    /**
     * Computed on first read, which is the first stub that colours its text; after that every stub
     * reuses the same value.
     */
    val primaryFontColor: Int by lazy(InterstitialMetaDataActivityPrimaryFontColorClosure2)
    /**
     * Null until onCreate inflates it. Every view access goes through safe calls, so code that
     * runs before inflation changes nothing.
     */
    private var binding: InterstitialMetadataActivityBinding? = null
    /**
     * Stays null when no identifier was passed; stubbingInterstitialMetaData then returns early
     * and every row keeps its layout defaults.
     */
    private var menu: Menu? = null
    /**
     * These stay null when font loading throws. Only the title and subtitle use them, and a null
     * value leaves the layout typeface in place.
     */
    private var primaryFontTypeface: Typeface? = null
    private var secondaryFontTypeface: Typeface? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setUpToolBarAndStatusBar, which reads the toolbar and scroll view
        // through this binding.
        binding = InterstitialMetadataActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setUpToolBarAndStatusBar()
        showToolbarShadow(binding?.tabBarShadowView)
        if (intent != null && !AppUtils.isEmpty(intent.getStringExtra("identifier"))) {
            menuIdentifier = intent.getStringExtra("identifier")
            menu = AppFeedManager.getItem(menuIdentifier)
        }
        // Tapping the done text works like the back button and closes the screen.
        binding?.doneText?.setOnClickListener { onBackPressed() }
        // Runs after the menu lookup, because every stub reads menu.
        stubbingInterstitialMetaData()
        setLayoutDirection(binding?.nestedScrollView)
    }

    private fun setUpToolBarAndStatusBar() {
        AppUtils.setStatusBarColor(this)
        ColorUtils.setLightThemeColors(binding?.doneText, null, null, null)
        // The toolbar becomes the action bar, and both the up arrow and the title are then
        // switched off.
        setSupportActionBar(binding?.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        // Reading feedData here triggers its lazy initialisation.
        binding?.toolbar?.setBackgroundColor(
            CachingManager.getPrimaryColor(
                feedData,
                this
            )
        )
        binding?.nestedScrollView?.setBackgroundColor(CachingManager.getColor(getBackgroundColor()))
    }

    private fun stubbingInterstitialMetaData() {
        if (AppUtils.isEmpty(menu)) return
        // A font failure is only printed; the stubs below still run, using the layout fonts.
        try {
            primaryFontTypeface =
                FontManger.getTypeface(FontManger.getPrimaryFontName(this@InterstitialMetaDataActivity))
            secondaryFontTypeface =
                FontManger.getTypeface(FontManger.getSecondaryFontName(this@InterstitialMetaDataActivity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each stub sets up or hides its own views on its own, so a missing value in one row never
        // affects another.
        stubTitle()
        stubSubTitle()
        stubSeriesInfo()
        stubCast()
        stubDirector()
        stubMaturityRating()
        stubYear()
        stubDuration()
        stubGenre()
        stubCountry()
        stubContentBadges()
        stubSummary()
    }

    private fun stubTitle() {
        if (primaryFontTypeface != null) {
            binding?.tvTitle?.typeface = primaryFontTypeface
        }
        // The typeface above is applied even when the title ends up hidden.
        if (!AppUtils.isEmpty(menu?.title)) {
            binding?.tvTitle?.text = menu?.title
            binding?.tvTitle?.setTextColor(primaryFontColor)
        } else {
            binding?.tvTitle?.visibility = View.GONE
        }
    }

    private fun stubSubTitle() {
        if (secondaryFontTypeface != null) {
            binding?.tvSubTitleText?.typeface = secondaryFontTypeface
        }
        if (!AppUtils.isEmpty(menu?.subtitle)) {
            binding?.tvSubTitleText?.text = menu?.subtitle
            binding?.tvSubTitleText?.setTextColor(primaryFontColor)
        } else {
            binding?.tvSubTitleText?.visibility = View.GONE
        }
    }

    private fun stubSeriesInfo() {
        // A null season is coerced to 0, so null, zero and negative values all hide both views.
        // For example, seasonNum 3 shows the text "3".
        if (!AppUtils.isEmpty(menu?.seasonNum) && (menu?.seasonNum ?: 0) > 0) {
            binding?.tvSeasonPlaceholder?.visibility = View.VISIBLE
            binding?.tvSeason?.visibility = View.VISIBLE
            binding?.tvSeasonPlaceholder?.setTextColor(primaryFontColor)
            binding?.tvSeason?.setTextColor(primaryFontColor)
            binding?.tvSeason?.text = menu?.seasonNum.toString()
        } else {
            binding?.tvSeasonPlaceholder?.visibility = View.GONE
            binding?.tvSeason?.visibility = View.GONE
        }
        // Checked separately from the season, so an episode number can show without a season row.
        if (!AppUtils.isEmpty(menu?.episodeNum) && (menu?.episodeNum ?: 0) > 0) {
            binding?.tvEpisodePlaceholder?.visibility = View.VISIBLE
            binding?.tvEpisode?.visibility = View.VISIBLE
            binding?.tvEpisodePlaceholder?.setTextColor(primaryFontColor)
            binding?.tvEpisode?.setTextColor(primaryFontColor)
            binding?.tvEpisode?.text = menu?.episodeNum.toString()
        } else {
            binding?.tvEpisodePlaceholder?.visibility = View.GONE
            binding?.tvEpisode?.visibility = View.GONE
        }
    }

    private fun stubCast() {
        if (!AppUtils.isEmpty(menu?.role?.actor)) {
            // Only an exact colon-plus-tab ending is stripped. For example, "Starring:\t" becomes
            // "Starring", but a label ending in ":" alone stays unchanged.
            val actorStr = getString(R.string.kISStarring).removeSuffix(":\t")
            binding?.tvCastPlaceholder?.text = actorStr
            binding?.tvCastPlaceholder?.setTextColor(primaryFontColor)
            manipulateDataVerticallyAlignOneByOne(menu?.role?.actor, binding?.tvCastActors)
        } else {
            binding?.tvCastPlaceholder?.visibility = View.GONE
            binding?.tvCastActors?.visibility = View.GONE
        }
    }

    private fun stubDirector() {
        if (!AppUtils.isEmpty(menu?.role?.director)) {
            // The plural label is chosen by splitting on commas. "A, B" gives 2 parts and the
            // plural label, "A" gives 1 part and the singular. A trailing comma, as in "A,", also
            // gives 2 parts and so the plural.
            val res = if ((menu?.role?.director?.split(",")?.size ?: 0) > 1) {
                R.string.kISDirectors
            } else {
                R.string.kISDirector
            }
            var str = getString(res)
            // Removes one trailing colon, so the placeholder shows the bare label.
            str = str.removeSuffix(":")
            binding?.tvDirectorPlaceholder?.text = str
            binding?.tvDirectorPlaceholder?.setTextColor(primaryFontColor)
            manipulateDataVerticallyAlignOneByOne(menu?.role?.director, binding?.tvDirectorName)
        } else {
            binding?.tvDirectorPlaceholder?.visibility = View.GONE
            binding?.tvDirectorName?.visibility = View.GONE
        }
    }

    private fun stubMaturityRating() {
        // Unlike the other rows, the placeholder keeps its layout text; only its colour is set
        // here.
        val maturityRating = getContentCountryRating(menu)
        val status = AppUtils.isEmpty(maturityRating)
        if (!status) {
            binding?.tvMaturityRating?.text = maturityRating
            binding?.tvMaturityRatingPlaceholder?.setTextColor(primaryFontColor)
            binding?.tvMaturityRating?.setTextColor(primaryFontColor)
        } else {
            binding?.tvMaturityRatingPlaceholder?.visibility = View.GONE
            binding?.tvMaturityRating?.visibility = View.GONE
        }
    }

    private fun stubYear() {
        if (!AppUtils.isEmpty(menu?.copyright)) {
            binding?.tvYear?.text = menu?.copyright
            binding?.tvYearPlaceholder?.setTextColor(primaryFontColor)
            binding?.tvYear?.setTextColor(primaryFontColor)
        } else {
            binding?.tvYearPlaceholder?.visibility = View.GONE
            binding?.tvYear?.visibility = View.GONE
        }
    }

    private fun stubDuration() {
        if (!AppUtils.isEmpty(menu?.duration)) {
            var str = getString(R.string.kISDuration)
            str = str.removeSuffix(":")
            binding?.tvDurationPlaceholder?.text = str
            binding?.tvDurationPlaceholder?.setTextColor(primaryFontColor)
            // The raw duration is formatted by AppUtils before display, not shown as stored.
            binding?.tvDuration?.text = AppUtils.formatDurationForInterstitial(menu?.duration, this@InterstitialMetaDataActivity)
            binding?.tvDuration?.setTextColor(primaryFontColor)
        } else {
            binding?.tvDurationPlaceholder?.visibility = View.GONE
            binding?.tvDuration?.visibility = View.GONE
        }
    }

    private fun stubGenre() {
        if (!AppUtils.isEmpty(menu?.genre)) {
            var str = getString(R.string.kISGenre)
            str = str.removeSuffix(":")
            binding?.tvGenrePlaceholder?.text = str
            binding?.tvGenrePlaceholder?.setTextColor(primaryFontColor)
            manipulateDataVerticallyAlignOneByOne(menu?.genre, binding?.tvGenre)
        } else {
            binding?.tvGenrePlaceholder?.visibility = View.GONE
            binding?.tvGenre?.visibility = View.GONE
        }
    }

    private fun stubCountry() {
        // getCountries is called twice, once for the check and once for the value passed on.
        if (!AppUtils.isEmpty(menu?.getCountries())) {
            binding?.tvCountryPlaceholder?.setTextColor(primaryFontColor)
            manipulateDataVerticallyAlignOneByOne(menu?.getCountries(), binding?.tvCountry)
        } else {
            binding?.tvCountryPlaceholder?.visibility = View.GONE
            binding?.tvCountry?.visibility = View.GONE
        }
    }

    private fun stubContentBadges() {
        // This runs whether or not badgeIds is set; the helper decides what a missing list means.
        setBadgeOnInterstitial(menu?.badgeIds, binding?.tvodLLDetailAndBottomViews, this)
    }

    private fun stubSummary() {
        // When the summary is empty, the placeholder label is hidden along with the body.
        if (!AppUtils.isEmpty(menu?.summary)) {
            binding?.tvDetailSummary?.text = menu?.summary
            binding?.tvDetailSummary?.setTextColor(primaryFontColor)
        } else {
            binding?.tvSummaryPlaceholder?.visibility = View.GONE
            binding?.tvDetailSummary?.visibility = View.GONE
        }
    }

    private fun manipulateDataVerticallyAlignOneByOne(data: String?, view: TextView?) {
        // Empty input starts no coroutine and leaves the view untouched.
        if (AppUtils.isEmpty(data)) return
        // Starts as an empty string and is shared with the launched block, so that block and this
        // method hold the same reference.
        val tmpName = AtomicReference<String?>()
        tmpName.set("")
        // The block runs on Dispatchers.IO within lifecycleScope, so it is cancelled when the
        // activity is destroyed. This method returns before the block does its work.
        lifecycleScope.launch(
            Dispatchers.IO,
            block = InterstitialMetaDataActivityManipulateDataVerticallyAlignOneByOneClosure(
                data,
                tmpName,
                view,
                this@InterstitialMetaDataActivity
            )
        )
    }
}
