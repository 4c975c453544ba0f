package core2.maz.com.core2.data.model;

/**
 * The call-to-action texts and colours of metering and subscription walls ("ctaModel" of the app feed).
 */
public class CtaModel {

    private String bgColor;
    private String textColor;
    private String buttonColor;
    private String lockedText;
    private String lockedSub1Text;
    private String sub1Text;
    private String sub2Text;
    private String androidSub1Type;
    private String androidSub2Type;
    private String sub1ButtonTitle;
    private String sub2ButtonTitle;
    private String fullText;
    private String remainingText;
    private String completedText;
    private ViewModel metering;

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getLockedText() {
        return lockedText;
    }

    public String getLockedSub1Text() {
        return lockedSub1Text;
    }

    public String getSub1Text() {
        return sub1Text;
    }

    public String getSub2Text() {
        return sub2Text;
    }

    public String getAndroidSub1Type() {
        return androidSub1Type;
    }

    public String getAndroidSub2Type() {
        return androidSub2Type;
    }

    public String getSub1ButtonTitle() {
        return sub1ButtonTitle;
    }

    public String getSub2ButtonTitle() {
        return sub2ButtonTitle;
    }

    public String getFullText() {
        return fullText;
    }

    public String getRemainingText() {
        return remainingText;
    }

    public String getCompletedText() {
        return completedText;
    }

    public ViewModel getMetering() {
        return metering;
    }
}
