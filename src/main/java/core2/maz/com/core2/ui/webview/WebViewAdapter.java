package core2.maz.com.core2.ui.webview;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;

/**
 * The article pager of WebViewActivity: a WebViewFragment an item of the list (the one item when there is no
 * list). Keeps the shown pages by position, and lets the activity drop an item (unsaved from the saved list).
 */
public class WebViewAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Menu> menus;
    private final String mazIdIdentifier;
    private final SparseArray<WebViewFragment> registeredFragments = new SparseArray<>();

    public WebViewAdapter(FragmentManager fragmentManager, ArrayList<Menu> menus, Menu menu, String mazIdIdentifier) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.menus = new ArrayList<>();
        if (menus != null && !menus.isEmpty()) {
            this.menus.addAll(menus);
        } else if (menu != null) {
            this.menus.add(menu);
        }
        this.mazIdIdentifier = mazIdIdentifier;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putSerializable("menu", menus.get(position));
        args.putString("mazIdIdentifier", mazIdIdentifier);
        args.putInt("position", position);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WebViewFragment fragment = (WebViewFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages follow the list: one that was removed goes
        return POSITION_NONE;
    }

    public WebViewFragment getWebViewFragment(int position) {
        return registeredFragments.get(position);
    }

    public void removeView(int position) {
        if (position >= 0 && position < menus.size()) {
            menus.remove(position);
            registeredFragments.clear();
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }
}
