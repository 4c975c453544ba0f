package core2.maz.com.core2.data.model;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.managers.PersistentManager;

/**
 * What every MAZ user_sync request carries: the user's session (the logged-in user's, else the temporary user's),
 * the device's push token and the platform.
 */
public class BaseModel {

    private String auth_token;
    private String token;
    private String platform;

    public BaseModel() {
        auth_token = PersistentManager.isUserAuthenticationDone() ? PersistentManager.getAuthToken() : PersistentManager.getTempUserAuthToken();
        token = PersistentManager.getDeviceToken();
        platform = AppConstants.isAmazon ? "amazon" : "android";
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getToken() {
        return token;
    }

    public String getPlatform() {
        return platform;
    }
}
