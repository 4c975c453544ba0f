package core2.maz.com.core2.data.api.responsemodel;

import java.io.Serializable;

/**
 * A closed-caption track of a video: its file and language.
 */
public class CaptionModel implements Serializable {

    private String url;
    private String language;
    private String label;

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }

    public String getLabel() {
        return label;
    }
}
