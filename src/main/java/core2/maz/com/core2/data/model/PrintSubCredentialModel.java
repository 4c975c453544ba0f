package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * A print subscriber's credentials, linked to the app user on the MAZ server.
 */
public class PrintSubCredentialModel implements Serializable {

    private boolean combo;
    private String publisherid;
    private SubscribeDataModel subscriberdata;

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public String getPublisherid() {
        return publisherid;
    }

    public void setPublisherid(String publisherid) {
        this.publisherid = publisherid;
    }

    public SubscribeDataModel getSubscriberdata() {
        return subscriberdata;
    }

    public void setSubscriberdata(SubscribeDataModel subscriberdata) {
        this.subscriberdata = subscriberdata;
    }
}
