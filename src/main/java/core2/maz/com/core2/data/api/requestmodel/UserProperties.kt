/*
 * Groups app name, app version and platform name, each as its own single-value wrapper object.
 */
package core2.maz.com.core2.data.api.requestmodel

data class UserProperties(
    val app_name: AppName,
    val app_version: AppVersion,
    val platform_name: PlatformName
)
