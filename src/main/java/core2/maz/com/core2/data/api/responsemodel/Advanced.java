package core2.maz.com.core2.data.api.responsemodel;

/**
 * Advanced video ad settings of the app feed: how key-values are passed to the ad server, and the longest
 * description sent with an ad request.
 */
public class Advanced {

    private String kvpType;
    private int descriptionLength;

    public String getKvpType() {
        return kvpType;
    }

    public int getDescriptionLength() {
        return descriptionLength;
    }
}
