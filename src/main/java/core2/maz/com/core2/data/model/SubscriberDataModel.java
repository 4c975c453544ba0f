package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * The print subscription of a logged-in user.
 */
public class SubscriberDataModel implements Serializable {

    private String startdate;
    private String enddate;
    private boolean allAccessActive;
    private String userMessageDescription;

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public boolean isAllAccessActive() {
        return allAccessActive;
    }

    public void setAllAccessActive(boolean allAccessActive) {
        this.allAccessActive = allAccessActive;
    }

    public String getUserMessageDescription() {
        return userMessageDescription;
    }
}
