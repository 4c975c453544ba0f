package core2.maz.com.core2.features.audioplayer;

import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.audioplayer.model.CurrentAudio;

/**
 * Callbacks used by the audio service to communicate with its host
 * */
public interface AudioServiceCallbacks {

    /***
     * @param currentChapterId identifier of the item whose audio has completed
     */
    void completeItemProgress(String currentChapterId);

    /***
     * @return item identifier for which audio is being played
     */
    String getCurrentItemIdentifier();

    /**
     * Pushes the player state to the host. Despite the get prefix, it returns nothing.
     */
    void getPlayerState(boolean state);

    void collapseFullPlayerView();

    void setAudioModel(CurrentAudio userIndFeedModal);

    void lockPlayer(Menu menu);

    /**
     * hideView controls whether the player view is hidden when it is removed.
     */
    void removePlayerView(boolean hideView);

    void updateViewMetering(Menu menu);
}
