/*
 * Carries one nullable session_id that defaults to Int.MIN_VALUE when not passed.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AppUsageResponseModal(
    var session_id: Int? = Int.MIN_VALUE
)
