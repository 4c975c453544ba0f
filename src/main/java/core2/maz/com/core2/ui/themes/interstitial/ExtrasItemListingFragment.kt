/*
 * Shows the menu items of one extras tab as a vertical list. onCreateView inflates the layout,
 * reads the parent menu, save flag, tab position, parent id and tab menu from the fragment
 * arguments, then calls setAdapter. setAdapter asks AppFeedManager for the menus under the tab
 * menu's identifier and passes them, with the parent menu and parent id, to ExtrasItemAdapter. The
 * arguments must be read before setAdapter runs, because the adapter is built from those fields.
 */
package core2.maz.com.core2.ui.themes.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.ui.themes.interstitial.adapter.ExtrasItemAdapter

class ExtrasItemListingFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    private var adapter: ExtrasItemAdapter? = null
    private var extrasModel: Menu? = null
    private var parentMenu: Menu? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var extrasTabPosition: Int = 0
    private var textNoItem: TextView? = null
    private var mazIdIdentifier: String? = null
    private var isComingFromSave: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.extras_item_listing_layout, container, false)
        recyclerView = root?.findViewById(R.id.recyclerView)
        textNoItem = root?.findViewById(R.id.textNoItem)
        // A missing "parentMenu" or "menu" key gives null, which the nullable casts pass through.
        parentMenu = arguments?.getSerializable("parentMenu") as Menu?
        isComingFromSave = arguments?.getBoolean("is_comimg_from_save_fragment", false)
        extrasTabPosition = arguments?.getInt("extras_tab_position", 0) as Int
        mazIdIdentifier = arguments?.getString("parentId")
        extrasModel = arguments?.getSerializable("menu") as Menu?
        setAdapter()
        return root
    }

    private fun setAdapter() {
            adapter = ExtrasItemAdapter(
                context,
                AppFeedManager.getMenus(extrasModel?.identifier),
                parentMenu, mazIdIdentifier
            )
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // If the layout has no view with this id, the adapter is still built but never attached.
        if (recyclerView != null) {
            recyclerView?.layoutManager = linearLayoutManager
            recyclerView?.adapter = adapter
        }
    }
}
