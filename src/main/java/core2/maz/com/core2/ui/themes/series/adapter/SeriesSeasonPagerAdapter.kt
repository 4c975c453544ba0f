/*
 * Supplies one RecyclerFragment page per season menu in the list, with the page count equal to the
 * list size. Each page gets the full list, a series flag, its season's identifier as parentId and
 * its index as season_position.
 */
package core2.maz.com.core2.ui.themes.series.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment

class SeriesSeasonPagerAdapter(fragment: Fragment, private val menuList: ArrayList<Menu>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun createFragment(position: Int): Fragment {
        val recyclerFragment = RecyclerFragment()
        val bundle = Bundle()
        // Every page receives the whole season list; only parentId and season_position tell the
        // pages apart.
        bundle.putSerializable("list", menuList)
        bundle.putBoolean("isParentSeriesType", true)
        bundle.putSerializable("parentId", menuList[position].identifier)
        bundle.putInt("season_position", position)
        recyclerFragment.arguments = bundle
        return recyclerFragment
    }
}
