/*
 * Handles the user-consent lookup. A returned consent status is saved locally. When no status
 * comes back and isPostConsent was set, defaultValue is posted to the server instead.
 */
package core2.maz.com.core2.features.tvod

import core2.maz.com.core2.data.api.responsemodel.UserConsentResponse
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils

class TvodApiManagerCallGetUserConsentClosure(private val isPostConsent: Boolean,
                                 private val defaultValue: Boolean):
    TvodConnectAPICallback<UserConsentResponse>() {

    override fun onAuthorizationFailed() {
        TvodApiManager.logout(null)
    }

    override fun onError(error: String) {

    }

    override fun onSuccess(response: UserConsentResponse?) {
        if (!AppUtils.isEmpty(response)) {
            if (!AppUtils.isEmpty(response?.user_consent_status)) {
                PersistentManager.setIsUserConsent(response?.user_consent_status == true)
            } else if (isPostConsent) {
                // The post is made with a null listener, so no one is told when this second call
                // finishes.
                TvodApiManager.callPostUserConsent(defaultValue, null)
            }
        }

    }

}
