package core2.maz.com.core2.data.api.responsemodel;

/**
 * What is shown after an existing subscriber logs in.
 */
public class AfterExistSubLoginResponseModel {

}
