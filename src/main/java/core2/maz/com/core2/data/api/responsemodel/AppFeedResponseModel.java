package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.Feed;

import java.util.ArrayList;

/**
 * The app feed: the app-level settings of {@link Feed} (same keys), the sections of the home screen ("content"; the
 * feed's {@link Feed#getSections() sections} are made from them), and the metadata of the log-in, subscription and
 * privacy screens.
 */
public class AppFeedResponseModel extends Feed {

    private ArrayList<SectionResponseModel> content;
    private LoginUiMetaData loginUiMetaData;
    private ResetPasswordResponse resetPasswordMetaData;
    private SubscriptionUiMetaData subscriptionUiMetaData;
    private SubscriberTypeMetaData subscriberTypeMetaData;
    private GdprData gdprData;
    private Ccpa ccpa;
    private Legal legal;

    public ArrayList<SectionResponseModel> getContents() {
        return content;
    }

    public LoginUiMetaData getLoginUiMetaData() {
        return loginUiMetaData;
    }

    public ResetPasswordResponse getResetPasswordMetaData() {
        return resetPasswordMetaData;
    }

    public SubscriptionUiMetaData getSubscriptionUiMetaData() {
        return subscriptionUiMetaData;
    }

    public SubscriberTypeMetaData getSubscriberTypeMetaData() {
        return subscriberTypeMetaData;
    }

    public GdprData getGdprData() {
        return gdprData;
    }

    public Ccpa getCcpa() {
        return ccpa;
    }

    public Legal getLegal() {
        return legal;
    }
}
