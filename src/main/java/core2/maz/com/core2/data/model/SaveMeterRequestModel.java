package core2.maz.com.core2.data.model;

/**
 * The metering record sent to the MAZ server.
 */
public class SaveMeterRequestModel extends BaseModel {

    private MeterModel meters;

    public void setMeters(MeterModel meters) {
        this.meters = meters;
    }
}
