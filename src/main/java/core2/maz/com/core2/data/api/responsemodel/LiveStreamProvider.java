package core2.maz.com.core2.data.api.responsemodel;

import java.io.Serializable;

/**
 * The provider of a live item's stream (e.g. "jw_player"): the URL its channel status is polled from, and how often
 * (in minutes) while the channel is active or idle.
 */
public class LiveStreamProvider implements Serializable {

    private String type;
    private String url;
    private int activeRefreshTime;
    private int idleRefreshTime;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getActiveRefreshTime() {
        return activeRefreshTime;
    }

    public int getIdleRefreshTime() {
        return idleRefreshTime;
    }
}
