package core2.maz.com.core2.data.model;

/**
 * The MAZ server's answer to a saved metering record.
 */
public class SaveMeterResponseModel extends ResponseModel {

}
