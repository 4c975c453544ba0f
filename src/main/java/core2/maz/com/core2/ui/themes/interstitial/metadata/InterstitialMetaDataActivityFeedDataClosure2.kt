/*
 * Supplies a parameterless function that returns the app feed currently held by CachingManager.
 */
package core2.maz.com.core2.ui.themes.interstitial.metadata

import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import kotlin.jvm.internal.Lambda

internal object InterstitialMetaDataActivityFeedDataClosure2 : Lambda<Feed>(0), Function0<Feed> {
    override fun invoke(): Feed = CachingManager.getAppFeed()
}
