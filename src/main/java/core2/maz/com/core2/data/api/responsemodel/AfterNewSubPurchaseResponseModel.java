package core2.maz.com.core2.data.api.responsemodel;

/**
 * What is shown after a new subscription is bought.
 */
public class AfterNewSubPurchaseResponseModel {

}
