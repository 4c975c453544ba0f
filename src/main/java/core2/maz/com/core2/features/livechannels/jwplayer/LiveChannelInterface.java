package core2.maz.com.core2.features.livechannels.jwplayer;

/**
 * Told by {@link LiveChannelPresenter} whether the polled live channel is playing an event.
 */
public interface LiveChannelInterface {

    void liveStreamActive(String currentEvent);

    void liveStreamInActive();
}
