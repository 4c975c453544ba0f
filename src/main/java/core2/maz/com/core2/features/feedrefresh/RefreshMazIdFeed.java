package core2.maz.com.core2.features.feedrefresh;

/**
 * Told when the refresh of a MAZ ID section (the user's saved items, progress or history, or a dynamic list) is over.
 */
public interface RefreshMazIdFeed {

    void finishMazIdFeedRefresh();
}
