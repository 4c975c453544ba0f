package core2.maz.com.core2.data.model;

/**
 * A print subscriber's purchase, posted to the publisher's order service.
 */
public class PrintSubscribeData {

    private boolean combo;
    private String publisherid;
    private SubscribeDataModel subscriberdata;

    public PrintSubscribeData(boolean combo, String publisherid, SubscribeDataModel subscriberdata) {
        this.combo = combo;
        this.publisherid = publisherid;
        this.subscriberdata = subscriberdata;
    }
}
