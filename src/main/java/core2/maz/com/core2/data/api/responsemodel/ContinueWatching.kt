/*
 * Holds one nullable value, confirmAfter, which defaults to 0 rather than null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ContinueWatching(
    var confirmAfter: Int?= 0
)
