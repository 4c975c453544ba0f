/*
 * Builds the header shown over a locked grid item, telling the user why the item is locked and
 * offering a purchase or subscribe action. A host adapter calls setCtaData with a menu and its
 * click interface. That method picks the in-app-purchase flow, the subscription flow or a plain
 * locked state, in that order of priority. Both flows share handleViewCount, which fills the
 * message from the cached feed's metering counts; otherwise they fall back to a timed counter or
 * the locked text. The chosen flow records ctaBehavior, which the click listener reads when the
 * action is tapped.
 */
package core2.maz.com.core2.ui.themes.videogrid

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import core2.maz.com.core2.R
import core2.maz.com.core2.data.cache.ApplicationCache
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.data.model.ViewModel
import core2.maz.com.core2.managers.MeteringManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.themes.recycler.adapters.HeroSliderGridFragmentAdapter
import core2.maz.com.core2.ui.themes.recycler.adapters.VideoGridFragmentAdapter
import core2.maz.com.core2.utills.ColorUtils
import core2.maz.com.core2.utills.CtaUtils
import core2.maz.com.core2.ui.themes.videogrid.CtaUtils.showCounterForLockedFeedGrid

class CtaHeader: ConstraintLayout {

    lateinit var ivLock: ImageView
    lateinit var tvCta: TextView
    lateinit var tvCtaAction: TextView
    /**
     * Read from ApplicationCache once, when the view is built; handleViewCount uses this snapshot.
     */
    lateinit var feed: Feed

    // Placeholder in the CTA texts that is replaced with a count or a date
    val SEPARATOR = "^"
    /**
     * Grey used for the text of the locked state.
     */
    val COLOR_LOCKED = "#717171"

    /**
     * Set by iapFlow or subscriptionFlow; when neither sets it, it keeps its last value, starting
     * as NONE.
     */
    var ctaBehavior = CtaBehavior.NONE

    /**
     * Each constructor inflates the same layout into this view and binds the same fields, so a
     * change to one must be made in all three.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.cta_header, this, true)
        ivLock = findViewById(R.id.ivLock)
        tvCta = findViewById(R.id.tvCta)
        tvCtaAction = findViewById(R.id.tvIapAction)
        feed = ApplicationCache.getInstance().feed
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.cta_header, this, true)
        ivLock = findViewById(R.id.ivLock)
        tvCta = findViewById(R.id.tvCta)
        tvCtaAction = findViewById(R.id.tvIapAction)
        feed = ApplicationCache.getInstance().feed
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.cta_header, this, true)
        ivLock = findViewById(R.id.ivLock)
        tvCta = findViewById(R.id.tvCta)
        tvCtaAction = findViewById(R.id.tvIapAction)
        feed = ApplicationCache.getInstance().feed
    }

    /**
     * Entry point for the video grid adapter; the overload below does the same for the hero slider
     * adapter's interface.
     */
    fun setCtaData(
        menu: Menu,
        ctaClickedInterface: VideoGridFragmentAdapter.CtaClickedInterface,
    ) {
        // The action background must be a GradientDrawable, or the cast throws; mutate gives this
        // view its own copy, so tinting it with the primary colour leaves other views sharing the
        // drawable unchanged.
        tvCtaAction.visibility = View.VISIBLE
        ((tvCtaAction.getBackground() as GradientDrawable).mutate() as GradientDrawable).setColor(
            Color.parseColor(
                ColorUtils.getPrimaryColor()
            )
        )

        // Only the first matching branch runs, so a menu with an IAP entry never reaches the
        // subscription check; if nothing matches, the action stays visible with the previous
        // ctaBehavior.
        when {
            menu.menuAccess.iap != null -> {
                iapFlow(menu)
            }
            CachingManager.getAppFeed().subscriptions != null && !CachingManager.getAppFeed().subscriptions.isEmpty() -> {
                subscriptionFlow(menu)
            }
            CtaUtils.isOnlyRegistrationWall(menu) -> {
                setLockedState()
                tvCtaAction.visibility = View.GONE
            }
        }

        // The lambda reads ctaBehavior when tapped, so it sees the value the flow above chose.
        tvCtaAction.setOnClickListener {
            ctaClickedInterface.onCtaClicked(menu, ctaBehavior)
        }
        // Runs after the branch, so this colour replaces the grey that setLockedState applies.
        tvCta.setTextColor(
                context.resources.getColor(R.color.color_video_theme_lock_text)
        )


    }

