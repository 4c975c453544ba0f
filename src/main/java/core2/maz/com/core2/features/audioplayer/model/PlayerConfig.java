package core2.maz.com.core2.features.audioplayer.model;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.features.audioplayer.audioutils.DrawableGradient;

/**
 * What the audio player's views are set up with: the controls they drive, the app feed's colours, the background
 * gradient and the device's volume range.
 */
public class PlayerConfig {

    private final PlayBack playBack;
    private String bgColor;
    private String buttonColor;
    private String textColor;
    private String borderColor;
    /**
     * The player's background: the app's background colour (it covers the screen when expanded).
     */
    public DrawableGradient gradient;
    private int maxVolume;
    private int currentVolume;

    public PlayerConfig(PlayBack playBack, Feed feed) {
        this.playBack = playBack;
        if (feed != null) {
            bgColor = feed.getBgColor();
            buttonColor = feed.getButtonColor();
            textColor = feed.getTextColor();
            borderColor = feed.getBorderColor();
        }
        int background = CachingManager.getColor(bgColor);
        gradient = new DrawableGradient(new int[]{background, background}, 0);
    }

    public PlayBack getPlayBack() {
        return playBack;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public DrawableGradient getGradient() {
        // a drawable of its own for each view: one drawable shared by two views takes the last one's bounds
        return new DrawableGradient(gradient.getColors(), 0);
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }
}
