package core2.maz.com.core2.ui.themes.carousel;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;

/**
 * The pages of the carousel theme: one CarouselItemFragment an item. Keeps the pages it made by position, so the
 * carousel can scale the shown and the next page while it scrolls.
 */
public class CarouselFragmentAdapter extends FragmentStateAdapter {
    private final Context context;
    private final int sectionIdentifier;
    private ArrayList<Menu> menus;
    private final boolean isComingFromSave;
    private final String mazIdIdentifier;
    private final boolean isParentLocked;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private int generation = 0;

    public CarouselFragmentAdapter(Context context, ArrayList<Menu> menus, int sectionIdentifier, CarouselFragment carouselFragment,
                                   boolean isComingFromSave, String mazIdIdentifier, boolean isParentLocked) {
        super(carouselFragment);
        this.context = context;
        this.menus = menus;
        this.sectionIdentifier = sectionIdentifier;
        this.isComingFromSave = isComingFromSave;
        this.mazIdIdentifier = mazIdIdentifier;
        this.isParentLocked = isParentLocked;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putSerializable("menu", menus);
        args.putInt("position", position);
        args.putBoolean("isParentLocked", isParentLocked);
        args.putInt("sectionIdentifier", sectionIdentifier);
        args.putString("fragmentIdentifier", menus.get(position).getLayout());
        args.putString("mazIdFeedIdentifier", mazIdIdentifier);
        args.putBoolean("isComingFromSave", isComingFromSave);
        CarouselItemFragment fragment = new CarouselItemFragment();
        fragment.setArguments(args);
        Fragment registered = registeredFragments.get(position);
        if (registered == null || !registered.isAdded()) {
            // a page made only to hand a click on (CarouselFragment.onClickMenuItem) leaves the shown one in place
            registeredFragments.put(position, fragment);
        }
        return fragment;
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return AppUtils.isEmpty(menus) ? 0 : menus.size();
    }

    @Override
    public long getItemId(int position) {
        return ((long) generation << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        int position = (int) itemId;
        return (itemId >>> 32) == generation && position >= 0 && position < getItemCount();
    }

    public void notifyAdapter(ArrayList<Menu> menus) {
        this.menus = menus;
        generation++;
        registeredFragments.clear();
        notifyDataSetChanged();
    }
}
