/*
 * Pairs a cid with a MenuAccessBundleModel bundle; both are read-only and null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PostEntitlementItem(
    val cid: String? = null,
    val bundle: MenuAccessBundleModel? = null
)
