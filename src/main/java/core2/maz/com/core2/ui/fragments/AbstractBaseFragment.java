/*
 * Declares the callbacks every concrete feed fragment must implement (menu clicks, saves, deep
 * links, missing articles) and provides shared logic that asks the hosting MainActivity to show or
 * hide a banner and a call-to-action bar. Banner decisions depend on device type, orientation and
 * whether the menu carries a banner id. CTA decisions depend on app flavor checks from
 * AppConstants and on the type of the first list item that is neither an ad nor a header.
 * isFeedOpen classifies a list as an open feed from its first item's type.
 */
package core2.maz.com.core2.ui.fragments;

import androidx.fragment.app.Fragment;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;

public abstract class AbstractBaseFragment extends Fragment {

    public abstract RefreshModel getDisplayedItems();

    public abstract void onClickMenuItem(int position, String categoryTitle, boolean scrollTop);

    public abstract void onSaveMenuItemClick(int position, String currentSlug, boolean isAdded);

    public abstract void onDeepLinkEventType(String type);

    public abstract void onDeepLinkForHPub(String analyticsSource);

    public abstract void onDeepLinkTypeForOther(String type, int id);

    public abstract void articleDoesNotExistOpenContentUrl(String type, String contentUrl);

    public void displayBannerHandling(Menu menu, int action) {
        // Nothing happens unless this fragment has a parent attached to an activity, and that
        // activity must be a MainActivity because it is cast directly.
        if (getParentFragment() != null &&
                getParentFragment().getActivity() != null &&
                ((MainActivity) getParentFragment().getActivity() != null)) {
            // On phones a banner shows only when the menu has a banner id and the device is in
            // portrait, so rotating to landscape hides it; on other devices orientation is
            // ignored.
            if (AppUtils.isSmartPhone(getContext())) {
                if (menu != null && menu.getBannerId() != null && AppUtils.isDeviceInPortraitView()) {
                    ((MainActivity) getParentFragment().getActivity()).showBanner(action, menu);
                } else {
                    ((MainActivity) getParentFragment().getActivity()).hideBanner(action);
                }
            } else {
                if (menu != null && menu.getBannerId() != null) {
                    ((MainActivity) getParentFragment().getActivity()).showBanner(action, menu);
                } else {
                    ((MainActivity) getParentFragment().getActivity()).hideBanner(action);
                }
            }
        }
    }

    public void displayCtaHandling(ArrayList<Menu> displayedItemsArray, Menu menu, int action, boolean isFeedOpen, boolean showCta) {
        // An empty list leaves the CTA in whatever state it already has.
        if (AppUtils.isEmpty(displayedItemsArray)) {
            return;
        }
        for (Menu item : displayedItemsArray) {
            if (getParentFragment() != null &&
                    getParentFragment().getActivity() != null &&
                    (getParentFragment().getActivity() instanceof MainActivity) &&
                    ((MainActivity) getParentFragment().getActivity() != null)) {
                // In a TVOD app the CTA is hidden on every pass and item types are never
                // inspected, because this branch does not reach the break.
                if (AppConstants.isTvodApp()) {
                    ((MainActivity) getParentFragment().getActivity()).hideCta(action);
                } else {
                    // Ads and headers never decide the CTA; the first item of any other type does.
                    if ("ad".equalsIgnoreCase(item.getType()) ||
                            "header".equalsIgnoreCase(item.getType())) {
                        continue;
                    }

                    // Bloomberg apps always call handleCta with showCta false, whatever the item
                    // type.
                    if (AppConstants.isBloomberg()) {
                        ((MainActivity) getParentFragment().getActivity()).handleCta(menu, action, false, false);
                    } else if (!"menu".equalsIgnoreCase(item.getType())) {
                        if (isFeedOpen) {
                            ((MainActivity) getParentFragment().getActivity()).handleCta(menu, action, false, showCta);
                        } else {
                            // For a closed feed in portrait, handleCta gets showCta false; in
                            // landscape the CTA is hidden through this fragment's own activity
                            // rather than the parent's.
                            if (AppUtils.isDeviceInPortraitView()) {
                                ((MainActivity) getParentFragment().getActivity()).handleCta(menu, action, false, false);
                            } else {
                                if (getActivity() != null) {
                                    if (((MainActivity) getActivity()) != null) {
                                        ((MainActivity) getActivity()).hideCta(action);
                                    }
                                }
                            }
                        }
                    } else {//MENU
                        // For a menu item with showCta set, the CTA is handled only when the feed
                        // is open; with showCta set and the feed closed, nothing is called.
                        if (showCta) {
                            if (isFeedOpen) {
                                ((MainActivity) getParentFragment().getActivity()).handleCta(menu, action, false, showCta);
                            }
                        } else {
                            ((MainActivity) getParentFragment().getActivity()).hideCta(action);
                        }
                    }
                    // Only the first qualifying item decides, so the loop stops after it.
                    break;
                }
            }
        }
    }

    /**
     * True only for a non-empty list whose first item's type is not menu, pdf or apdf, ignoring
     * case; a first item typed "PDF" gives false, while a null type gives true because
     * equalsIgnoreCase(null) returns false.
     */
    protected boolean isFeedOpen(ArrayList<Menu> displayedItemsArray) {
        return displayedItemsArray != null && displayedItemsArray.size() > 0 && !"menu".equalsIgnoreCase(displayedItemsArray.get(0).getType()) && !"pdf".equalsIgnoreCase(displayedItemsArray.get(0).getType()) && !"apdf".equalsIgnoreCase(displayedItemsArray.get(0).getType());
    }
}
