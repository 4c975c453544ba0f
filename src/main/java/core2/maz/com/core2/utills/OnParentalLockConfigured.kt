/*
 * Callback that reports a parental lock response, which may be null, or a failure with no details.
 */
package core2.maz.com.core2.utills

import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse

interface OnParentalLockConfigured {
    fun onConfigured(response: ParentalLockConfiguredResponse?)
    fun onConfiguredFailed()
}
