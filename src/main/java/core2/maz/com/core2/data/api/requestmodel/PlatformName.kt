/*
 * Single-field wrapper holding a nullable platform name string, used as
 * UserProperties.platform_name.
 */
package core2.maz.com.core2.data.api.requestmodel

data class PlatformName(
    val value: String?
)
