/*
 * Dialog callback that, on a positive click, asks the fragment to play the list's first entry,
 * passing the whole list as well; the list must not be empty.
 */
package core2.maz.com.core2.ui.themes.series

import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.utills.DialogClickInterface

class SeriesDetailFragmentSetUpClickListenerClosure1x1(private val fragment: SeriesDetailFragment,private val episodeFirstItem:ArrayList<Menu>): DialogClickInterface {
    override fun onPositiveClick() {
        fragment.navigateToPlayFirstEpisode(episodeFirstItem,episodeFirstItem[0])
    }
}
