/*
 * Holds device and client details, each nullable, plus an optional SourceApplicationInformation
 * record.
 */
package core2.maz.com.core2.data.api.responsemodel

data class Info(
    val deviceId: String?,
    val deviceInfo: String?,
    val userAgent: String?,
    val originalUserAgent: String?,
    val authorizationType: String?,
    val sourceApplicationInformation: SourceApplicationInformation?
)
