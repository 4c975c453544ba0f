/*
 * Holds five nullable strings and three nullable flags that start false, becoming null only if
 * assigned.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SetUpLink(
    var modified: String? = null,
    var identifier: String? = null,
    var title: String? =null,
    var contentUrl: String? = null,
    var type: String? = null,
    var isDefault: Boolean? = false,
    var isTabletDefault: Boolean? = false,
    var isWebDefault: Boolean? = false
)
