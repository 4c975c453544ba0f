/*
 * Wraps a TwitterUserRequest with key, platform and language; locale_id, a non-null Int without a
 * default, is the only required argument.
 */
package core2.maz.com.core2.data.api.responsemodel

data class TwitterUserRequestParent(
                        val app_user: TwitterUserRequest?=null,
                        val key: String?=null,
                        val platform: String?=null,
                        val locale_id: Int,
                        val language: String?= null)
