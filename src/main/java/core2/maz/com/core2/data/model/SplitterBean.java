package core2.maz.com.core2.data.model;

/**
 * A call-to-action text cut at its "^" delimiter around the count it shows.
 */
public class SplitterBean {

    private String value;
    private boolean delimeterAvailable;
    private String leftContentPart;
    private String rightContentPart;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isDelimeterAvailable() {
        return delimeterAvailable;
    }

    public void setDelimeterAvailable(boolean delimeterAvailable) {
        this.delimeterAvailable = delimeterAvailable;
    }

    public String getLeftContentPart() {
        return leftContentPart;
    }

    public void setLeftContentPart(String leftContentPart) {
        this.leftContentPart = leftContentPart;
    }

    public String getRightContentPart() {
        return rightContentPart;
    }

    public void setRightContentPart(String rightContentPart) {
        this.rightContentPart = rightContentPart;
    }
}
