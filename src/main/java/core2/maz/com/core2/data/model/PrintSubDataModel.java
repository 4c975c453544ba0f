package core2.maz.com.core2.data.model;

/**
 * The print subscription the MAZ server found for a print subscriber's credentials.
 */
public class PrintSubDataModel {

    private String startdate;
    private String enddate;

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }
}
