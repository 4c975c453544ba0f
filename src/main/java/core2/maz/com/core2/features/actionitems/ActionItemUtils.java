package core2.maz.com.core2.features.actionitems;

import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.ui.activities.BaseActivity;

/**
 * Rules shared by the save and share actions.
 */
public class ActionItemUtils {

    /**
     * Whether an item is locked for the user: a section by its own access, other items by their section's.
     */
    public static boolean isLocked(BaseActivity activity, Menu menu) {
        if (menu == null) return false;
        Menu section = "menu".equalsIgnoreCase(menu.getType()) ? menu : AppFeedManager.getParent(menu.getIdentifier());
        return activity.isLocked(section != null ? section : menu);
    }
}
