/*
 * Carries one nullable integer shadowOpacity that defaults to zero rather than null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AndroidShadowModel(
    var shadowOpacity: Int? = 0,
)
