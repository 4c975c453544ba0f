package core2.maz.com.core2.data.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A metering record of the MAZ server: the viewed identifiers ("app_views") or the unlocked feeds' times ("feed_time").
 */
public class MeterModel {

    private String type;
    private String meterStartDate;
    private ArrayList<String> views;
    private ArrayList<HashMap<String, String>> time;

    public String getMeterStartDate() {
        return meterStartDate;
    }

    public ArrayList<String> getViews() {
        return views;
    }

    public ArrayList<HashMap<String, String>> getTime() {
        return time;
    }

    public MeterModel(String type, ArrayList<HashMap<String, String>> time) {
        this.type = type;
        this.time = time;
    }

    public MeterModel(String type, String meterStartDate, ArrayList<String> views) {
        this.type = type;
        this.meterStartDate = meterStartDate;
        this.views = views;
    }
}
