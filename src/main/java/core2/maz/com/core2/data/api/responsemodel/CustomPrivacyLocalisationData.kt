/*
 * Nullable title, message, confirmation text and two action labels, each null unless set.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CustomPrivacyLocalisationData(
    var title: String? = null,
    var message: String? = null,
    var confirmationText: String? = null,
    var primaryAction: String? = null,
    var secondaryAction: String? = null,
)
