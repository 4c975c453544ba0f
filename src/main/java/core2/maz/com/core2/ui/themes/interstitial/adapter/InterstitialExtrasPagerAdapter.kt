/*
 * Supplies ViewPager2 pages for the extras, creating one ExtrasItemListingFragment for each entry
 * of extraModels. Every page gets the same parent menu, save flag and parent id through its
 * arguments bundle, plus its own menu and tab position.
 */
package core2.maz.com.core2.ui.themes.interstitial.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.ui.themes.interstitial.ExtrasItemListingFragment

import java.io.Serializable
import java.util.ArrayList

class InterstitialExtrasPagerAdapter(
        fragment: Fragment,
        private val extraModels: ArrayList<Menu>,
    private val parentMenu: Menu?,
    private val isComingFromSave: Boolean,
    private val mazIdIdentifier: String?,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = extraModels.size


    /**
     * Builds a new fragment with its own arguments bundle for each position. The position indexes
     * extraModels directly, so it must be less than getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = ExtrasItemListingFragment()
        val bundle = Bundle()
        bundle.putSerializable("parentMenu", parentMenu as Serializable?)
        bundle.putSerializable("is_comimg_from_save_fragment", isComingFromSave as Serializable)
        bundle.putSerializable("parentId", mazIdIdentifier as Serializable?)
        bundle.putInt("extras_tab_position", position)
        bundle.putSerializable("menu", extraModels[position])
        fragment.arguments = bundle
        return fragment
    }


}
