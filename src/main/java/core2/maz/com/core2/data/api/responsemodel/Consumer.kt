/*
 * Holds a consumer's identifier and member_id, both null when not given.
 */
package core2.maz.com.core2.data.api.responsemodel

data class Consumer(
    val identifier: String? = null,
    val member_id: String? = null,
)
