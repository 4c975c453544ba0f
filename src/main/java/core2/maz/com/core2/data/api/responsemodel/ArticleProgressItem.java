package core2.maz.com.core2.data.api.responsemodel;

/**
 * The progress of an item: its position (page or time), duration, type, identifier and played content.
 */
public class ArticleProgressItem {

    private String p;
    private String t;
    private String type;
    private String id;
    private String contentId;

    public String getP() {
        return p;
    }

    public String getT() {
        return t;
    }

    public String getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public ArticleProgressItem(String p, String t, String type, String id, String contentId) {
        this.p = p;
        this.t = t;
        this.type = type;
        this.id = id;
        this.contentId = contentId;
    }
}
