package core2.maz.com.core2.utills;

import core2.maz.com.core2.managers.PersistentManager;

/**
 * Google sign-in. The app keeps the Google session as the token it got at sign-in (the build has no Google sign-in
 * library), so signing out forgets it.
 */
public class SignInUtils {

    public static void signOutGoogle() {
        PersistentManager.setGoogleToken("");
    }
}
