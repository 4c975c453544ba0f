/*
 * Holds an email, an fb_oauth_token and an app_id, each defaulting to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class FBUserRequest(val email: String? = null, val fb_oauth_token: String? = null, val app_id: String? = null)
