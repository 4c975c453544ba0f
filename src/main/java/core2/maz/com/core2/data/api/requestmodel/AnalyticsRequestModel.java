package core2.maz.com.core2.data.api.requestmodel;

/**
 * An analytics hit relayed through the MAZ server: the hit's URL and the MAZ key.
 */
public class AnalyticsRequestModel {

    private String url;
    private String key;

    public AnalyticsRequestModel(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
