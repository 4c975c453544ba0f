/*
 * Holds an app id plus Twitter auth token and secret, all optional.
 */
package core2.maz.com.core2.data.api.responsemodel

data class TwitterUserRequest(
                  val app_id: String?=null,
                  val tw_auth_token: String?=null,
                  val tw_auth_secret: String?=null)
