package core2.maz.com.core2.data.api.requestmodel;

/**
 * A Facebook log-in sent to the MAZ server.
 */
public class FacebookRequestModel {

}
