/*
 * Defines two ad types, SPOTX and IMA, with no other data.
 */
package core2.maz.com.core2.features.ads

enum class AdType {
    SPOTX,IMA
}
