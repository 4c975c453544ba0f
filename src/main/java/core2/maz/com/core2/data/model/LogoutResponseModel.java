package core2.maz.com.core2.data.model;

/**
 * The MAZ server's answer to signing out.
 */
public class LogoutResponseModel extends ResponseModel {

}
