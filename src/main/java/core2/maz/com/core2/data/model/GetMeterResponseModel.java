package core2.maz.com.core2.data.model;

/**
 * The metering record the MAZ server holds for the user.
 */
public class GetMeterResponseModel {

    private MeterModel meters;

    public MeterModel getMeters() {
        return meters;
    }
}
