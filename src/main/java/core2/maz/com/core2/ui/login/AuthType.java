package core2.maz.com.core2.ui.login;

/**
 * How a TVOD user logs in: on the app's own screen, or on the publisher's website.
 */
public enum AuthType {
    AUTH_ONSCREEN,
    AUTH_WEBSITE
}
