/*
 * Wraps one nullable Mobile value, so CustomUI() with no arguments is valid.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CustomUI(
    var mobile: Mobile? = null
)
