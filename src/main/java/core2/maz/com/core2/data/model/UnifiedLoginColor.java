package core2.maz.com.core2.data.model;

/**
 * The colours of the log-in and subscription screens.
 */
public class UnifiedLoginColor {

    private String bgColor;
    private String bgHighlightColor;
    private String borderColor;
    private String headerTextColor;
    private String buttonTextColor;
    private String txtButtonColor;
    private String purNameColor;
    private String purButtonColor;
    private String purLabelColor;
    private String disclaimerText;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgHighlightColor() {
        return bgHighlightColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getTxtButtonColor() {
        return txtButtonColor;
    }

    public String getPurNameColor() {
        return purNameColor;
    }

    public String getPurButtonColor() {
        return purButtonColor;
    }

    public String getPurLabelColor() {
        return purLabelColor;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }
}
