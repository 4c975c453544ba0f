/*
 * Singleton no-argument function returning CachingManager's app feed on each call, typed as a
 * non-null Feed.
 */
package core2.maz.com.core2.features.gdpr

import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed

internal object PrivacyPolicyNativeActivityMFeedDataClosure2 : () -> Feed {
    override fun invoke(): Feed {
        return CachingManager.getAppFeed()
    }
}
