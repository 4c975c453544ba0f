/*
 * Supplies a ViewPager with one DetailViewItemFreagment per menu entry, each receiving the whole
 * list plus its own position in its arguments. Pages that are instantiated are tracked by position
 * in registeredFragments so that DetailViewFragment can reach the live page, and destroyItem drops
 * them again.
 */
package core2.maz.com.core2.ui.themes.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;

public class DetailViewFragmentAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final int sectionIdentifier;
    private ArrayList<Menu> menus;
    private final DetailViewFragment detailViewFragment;
    /**
     * Maps a page position to its live fragment; it is filled in instantiateItem and cleared in
     * destroyItem.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    private final boolean isComingFromSave;
    private final String mazIdIdentifier;
    private final boolean isParentLocked;

    public DetailViewFragmentAdapter(Context context, ArrayList<Menu> menus, int sectionIdentifier, FragmentManager fm, DetailViewFragment detailViewFragment, boolean isComingFromSave, String mazIdIdentifier, boolean isParentLocked) {
        super(fm);
        this.context = context;
        this.sectionIdentifier = sectionIdentifier;
        this.menus = menus;
        this.detailViewFragment = detailViewFragment;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        this.isParentLocked = isParentLocked;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns null for an empty list; getCount is then 0, so no page is requested.
        if (menus != null && !menus.isEmpty()) {
            Menu entry = menus.get(position);
            return getFragment(entry, position);
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super reuses a fragment the FragmentManager already holds for this position and only
        // otherwise calls getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }


    @Override
    public int getCount() {
        if (AppUtils.isEmpty(menus) || menus.size() <= 0) {
            return 0;
        }
        return menus.size();
    }

    public DetailViewItemFreagment getFragment(Menu entry, int position) {
        Bundle args = new Bundle();
        // Passes the whole list rather than the single entry, and the page picks its item by the
        // position argument.
        args.putSerializable("menu", menus);
        args.putInt("position", position);
        args.putBoolean("isParentLocked", isParentLocked);
        args.putInt("sectionIdentifier", sectionIdentifier);
        // The entry's layout is handed over as the fragment identifier.
        args.putString("fragmentIdentifier", entry.getLayout());
        args.putString("mazIdFeedIdentifier", mazIdIdentifier);
        args.putBoolean("isComingFromSave", isComingFromSave);
        DetailViewItemFreagment fragment = new DetailViewItemFreagment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the list and notifies the pager; pages already created are reused by position
     * instead of being rebuilt through getItem.
     */
    public void notifyAdapter(ArrayList<Menu> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }
}
