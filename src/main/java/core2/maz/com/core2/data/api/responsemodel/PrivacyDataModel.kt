/*
 * A privacy entry whose terms and analytics texts are required; the other fields default to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PrivacyDataModel(
    var publisher: String? = null,
    var type: String? = null,
    var usage: String? = null,
    var terms: LocalizeTextData,
    var analytics: LocalizeTextData
)