    /**
     * Same steps as the overload above, for the hero slider adapter's interface.
     */
    fun setCtaData(
        menu: Menu,
        ctaClickedInterface: HeroSliderGridFragmentAdapter.CtaClickedInterface,
    ) {
        tvCtaAction.visibility = View.VISIBLE
        ((tvCtaAction.getBackground() as GradientDrawable).mutate() as GradientDrawable).setColor(
            Color.parseColor(
                ColorUtils.getPrimaryColor()
            )
        )

        when {
            menu.menuAccess.iap != null -> {
                iapFlow(menu)
            }
            CachingManager.getAppFeed().subscriptions != null && !CachingManager.getAppFeed().subscriptions.isEmpty() -> {
                subscriptionFlow(menu)
            }
            CtaUtils.isOnlyRegistrationWall(menu) -> {
                setLockedState()
                tvCtaAction.visibility = View.GONE
            }
        }

        tvCtaAction.setOnClickListener {
            ctaClickedInterface.onCtaClicked(menu, ctaBehavior)
        }


        tvCta.setTextColor(
            context.resources.getColor(R.color.color_video_theme_lock_text)
        )

    }


    /**
     * Offers subscription option one only when the activity reports no active print subscription
     * and sub1Type is not empty; the context must be a MainActivity, or the casts throw.
     */
    private fun subscriptionFlow(menu: Menu) {
        val sub1Type = (context as MainActivity).sub1Type
        if (!(context as MainActivity).isActivePrintSubscription() && !TextUtils.isEmpty(sub1Type)) {
            tvCta.text = context.getString(R.string.subscribe)
            ctaBehavior = CtaBehavior.SUB_ONE
            CtaUtils.displayLocalPrice(menu, tvCtaAction)
        }
        // Message priority: metering text first, then a timed counter when timed is non-zero, else
        // the locked text.
        if (MeteringManager.isMeteringExist()) {
            handleViewCount(feed)
        } else if (menu.menuAccess.timed != 0) {
            showCounterForLockedFeedGrid(menu, tvCta, true, context)
        } else setLockedState()
        // The action is hidden at the end of this flow, whatever the branches above did.
        tvCtaAction.visibility = View.GONE
    }
    /**
     * Does nothing when the feed has no CTA model or no metering; otherwise picks one of three
     * texts by the viewed count and replaces SEPARATOR with a number or a date.
     */
    private fun handleViewCount(feed: Feed) {
        if (feed.ctaModel != null && feed.ctaModel.metering != null) {
            val metering: ViewModel = feed.ctaModel.metering
            var text: String
            // With freeViews 5 and nothing viewed yet, the full text shows 5.
            if (MeteringManager.getViewedCount() == 0 && metering.freeViews > 0) {
                text = if (feed.ctaModel == null || TextUtils.isEmpty(feed.ctaModel.fullText)) {
                    resources.getString(R.string.default_full_text_key)
                } else {
                    feed.ctaModel.fullText
                }
                val result = metering.freeViews.toString()
                tvCta.text = text.replace(SEPARATOR, result, true)
            } else if (MeteringManager.getViewedCount() in 1 until metering.freeViews) {
                var result = metering.freeViews.minus(MeteringManager.getViewedCount())
                text = if (feed.ctaModel == null || TextUtils.isEmpty(feed.ctaModel.remainingText)) {
                    resources.getString(R.string.default_remaining_text_key)
                } else {
                    feed.ctaModel.remainingText
                }
                if (result > 0) {
                    tvCta.text = text.replace(SEPARATOR, result.toString(), true)
                }
            } else {
                // Reached when the count is at least freeViews, or when freeViews is 0 and nothing
                // was viewed.
                text = if (feed.ctaModel == null || TextUtils.isEmpty(feed.ctaModel.completedText)) {
                    resources.getString(R.string.default_complete_text_key)
                } else {
                    feed.ctaModel.completedText
                }
                // An empty text is shown as it is; when resetAfter is 0, the message is cleared
                // instead of showing a reset date.
                if (TextUtils.isEmpty(text)) {
                    tvCta.text = text
                } else if (metering.resetAfter == 0) {
                    tvCta.text = ""
                } else {
                    tvCta.text = text.replace(
                        SEPARATOR, CtaUtils.getResetAfterDate(),
                        true
                    )
                }
            }
        }
    }

    /**
     * Tags the action with the menu so a listener can read it back, and labels the header with the
     * unlock string followed by the menu label.
     */
    private fun iapFlow(menu: Menu) {
        tvCtaAction.tag = menu
        tvCta.text = context.getString(R.string.text_unlock) + menu.label
        // The price is first written with a dollar sign, then displayLocalPrice is given the same
        // view.
        tvCtaAction.text = "$ " + menu.menuAccess.iap.price
        ctaBehavior = CtaBehavior.IAP
        CtaUtils.displayLocalPrice(menu, tvCtaAction)
        // Same message order as subscriptionFlow, but here the action stays visible.
        if (MeteringManager.isMeteringExist()) {
            handleViewCount(feed)
        } else if (menu.menuAccess.timed != 0) {
            showCounterForLockedFeedGrid(menu, tvCta, true, context)
        } else setLockedState()
    }

    /**
     * Also serves the registration-only wall, where setCtaData hides the action afterwards.
     */
    private fun setLockedState() {
        tvCta.text = context.getString(R.string.locked)
        tvCta.setTextColor(Color.parseColor(COLOR_LOCKED))
    }

}
