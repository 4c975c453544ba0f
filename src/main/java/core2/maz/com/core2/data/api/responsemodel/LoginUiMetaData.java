/*
 * Holds the configuration for the login and registration screens: one model per screen or stage
 * (registration wall, first save, existing subscriber, after a new purchase, after an
 * existing-subscriber login, new subscription and TVOD login), plus shared colors, URLs and a
 * barrier header string. Each field is read through a plain getter, and most can be replaced
 * through a setter. No method checks or combines values, so any field left unset stays null.
 */
package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.UnifiedLoginColor;
import core2.maz.com.core2.data.model.UnifiedLoginUrls;

public class LoginUiMetaData {

    private RegisterResponseModel registrationWall;

    private FirstSaveResponseModel firstSave;

    private ExistingSubscriberResponseModel existingSubscriber;

    private AfterNewSubPurchaseResponseModel afterNewSubPur;

    private AfterExistSubLoginResponseModel afterExistSubLogin;

    private UnifiedLoginColor colors;

    private UnifiedLoginUrls urls;

    /**
     * Unlike the screen models above, newSub and tvodLogin have no setters, so code outside this
     * class cannot replace them through it; they stay null unless filled without a setter.
     */
    private NewSubResponse newSub;

    private TvodLoginResponseModel tvodLogin;

    private String barrierHeaderText;



    public RegisterResponseModel getRegistrationWall() {
        return registrationWall;
    }

    public void setRegistrationWall(RegisterResponseModel registrationWall) {
        this.registrationWall = registrationWall;
    }

    /**
     * From here on the accessor names differ from the field names (firstSave is read by
     * getFirstSaveResponseModel, colors by getUnifiedLoginColor, urls by getUnifiedLoginUrls), so
     * search by accessor name when tracing where a value is used.
     */
    public FirstSaveResponseModel getFirstSaveResponseModel() {
        return firstSave;
    }

    public void setFirstSaveResponseModel(FirstSaveResponseModel firstSave) {
        this.firstSave = firstSave;
    }

    public ExistingSubscriberResponseModel getExistingSubscriberResponseModel() {
        return existingSubscriber;
    }

    public void setExistingSubscriberResponseModel(ExistingSubscriberResponseModel existingSubscriber) {
        this.existingSubscriber = existingSubscriber;
    }

    public AfterNewSubPurchaseResponseModel getAfterNewSubPurchaseResponseModel() {
        return afterNewSubPur;
    }

    public void setAfterNewSubPurchaseResponseModel(AfterNewSubPurchaseResponseModel afterNewSubPur) {
        this.afterNewSubPur = afterNewSubPur;
    }

    public AfterExistSubLoginResponseModel getAfterExistSubLoginResponseModel() {
        return afterExistSubLogin;
    }

    public void setAfterExistSubLoginResponseModel(AfterExistSubLoginResponseModel afterExistSubLogin) {
        this.afterExistSubLogin = afterExistSubLogin;
    }

    public UnifiedLoginColor getUnifiedLoginColor() {
        return colors;
    }

    public void setUnifiedLoginColor(UnifiedLoginColor colors) {
        this.colors = colors;
    }

    public UnifiedLoginUrls getUnifiedLoginUrls() {
        return urls;
    }

    public void setUnifiedLoginUrls(UnifiedLoginUrls urls) {
        this.urls = urls;
    }

    public NewSubResponse getNewSub() {
        return newSub;
    }

    public TvodLoginResponseModel getTvodLogin() {
        return tvodLogin;
    }

    public String getBarrierHeaderText() { return barrierHeaderText; }

    public void setBarrierHeaderText(String barrierHeaderText) {
        this.barrierHeaderText = barrierHeaderText;
    }
}
