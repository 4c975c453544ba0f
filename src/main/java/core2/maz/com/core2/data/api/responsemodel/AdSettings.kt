/*
 * Holds the AndroidAdSettings value in its only property, which is a var and so can be reassigned.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AdSettings(
    var android: AndroidAdSettings
)
