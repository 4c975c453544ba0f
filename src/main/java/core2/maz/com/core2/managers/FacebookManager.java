package core2.maz.com.core2.managers;

import com.facebook.CallbackManager;

/**
 * Holds the Facebook SDK's callback manager, through which Facebook log-in results reach the app.
 */
public class FacebookManager {

    private static CallbackManager callbackManager;

    public static void initializeCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    public static CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
