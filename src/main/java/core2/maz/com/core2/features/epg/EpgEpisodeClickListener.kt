package core2.maz.com.core2.features.epg

import core2.maz.com.core2.data.model.ItemNAd

/**
 * Told which programme of an EPG day was tapped ([EpgItemAdapter]).
 */
interface EpgEpisodeClickListener {
    fun onEpgDataClicked(episodeData: ItemNAd, menuListToo: ArrayList<ItemNAd>, date: HorizontalDateItem)
}
