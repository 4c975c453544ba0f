/*
 * Groups one CustomPrivacyLocalisationData per en, es and pt key, each null until set.
 */
package core2.maz.com.core2.data.api.responsemodel

data class LocalizeTextData(
    var en: CustomPrivacyLocalisationData? = null,
    var es: CustomPrivacyLocalisationData? = null,
    var pt: CustomPrivacyLocalisationData? = null,
)
