package core2.maz.com.core2.managers;

/**
 * Told when an item's preview could not be played or has ended, so that its cover is shown again.
 */
public interface ShowCoverInterface {

    void onPreviewLoadErrorOrFinished();
}
