/*
 * Holds a badge's identifier, name, cover model and position, all nullable.
 */
package core2.maz.com.core2.data.api.responsemodel

data class Badges(
    val identifier: String? = null,
    val name: String? = null,
    val cover: ArticleCoverModel? = null,
    val position: Int? = Int.MIN_VALUE
)
