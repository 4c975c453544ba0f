package core2.maz.com.core2.data.model;

/**
 * A period of a subscription bought on the MAZ server.
 */
public class DurationModel {

    private boolean allAccess;
    private String start_date;
    private String end_date;

    public boolean isAllAccess() {
        return allAccess;
    }

    public void setAllAccess(boolean allAccess) {
        this.allAccess = allAccess;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
