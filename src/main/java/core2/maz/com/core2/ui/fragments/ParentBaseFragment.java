/*
 * Provides default implementations of inherited callbacks, most of them empty, so subclasses
 * override only what they need. The one with behavior opens a content path in the in-app web
 * screen.
 */
package core2.maz.com.core2.ui.fragments;

import android.text.TextUtils;

import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.feedrefresh.RefreshModel;
import core2.maz.com.core2.ui.activities.MainActivity;

public class ParentBaseFragment extends AbstractBaseFragment {

    public Menu cta = null;

    /**
     * Acts only when attached and the path is non-empty; the host is assumed to be a MainActivity.
     */
    @Override
    public void articleDoesNotExistOpenContentUrl(String path, String itemId) {
        if (getActivity() != null && !TextUtils.isEmpty(path)) {
            MainActivity mainActivity = (MainActivity) getActivity();
            MainActivity.callInternalWebActivity(path, (MainActivity) getActivity(), itemId);
        }
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    @Override
    public RefreshModel getDisplayedItems() {
        return null;
    }


    @Override
    public void onSaveMenuItemClick(int index, String link, boolean isLongPress) {

    }

    @Override
    public void onClickMenuItem(int index, String link, boolean isLongPress) {

    }

    @Override
    public void onDeepLinkForHPub(String itemId) {

    }

    @Override
    public void onDeepLinkEventType(String itemId) {

    }

    @Override
    public void onDeepLinkTypeForOther(String itemId, int type) {

    }
}
