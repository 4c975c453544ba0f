package core2.maz.com.core2.data.api.responsemodel;

/**
 * The existing-subscriber log-in screen.
 */
public class ExistingSubscriberResponseModel {

}
