/*
 * Holds two nullable flags, showTOS and showPrivacyPolicy, both defaulting to true.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SettingsMetadata(
    val showTOS: Boolean? = true,
    val showPrivacyPolicy: Boolean? = true
)
