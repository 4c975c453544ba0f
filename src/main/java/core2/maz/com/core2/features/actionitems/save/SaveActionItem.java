package core2.maz.com.core2.features.actionitems.save;

import core2.maz.com.core2.data.model.Menu;

/**
 * A tap on an item's save icon, with where it was made ({@link SaveUtils#onSavedIconClickEvent}).
 */
public class SaveActionItem {

    private final Menu menu;
    private final int position;
    private final boolean isSkip;
    private final boolean isDetail;
    private final boolean isWeb;
    private final boolean isWebView;

    /**
     * @param isSkip    the user has just skipped the log-in the save asked for
     * @param isDetail  from the detail (or carousel) section screen
     * @param isWeb     from the plain web page screen
     * @param isWebView from the article screen
     */
    public SaveActionItem(Menu menu, int position, boolean isSkip, boolean isDetail, boolean isWeb, boolean isWebView) {
        this.menu = menu;
        this.position = position;
        this.isSkip = isSkip;
        this.isDetail = isDetail;
        this.isWeb = isWeb;
        this.isWebView = isWebView;
    }

    public Menu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public boolean isWeb() {
        return isWeb;
    }

    public boolean isWebView() {
        return isWebView;
    }
}
