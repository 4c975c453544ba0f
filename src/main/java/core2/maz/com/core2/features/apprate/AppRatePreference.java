/*
 * Keeps the counters and flags that decide when a rate-the-app prompt may appear. Each method
 * reads or writes one key from PrefsContract in the application's default SharedPreferences,
 * reached through MyApplication's context. Each write ends with commit, which writes
 * synchronously, so a read right after a setter sees the new value. Each autoIncrementLaunchCount
 * call adds one launch and stamps the first-launch date when the count reaches 1.
 * setIsSubscriptionPurchase also records the launch count at purchase.
 * resetAllPreferncesRelatedToRateUsDialog returns all these values to their starting state.
 */
package core2.maz.com.core2.features.apprate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.DateUtils;

public class AppRatePreference
{
    /////////////////////FIRST LAUNCH DATE////////////////////////////
    public static void setFirstLaunchDate() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        Long date;
        // Staging builds take the current date from DateUtils, other builds from
        // PersistentManager; either long is stored as is and returned unchanged by
        // getFirstLaunchDate.
        if (AppConfig.IS_STAGING) {
            date = DateUtils.getCurrentDateInLong();
        } else {
            date = PersistentManager.getCurrentDateInLong();
        }
        editor.putLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, date);
        editor.commit();
    }

    public static long getFirstLaunchDate() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // 0 means no first-launch date has been stored yet.
        return preferences.getLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, 0);
    }

    public static void setIsAppRatignIsAlreadyDone(boolean isDone) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, isDone);
        editor.commit();
    }

    public static boolean isAppRatignIsAlreadyDone() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // False until a caller stores true, so a fresh install counts as not yet rated.
        return preferences.getBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, false);
    }

    /////////////////////AUTO INCREMENT LAUNCH COUNT/////////////////////
    public static void autoIncrementLaunchCount() {
        int launchCount = getLaunchCount();
        launchCount++;
        // Example: a stored count of 0 becomes 1 here and stamps the date; a stored count of 4
        // becomes 5 and leaves the date alone.
        if (launchCount == 1) {
            setFirstLaunchDate();
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putInt(PrefsContract.PREF_LAUNCH_COUNT, launchCount);
        editor.commit();
    }

    /////////////////////RESET LAUNCH COUNT/////////////////////
    public static void resetLaunchCount() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putInt(PrefsContract.PREF_LAUNCH_COUNT, 0);
        editor.commit();
    }

    /////////////////////GET LAUNCH COUNT/////////////////////
    public static int getLaunchCount() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // 0 before the first autoIncrementLaunchCount call and right after resetLaunchCount.
        return preferences.getInt(PrefsContract.PREF_LAUNCH_COUNT, 0);
    }

    /////////////////////IS SUBSCRIPTION PURCHASED OR NOT/////////////////////
    public static void setIsSubscriptionPurchase(boolean isPurchased) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putBoolean(PrefsContract.PREF_PURCHASED_SUBSCRIPTION, isPurchased);
        editor.commit();
        // Stores the current launch count plus one, e.g. 5 when the count is 4; this runs for both
        // true and false.
        setLaunchCountAtTimeOfPurchasedSubscription(AppRatePreference.getLaunchCount() + 1);

    }

    public static boolean getIsSubscriptionPurchase() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        return preferences.getBoolean(PrefsContract.PREF_PURCHASED_SUBSCRIPTION, false);
    }

    public static void setLaunchCountAtTimeOfPurchasedSubscription(int count) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putInt(PrefsContract.PREF_LAUNCH_COUNT_AT_SUBSCRIPTION_PURCHASED, count);
        editor.commit();
    }

    public static int getLaunchCountAtTimeOfPurchasedSubscription() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // 0 when no purchase count has been recorded.
        return preferences.getInt(PrefsContract.PREF_LAUNCH_COUNT_AT_SUBSCRIPTION_PURCHASED, 0);
    }

    public static void setMinimumLaunchConditionMeet(boolean isTrue) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putBoolean(PrefsContract.PREF_MIN_LAUNCH_CONDITION_MEET, isTrue);
        editor.commit();
    }

    public static boolean isMinimumLaunchConditionMeet() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // False until setMinimumLaunchConditionMeet(true) is called; the condition itself is
        // judged by the caller.
        return preferences.getBoolean(PrefsContract.PREF_MIN_LAUNCH_CONDITION_MEET, false);
    }

    public static void setAfterTwoWeekConditionMeet(boolean isTrue) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).edit();
        editor.putBoolean(PrefsContract.PREF_AFTER_TWO_WEEK_CONDITION_MEET, isTrue);
        editor.commit();
    }

    public static boolean isAfterTwoWeekConditionMeet() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // Like the flag above, false until a caller stores true.
        return preferences.getBoolean(PrefsContract.PREF_AFTER_TWO_WEEK_CONDITION_MEET, false);
    }

    public static void resetAllPreferncesRelatedToRateUsDialog(){
        resetLaunchCount();
        // The date is set to now while the count is 0, and the next autoIncrementLaunchCount
        // stamps it again when the count reaches 1.
        setFirstLaunchDate();
        setIsAppRatignIsAlreadyDone(false);
        setAfterTwoWeekConditionMeet(false);
        // This stores a purchase count of 1 (the just-reset count 0 plus one), which the next line
        // must follow to overwrite it with 0.
        setIsSubscriptionPurchase(false);
        setLaunchCountAtTimeOfPurchasedSubscription(0);
        setMinimumLaunchConditionMeet(false);
    }
}
