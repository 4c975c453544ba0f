/*
 * Holds three nullable strings, email, go_oauth_token and app_id, each defaulting to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class GoogleUserRequest(

    val email: String? = null,
    val go_oauth_token: String?=null,
    val app_id: String?=null
)
