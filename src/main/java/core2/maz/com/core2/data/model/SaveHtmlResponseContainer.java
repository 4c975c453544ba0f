package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * An article saved for offline reading: its HTML and the images and resources it loads.
 */
public class SaveHtmlResponseContainer {

    private String html;
    private ArrayList<String> images;
    private ArrayList<String> resources;

    public String getHtml() {
        return html;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getResources() {
        return resources;
    }
}
