/*
 * Bundles app_id, key and session_id, which default to null, with locale_id, which defaults to
 * Int.MIN_VALUE so an unset value is not zero.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AppUsageRequestModal(var app_id: String? = null,
                                var locale_id: Int? = Int.MIN_VALUE,
                                var key: String? = null,
                                var session_id: Int? = null)
