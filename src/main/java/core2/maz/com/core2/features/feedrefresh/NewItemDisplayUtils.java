/*
 * Checks whether the fragment on top of the selected tab's back stack is showing an older list
 * than the cached feed and, if so, adds a "new items" button over it. shouldShowView reads
 * MainActivity's per-tab fragment stacks and stores the top fragment and its RefreshModel in
 * static fields. It then compares the displayed items with what AppFeedManager now holds for the
 * same parent menu. displayNewItemView reads those static fields, so it only works after
 * shouldShowView has set them. Tapping the button removes it and asks the model's RefreshFeed to
 * finish the refresh for the parent menu.
 */
package core2.maz.com.core2.features.feedrefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.carousel.CarouselFragment;
import core2.maz.com.core2.ui.themes.chooser.ImageChooserFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewFragment;
import core2.maz.com.core2.ui.themes.grid.GridFragment;
import core2.maz.com.core2.ui.themes.modular.ModularFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class NewItemDisplayUtils {

    private static final String TAG = "NewItemDisplayUtils";
    /**
     * Shared by shouldShowView and the click handler. It is assigned only when the top fragment is
     * one of the listed types, so otherwise it keeps the value from an earlier call.
     */
    static RefreshModel refreshModel;
    static Fragment fragRefresh;

    /**
     * The button appears only when shouldShowView finds extra or unknown items in the cache. The
     * declared exceptions come from the casts and dereferences in the two helpers.
     */
    public static void showNewItems(MainActivity context) throws ClassCastException,
            NullPointerException {
            if (shouldShowView(context))
                displayNewItemView(context);


    }

    /**
     * Attaches the button to the rl_adapter_parent container inside fragRefresh's view. Looking up
     * btn_new_item first keeps a second button from being added while one is already showing.
     */
    private static void displayNewItemView(final Context context) throws ClassCastException,
            NullPointerException {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);



        // Inflated with no root, so the view has no layout params until addView gives it
        // RelativeLayout defaults; the cast below depends on that order.
        final View popupView = layoutInflater.inflate(R.layout.view_new_item, null);

        RelativeLayout parent = fragRefresh.getView().findViewById(R.id.rl_adapter_parent);

        if(parent != null) {
            View newItem = parent.findViewById(R.id.btn_new_item);
            if(newItem == null) {
                parent.addView(popupView);
                RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) popupView.getLayoutParams();
                // Set in raw pixels, not scaled for screen density.
                relParam.topMargin = 8;
                relParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                popupView.setLayoutParams(relParam);


                popupView.findViewById(R.id.btn_new_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the view first lets a later call add the button again, because
                        // the btn_new_item lookup will then find nothing.
                        parent.removeView(popupView);
                        refreshModel.getRefreshFeed().finishRefresh(refreshModel.getParent());

                    }
                });
            }
        }
    }


    /**
     * Returns true when the cache holds more entries than are shown, or holds an identifier that
     * is not shown. The ItemNAd list is checked first and returns early on a hit; the Menu list is
     * checked after that. A cache that has only lost items yields false.
     */
    private static boolean shouldShowView(MainActivity context) {
        boolean showItem = false;

        HashMap<Integer, Stack<Fragment>> mStacks = context.mStacks;
        TabLayout tabLayout = context.tabLayout;


        // The selected tab index keys the stack map, and the stack's last element is the fragment
        // currently on screen.
        if (mStacks != null && mStacks.get(tabLayout.getSelectedTabPosition()) != null &&
                mStacks.get(tabLayout.getSelectedTabPosition()).size() > 0) {
            Fragment fragment = mStacks.get(tabLayout.getSelectedTabPosition()).elementAt
                    (mStacks.get(tabLayout.getSelectedTabPosition()).size() - 1);

            if (fragment != null) {

                // Stored before the type check, so the button targets this fragment even when no
                // RefreshModel comes from it.
                fragRefresh = fragment;

                if (fragment instanceof RecyclerFragment) {
                    refreshModel = ((RecyclerFragment) fragment).getDisplayedItems();
                } else if (fragment instanceof ModularFragment) {
                    refreshModel = ((ModularFragment) fragment).getDisplayedItems();
                } else if (fragment instanceof PodCastFragment) {
                    refreshModel = ((PodCastFragment) fragment).getDisplayedItems();
                } else if (fragment instanceof ImageChooserFragment) {
                    refreshModel = ((ImageChooserFragment) fragment).getDisplayedItems();
                } else if (fragment instanceof DetailViewFragment) {
                    refreshModel = ((DetailViewFragment) fragment).getDisplayedItems();
                } else if (fragment instanceof CarouselFragment) {
                    refreshModel = ((CarouselFragment) fragment).getDisplayedItems();
                } else if (fragment instanceof GridFragment) {
                    refreshModel = ((GridFragment) fragment).getDisplayedItems();
                }
            }

            if (refreshModel != null) {

                if (refreshModel.getItemNAds() != null) {

                    Menu menu = refreshModel.getParent();
                    ArrayList<Menu> itemsList = AppFeedManager.getMenus(menu.getIdentifier());                    ArrayList<Object> objects = Utils.prepareListForAdapter(itemsList, menu);

                    // The count is taken after Utils.prepareListForAdapter, so it includes
                    // whatever that method adds for the adapter. For example, 12 prepared entries
                    // against 10 displayed ones returns true without comparing identifiers.
                    if (objects.size() > refreshModel.getItemNAds().size()) {
                        showItem = true;
                    } else {
                        if(itemsList != null) {
                            for (Menu item : itemsList) {

                                Menu freshMenuObj = item;
                                boolean found = false;

                                for (ItemNAd displayedItem : refreshModel.getItemNAds()) {

                                    // Each displayed ItemNAd is cast to Menu, so this list must
                                    // hold only Menu instances; any other subtype throws the
                                    // ClassCastException that showNewItems declares.
                                    Menu currentMenuObj = (Menu) displayedItem;

                                    if (freshMenuObj.getIdentifier().equals(currentMenuObj.getIdentifier())) {
                                        found = true;
                                        break;

                                    }

                                }

                                if (!found) {
                                    //fresh item is not among the displayed ones
                                    showItem = true;
                                    break;
                                }


                            }
                        }
                    }

                    if (showItem) {
                        return true;

                    }
                }

                // Runs when getItemNAds() is null or when the first check found nothing new. It
                // compares the raw cached menus, without adapter preparation.
                if (refreshModel.getMenus() != null) {

                    ArrayList<Menu> itemsList = AppFeedManager.getMenus(refreshModel.getParent().getIdentifier());


                    if (itemsList != null) {
                        // For example, 5 cached menus against 4 shown gives true at once. With
                        // equal counts, each cached identifier is searched for among the shown
                        // menus, and the first one that is missing sets the flag.
                        if(itemsList.size() > refreshModel.getMenus().size()) {
                            showItem = true;
                        } else {
                            for (Menu item : itemsList) {

                                Menu freshMenuObj = item;
                                boolean found = false;

                                for (Menu displayedItem : refreshModel.getMenus()) {

                                    Menu currentMenuObj = displayedItem;

                                    if (freshMenuObj.getIdentifier().equals(currentMenuObj.getIdentifier())) {
                                        found = true;
                                        break;

                                    }

                                }

                                if (!found) {
                                    //fresh item is not among the displayed ones
                                    showItem = true;
                                    break;
                                }


                            }
                        }
                    }

                }
            }
        }
        return showItem;
    }

}
