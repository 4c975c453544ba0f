/*
 * Dialog callback that, on a positive click, starts trailer playback with the fragment's parent,
 * index 0, the fragment's context and an empty identifier string.
 */
package core2.maz.com.core2.ui.themes.series

import core2.maz.com.core2.utills.DialogClickInterface
import core2.maz.com.core2.utills.navigateToPlayTrailer

class SeriesDetailFragmentSetUpClickListenerClosure2x1(private val fragment: SeriesDetailFragment) : DialogClickInterface {
    override fun onPositiveClick() {
        navigateToPlayTrailer(fragment.parent, 0,fragment.context, "")
    }
}
