/*
 * Carries a nullable list of PrivacyDataModel entries, null when not supplied.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CustomWorkFlow(
    var privacy:List<PrivacyDataModel>? = null
)
