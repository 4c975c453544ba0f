package core2.maz.com.core2.utills;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps of the user's Bloomberg BConnect account: whether the user is logged in, the user's id and key,
 * whether a subscription is active, and the user's country.
 */
public class BConnectPreference {

    private static final String PREFERENCES_NAME = "BConnectPreference";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_KEY = "user_key";
    private static final String KEY_IS_ACTIVE_SUB = "is_active_sub";
    private static final String KEY_DEFAULT_COUNTRY_ALPHA = "default_country_alpha";

    private static BConnectPreference instance;

    private final SharedPreferences preferences;

    private BConnectPreference(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new BConnectPreference(context.getApplicationContext());
    }

    public static BConnectPreference get() {
        return instance;
    }

    public Boolean getBConnectIsLogin() {
        return preferences.getBoolean(KEY_IS_LOGIN, false);
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public String getUserKey() {
        return preferences.getString(KEY_USER_KEY, "");
    }

    /**
     * Keeps the account a BConnect log-in answered with.
     */
    public void setUserData(String userId, String userKey) {
        preferences.edit().putBoolean(KEY_IS_LOGIN, true).putString(KEY_USER_ID, userId).putString(KEY_USER_KEY, userKey).apply();
    }

    public boolean getIsActiveSub() {
        return preferences.getBoolean(KEY_IS_ACTIVE_SUB, false);
    }

    public void setIsActiveSub(boolean isActiveSub) {
        preferences.edit().putBoolean(KEY_IS_ACTIVE_SUB, isActiveSub).apply();
    }

    public String getDefaultCountryAlpha() {
        return preferences.getString(KEY_DEFAULT_COUNTRY_ALPHA, "");
    }

    public void setDefaultCountryAlpha(String countryAlpha) {
        preferences.edit().putString(KEY_DEFAULT_COUNTRY_ALPHA, countryAlpha).apply();
    }

    /**
     * Forgets the account (log-out).
     */
    public void clear() {
        String country = getDefaultCountryAlpha();
        preferences.edit().clear().putString(KEY_DEFAULT_COUNTRY_ALPHA, country).apply();
    }
}
