/*
 * A function object that returns the cached app feed from CachingManager, or null, on each call.
 */
package core2.maz.com.core2.ui.themes.interstitial

import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed

/** Supplies the cached app feed. */
internal object MorePurchaseOptionsActivityFeedDataClosure2 : () -> Feed? {
    override fun invoke(): Feed? = CachingManager.getAppFeed()
}
