/*
 * Routes a click or deep-link event from MainActivity to each visible fragment that can handle it.
 * handleClickEvents reads the position, identifier, deep-link URL, skip flag and season position
 * once. It then walks the supplied fragment list and, for each non-null fragment whose
 * userVisibleHint is true, picks a private handler by the eventType string. Each handler switches
 * on the theme code from ThemeUtils.getFragmentType, casts the fragment to the class paired with
 * that code and calls its method. Event names or codes that a handler does not list are ignored
 * without error.
 */
package core2.maz.com.core2.features.actionitems

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.themes.carousel.CarouselFragment
import core2.maz.com.core2.ui.themes.carousel.CarouselItemFragment
import core2.maz.com.core2.ui.themes.chooser.ImageChooserFragment
import core2.maz.com.core2.ui.themes.detail.DetailViewFragment
import core2.maz.com.core2.ui.themes.detail.DetailViewItemFreagment
import core2.maz.com.core2.ui.themes.grid.GridFragment
import core2.maz.com.core2.ui.themes.interstitial.InterstitialFragment
import core2.maz.com.core2.ui.themes.modular.ModularFragment
import core2.maz.com.core2.ui.themes.podcast.PodCastDetailFragment
import core2.maz.com.core2.ui.themes.podcast.PodCastFragment
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment
import core2.maz.com.core2.ui.themes.series.SeriesDetailFragment
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils

/**
 * Holds no state; every value a handler needs is passed in on each call.
 */
object EventClickUtils {

    /**
     * The loop does not stop after the first match, so if several fragments in listFragment report
     * userVisibleHint true, each of them receives the same event.
     */
    fun handleClickEvents(activity: MainActivity,
                          data: Intent,
                          extras: Bundle,
                          listFragment: List<Fragment?>,
                          eventType: String,
                          isFromInterstitial: Boolean
                          ) {
        // Missing keys fall back to the Bundle defaults: 0 for position and null for identifier
        // and deep_link_content_url, so the handlers must accept a null identifier or URL.
        val position = extras.getInt("position")
        val identifier = extras.getString("identifier")
        val deepLinkContentUrl = extras.getString("deep_link_content_url")
        // The skip flag and season position are read from the Intent itself, not from extras, and
        // default to false and 0 when absent.
        val isSkipPressed = data.getBooleanExtra("is_skipped_pressed", false)
        val seasonPosition = data.getIntExtra(
            "season_position",
            0
        )


        for (frag in listFragment) {
            if (frag != null && frag.userVisibleHint) {
                // theme code of the fragment, dispatched on by the handlers below
                val fragmentType = ThemeUtils.getFragmentType(frag)
                // Dispatch is by exact string match, and there is no else branch: any other
                // eventType, including another spelling of shave_click, does nothing for that
                // fragment.
                when (eventType) {
                    "shave_click" -> {
                        handleSaveClickedEvent(position, identifier, isSkipPressed, frag, fragmentType)
                    }
                    "row_click" -> {
                        handleRowClickedEvent(activity,
                                position,
                                identifier,
                                frag,
                                fragmentType,
                                isFromInterstitial,
                                seasonPosition)
                    }
                    "audio_click" -> {
                        handleAudioClickEventType(position, identifier, frag, fragmentType)
                    }
                    "deep_link_event_for_hpub_type" -> {
                        handleDeepLinkHpubType(deepLinkContentUrl, frag, fragmentType)
                    }
                    "deep_link_event_type" -> {
                        handleDeepLinkEventType(deepLinkContentUrl, frag, fragmentType)
                    }
                    "deep_link_other_event_type" -> {
                        handleDeepLinkOtherType(position, identifier, frag, fragmentType)
                    }
                    "articleNotExistEvent" -> {
                        handleArticleNotExistType(identifier, deepLinkContentUrl, frag, fragmentType)
                    }
                }
            }
        }

    }




    /**
     * Only the two podcast classes, codes 5 and 6, take audio clicks; the empty else branch drops
     * every other code.
     */
    private fun handleAudioClickEventType(position: Int, identifier: String?, frag: Fragment, fragmentType: Int) {

        // Each cast assumes ThemeUtils.getFragmentType returned the code paired with the
        // fragment's real class; if they do not match, the as cast throws ClassCastException.
        when (fragmentType) {
            5 -> {
                (frag as PodCastFragment).onAudioClickMenuItem(position, identifier)
            }
            6 -> {
                (frag as PodCastDetailFragment).onAudioClickMenuItem(position, identifier)
            }
            else -> {
            }
        }
    }

    /**
     * Forwards both the deep-link URL and the identifier; codes 6 and 8 to 12 have no branch and
     * are skipped.
     */
    private fun handleArticleNotExistType(identifier: String?, deepLinkContentUrl: String?, frag: Fragment, fragmentType: Int) {
        when (fragmentType) {
            1 -> {
                (frag as RecyclerFragment).articleDoesNotExistOpenContentUrl(deepLinkContentUrl, identifier)
            }
            2 -> {
                (frag as ModularFragment).articleDoesNotExistOpenContentUrl(deepLinkContentUrl, identifier)
            }
            3 -> {
                (frag as DetailViewItemFreagment).articleDoesNotExistOpenContentUrl(deepLinkContentUrl, identifier)
            }
            4 -> {
                (frag as CarouselItemFragment).articleDoesNotExistOpenContentUrl(deepLinkContentUrl, identifier)
            }
            5 -> {
                (frag as PodCastFragment).articleDoesNotExistOpenContentUrl(deepLinkContentUrl, identifier)
            }
            7 -> {
                (frag as GridFragment).articleDoesNotExistOpenContentUrl(deepLinkContentUrl, identifier)
            }
        }
    }

