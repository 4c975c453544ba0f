package core2.maz.com.core2.data.api.responsemodel;

/**
 * The registration wall of the log-in screens.
 */
public class RegisterResponseModel {

}
