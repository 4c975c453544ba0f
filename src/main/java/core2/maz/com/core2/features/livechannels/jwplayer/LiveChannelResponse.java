package core2.maz.com.core2.features.livechannels.jwplayer;

/**
 * The status of a live channel ("active" or idle) and the event it plays.
 */
public class LiveChannelResponse {

    private String status;
    private String current_event;

    public String getStatus() {
        return status;
    }

    public String getCurrent_event() {
        return current_event;
    }
}
