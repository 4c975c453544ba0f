package core2.maz.com.core2.features.feedrefresh;

import core2.maz.com.core2.data.model.Menu;

/**
 * Told when the pull-to-refresh of a section ({@link PullToRefreshFeed}) is over.
 */
public interface RefreshFeed {

    void finishRefresh(Menu parent);
}
