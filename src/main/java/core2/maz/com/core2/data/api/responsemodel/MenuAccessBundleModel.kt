/*
 * Holds three optional strings, all null by default; Serializable lets instances go through Java
 * serialization.
 */
package core2.maz.com.core2.data.api.responsemodel

import java.io.Serializable

data class MenuAccessBundleModel(
    var identifier: String? = null,
    var type: String? = null,
    var bundleToken: String? = null
) : Serializable
