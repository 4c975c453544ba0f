/*
 * Kinds of call-to-action a header can raise when its action is tapped.
 */
package core2.maz.com.core2.ui.themes.videogrid

enum class CtaBehavior {
    IAP,
    SUB_ONE,
    SUB_TWO,
    NONE
}
