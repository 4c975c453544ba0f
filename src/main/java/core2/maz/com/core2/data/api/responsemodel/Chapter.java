package core2.maz.com.core2.data.api.responsemodel;

import java.io.Serializable;

/**
 * A chapter of an hpub issue: its page, title, preview, the section it belongs to, and its reference ("section-index").
 */
public class Chapter implements Serializable {

    private String url;
    private String title;
    private String preview;
    private MetaData metadata;
    private String subMetaData;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public MetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    public String getSubMetaData() {
        return subMetaData;
    }

    public void setSubMetaData(String subMetaData) {
        this.subMetaData = subMetaData;
    }
}
