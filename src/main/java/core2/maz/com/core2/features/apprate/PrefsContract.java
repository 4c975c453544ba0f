/*
 * Groups string constants used as a log tag, a preferences file name and preference keys. The
 * app-rate keys are the ones AppRatePreference reads and writes in the default SharedPreferences.
 * The remaining keys cover parental lock, user identity, identity-provider session data, and
 * language and session settings.
 */
package core2.maz.com.core2.features.apprate;

/**
 * Interface for preference Keys and Contract for AppRate.
 */
public interface PrefsContract {

    // Tag
    String TAG = "AppRate";

    // Shared Preference
    String SHARED_PREFS_NAME = "apprate_prefs";

    // Preferences Key
    String PREF_DATE_FIRST_LAUNCH = "date_first_launch";
    /**
     * Each key string must differ from every other, since two equal keys would read and write one
     * stored value in any file holding both.
     */
    String PREF_APP_HAS_CRASHED = "pref_app_has_crashed";
    String PREF_LAUNCH_COUNT = "launch_count";
    String PREF_DONT_SHOW_AGAIN = "dont_show_again";
    String PREF_DONT_SHOW_IF_CRASHED = "pref_dont_show_if_crashed";
    String PREF_PURCHASED_SUBSCRIPTION = "purchase_subscription";
    String PREF_LAUNCH_COUNT_AT_SUBSCRIPTION_PURCHASED = "launch_count_at_time_of_subscription_purchased";
    String PREF_MIN_LAUNCH_CONDITION_MEET = "min_launch_condition_meet";
    String PREF_AFTER_TWO_WEEK_CONDITION_MEET = "after_two_week_condition_meet";

    /**
     * Parental-lock and consumer keys use their own names as values, unlike the lower-case
     * app-rate keys above.
     */
    String IDLE_TIME_OF_PARENTAL_LOCK = "IDLE_TIME_OF_PARENTAL_LOCK";
    String USERS_EMAIL_ID_PARENTAL_LOCK = "USERS_EMAIL_ID_PARENTAL_LOCK";
    String USERS_CONSUMER_ID = "USERS_CONSUMER_ID";





    String PREF_PROFILE_IDENTIFIER = "idp_profile_identifier";
    String PREF_IDP_DESCRIPTION = "idp_description";
    String PREF_IDP_SESSION_MANAGER = "idp_session_manager";

    // Preferences Key
    String PREF_APPLICATION_LANGUAGE = "appLanguage";
    String PREF_APP_SESSION_ID = "appSessionID";
     String USER_APPLICATION_LANGUAGE ="userLanguage";

}
