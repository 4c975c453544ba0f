/*
 * Singleton no-argument function returning the login UI metadata CachingManager currently holds,
 * which may be null, on each call.
 */
package core2.maz.com.core2.features.gdpr

import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData
import core2.maz.com.core2.data.cache.CachingManager

internal object PrivacyPolicyNativeActivityLoginUIMetaDataClosure2 : () -> LoginUiMetaData? {
    override fun invoke(): LoginUiMetaData? {
        return CachingManager.getLoginUiMetaData()
    }
}
