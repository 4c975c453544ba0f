package core2.maz.com.core2.data.api.requestmodel;

/**
 * A secret unlock code sent to the MAZ server.
 */
public class UnlockRequestModel {

}
