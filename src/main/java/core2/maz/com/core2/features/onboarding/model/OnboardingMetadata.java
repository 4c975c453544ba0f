/*
 * Describes the onboarding flow: skip and wall flags, button titles, primary and secondary
 * actions, colors, background and per-screen content. Most fields have only getters. The activity
 * sets the skip title and RTL flag, then serializes the object with Gson, which reads fields
 * rather than getters.
 */
package core2.maz.com.core2.features.onboarding.model;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;

import java.util.List;

public class OnboardingMetadata {
    private Boolean allowSkip;
    private String buttonTitle;
    /**
     * Both title fields are filled from string resources through the application context when the
     * object is constructed, so that context must already exist.
     */
    private final String nextButtonTitle = MyApplication.getAppContext().getString(R.string.kNext);
    private String skipButtonTitle = MyApplication.getAppContext().getString(R.string.kSkip);
    private Integer numberOfScreens;
    private String action;
    private String secondaryAction;
    private Colors colors;
    private List<Screen> screens = null;
    private Boolean onboardingWall;
    private Background background;
    private boolean showRTL;

    public Boolean getAllowSkip() {
        return allowSkip;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getNextButtonTitle() {
        return MyApplication.getAppContext().getString(R.string.kNext);
    }

    /**
     * Reads the resource string on each call instead of the field, so setSkipButtonTitle changes
     * the serialized field but not what this getter returns.
     */
    public String getSkipButtonTitle() {
        return MyApplication.getAppContext().getString(R.string.kSkip);
    }

    public Integer getNumberOfScreens() {
        return numberOfScreens;
    }

    public String getAction() {
        return action;
    }
    public String getSecondaryAction(){ return  secondaryAction; }

    public Colors getColors() {
        return colors;
    }

    public List<Screen> getScreens() {
        return screens;
    }

    public Boolean getOnboardingWall() {
        return onboardingWall;
    }

    public Background getBackground() {
        return background;
    }

    public void setSkipButtonTitle(String skipButtonTitle) {
        this.skipButtonTitle = skipButtonTitle;
    }

    public void setShowRTL(boolean showRTL) {
        this.showRTL = showRTL;
    }
}
