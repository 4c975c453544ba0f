package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.ModuleAd;
import java.util.ArrayList;

/**
 * A module of a modular section (the JSON array such a section's contentUrl gives): a titled group of stories in a theme.
 */
public class ModuleResponseModel extends ModuleAd {

    private String identifier;
    private String title;
    private String theme;
    private ArrayList<StoryResponseModel> stories;

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getTheme() {
        return theme;
    }

    public ArrayList<StoryResponseModel> getStories() {
        return stories;
    }

    @Override
    public boolean isModuleDfpAd() {
        return false;
    }
}
