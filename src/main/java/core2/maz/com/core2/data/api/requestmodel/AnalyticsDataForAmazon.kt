/*
 * Top-level payload pairing a client id and user id with a list of Events and one UserProperties
 * object.
 */
package core2.maz.com.core2.data.api.requestmodel

data class AnalyticsDataForAmazon(
    val client_id: String,
    val user_id: String,
    val events: List<Events>,
    val user_properties: UserProperties
){

}
