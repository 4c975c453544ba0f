package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * The item a push notification opens (the notification's "item" payload).
 */
public class ItemNotification implements Serializable {

    private String identifier;
    private String cid;
    private String title;
    private String type;
    private String contentUrl;

    public String getIdentifier() {
        return identifier;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
