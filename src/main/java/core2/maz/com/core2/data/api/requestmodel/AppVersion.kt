/*
 * Single-field wrapper holding a nullable app version string, used as UserProperties.app_version.
 */
package core2.maz.com.core2.data.api.requestmodel

data class AppVersion(
    val value: String?
)
