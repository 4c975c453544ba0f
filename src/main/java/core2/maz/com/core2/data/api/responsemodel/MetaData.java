package core2.maz.com.core2.data.api.responsemodel;

import java.io.Serializable;

/**
 * The section of an hpub issue a chapter belongs to.
 */
public class MetaData implements Serializable {

    private String identifier;
    private String section;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