    /**
     * Only codes 1, 3, 4 and 5 act on this event, and the identifier is passed before the
     * position, the reverse of the other handlers.
     */
    private fun handleDeepLinkOtherType(position: Int, identifier: String?, frag: Fragment, fragmentType: Int) {
        when (fragmentType) {
            1 -> {
                (frag as RecyclerFragment).onDeepLinkTypeForOther(identifier, position)
            }
            3 -> {
                (frag as DetailViewItemFreagment).onDeepLinkTypeForOther(identifier, position)
            }
            4 -> {
                (frag as CarouselItemFragment).onDeepLinkTypeForOther(identifier, position)
            }
            5 -> {
                (frag as PodCastFragment).onDeepLinkTypeForOther(identifier, position)
            }
        }
    }

    /**
     * Only codes 1, 4 and 5 take the hpub deep link; every other code is skipped.
     */
    private fun handleDeepLinkHpubType(deepLinkContentUrl: String?, frag: Fragment, fragmentType: Int) {

        when (fragmentType) {
            1 -> {
                (frag as RecyclerFragment).onDeepLinkForHPub(deepLinkContentUrl)
            }
            4 -> {
                (frag as CarouselItemFragment).onDeepLinkForHPub(deepLinkContentUrl)
            }
            5 -> {
                (frag as PodCastFragment).onDeepLinkForHPub(deepLinkContentUrl)
            }
        }
    }

    /**
     * Calls the same onDeepLinkForHPub method as the hpub handler, but for codes 3 and 4, so code
     * 4 reacts the same way to both deep-link event types.
     */
    private fun handleDeepLinkEventType(deepLinkContentUrl: String?, frag: Fragment, fragmentType: Int) {
        when (fragmentType) {
            3 -> {
                (frag as DetailViewItemFreagment).onDeepLinkForHPub(deepLinkContentUrl)
            }
            4 -> {
                (frag as CarouselItemFragment).onDeepLinkForHPub(deepLinkContentUrl)
            }
        }
    }

    /**
     * Reached from the shave_click event; the skip flag is forwarded unchanged to codes 1, 3 to 6
     * and 8 to 10, while codes 2, 7, 11 and 12 are skipped.
     */
    private fun handleSaveClickedEvent(position: Int, identifier: String?, isSkipPressed: Boolean, frag: Fragment, fragmentType: Int) {
        when (fragmentType) {
            1 -> (frag as RecyclerFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            3 -> (frag as DetailViewItemFreagment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            4 -> (frag as CarouselItemFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            5 -> (frag as PodCastFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            6 -> (frag as PodCastDetailFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            8 -> (frag as DetailViewFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            9 -> (frag as CarouselFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
            10 -> (frag as InterstitialFragment).onSaveMenuItemClick(position, identifier, isSkipPressed)
        }
    }

    /**
     * Has a branch for every code from 1 to 12, but the arguments passed differ by class, as the
     * branches below show.
     */
    private fun handleRowClickedEvent(activity: MainActivity,
                                      position: Int,
                                      identifier: String?,
                                      frag: Fragment,
                                      fragmentType: Int,
                                      isFromInterstitial: Boolean,
                                      seriesSeasonPosition: Int) {
        when (fragmentType) {
            1 -> (frag as RecyclerFragment).onClickMenuItem(position, identifier, isFromInterstitial)
            2 -> (frag as ModularFragment).onClickMenuItem(position, identifier, isFromInterstitial)
            // The podcast list always gets false as the third argument, whatever
            // isFromInterstitial holds.
            5 -> (frag as PodCastFragment).onClickMenuItem(position, identifier, false)
            3 -> (frag as DetailViewItemFreagment).onClickMenuItem(position, identifier, isFromInterstitial)
            4 -> (frag as CarouselItemFragment).onClickMenuItem(position, identifier, isFromInterstitial)
            // Codes 8 and 9 also receive the activity as their first argument; the item-level
            // classes at codes 3 and 4 do not.
            8 -> (frag as DetailViewFragment).onClickMenuItem(activity, position, identifier, isFromInterstitial)
            9 -> (frag as CarouselFragment).onClickMenuItem(activity, position, identifier, isFromInterstitial)
            10 -> (frag as InterstitialFragment).onRowClickedEvent(position, identifier, isFromInterstitial)
            11 -> {
                (frag as ImageChooserFragment).onRowClickedEvent(
                    AppFeedManager.getItem(identifier), position, isFromInterstitial
                )
            }
            7->{
                (frag as GridFragment).onClickMenuItem(position,identifier,isFromInterstitial)
            }
            12->{
                (frag as SeriesDetailFragment).onClickMenuItem(position,identifier,true,seriesSeasonPosition)
            }
        }
    }


}
