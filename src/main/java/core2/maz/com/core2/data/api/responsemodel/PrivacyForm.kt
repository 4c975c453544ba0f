/*
 * Wraps an optional GdprData value, which defaults to null when it is not given.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PrivacyForm(
    val gdpr: GdprData? = null
)
