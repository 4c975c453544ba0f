/*
 * Keeps app settings, login and consent state, download bookkeeping and cached lists in the app's
 * default SharedPreferences file, using only static methods and holding no in-memory state of its
 * own. Single values are written by writeContentToSharedPreferences and read by
 * getContentFromSharedPreferences, which returns a typed default ("" , false, 0, 0f or 0L) for any
 * key never written. Objects, maps and lists are turned into JSON with Gson and saved as strings,
 * then parsed back through a holder model class or a TypeToken. A getter only works when it reads
 * a key with the same type its setter wrote, because SharedPreferences throws ClassCastException
 * when the types differ. Most writes use commit, which blocks until the file is saved, while a few
 * use apply, which updates memory at once and saves to disk later.
 */
package core2.maz.com.core2.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.responsemodel.DownloadExpiredMapModel;
import core2.maz.com.core2.data.api.responsemodel.DownloadItemPlayModel;
import core2.maz.com.core2.data.api.responsemodel.DownloadProgressMapModel;
import core2.maz.com.core2.data.api.responsemodel.DownloadStateMapModel;
import core2.maz.com.core2.data.api.responsemodel.DownloadURLsMapModel;
import core2.maz.com.core2.data.api.responsemodel.DownloadingDetailsModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.model.ItemNotification;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.PrintSubCredentialModel;
import core2.maz.com.core2.data.model.SubscriptionInfo;
import core2.maz.com.core2.data.model.ViewCoundHashMapHolder;
import core2.maz.com.core2.features.dynamiclist.DynamicListPref;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.BConnectPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields and no constructor. Every method except getItemNotificationPayLoad reaches
 * the preferences file through MyApplication.getAppContext(), so all of them share one file and
 * one key namespace.
 */
public class PersistentManager {

    /**
     * Stores one scalar under key and commits synchronously. The branch is chosen by the runtime
     * type of flag, so a primitive argument arrives boxed: setUserId's long becomes a Long and
     * goes to putLong, and setPreferenceAppSessionID's int becomes an Integer and goes to putInt.
     * A null flag, or any other type such as Double or a list, matches no branch. In that case
     * commit runs with an empty edit and the value already under key stays unchanged.
     */
    public static void writeContentToSharedPreferences(String key, Object flag) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        if (flag instanceof String) {
            // Strings are trimmed before they are saved, so " Serif " is stored as "Serif". JSON
            // strings written through this path are trimmed too, which leaves Gson's compact
            // output unchanged.
            editor.putString(key, ((String) flag).trim());
        } else if (flag instanceof Boolean) {
            editor.putBoolean(key, (boolean) flag);
        } else if (flag instanceof Float) {
            editor.putFloat(key, (float) flag);
        } else if (flag instanceof Integer) {
            editor.putInt(key, (int) flag);
        } else if (flag instanceof Long) {
            editor.putLong(key, (long) flag);
        }
        // commit returns a success boolean, which is dropped here. Once this method returns, later
        // reads in the same process see the new value.
        editor.commit();
    }

    /**
     * Reads key and returns a default chosen by the requested class: "" for String, false for
     * Boolean, 0 for Integer, 0f for Float and 0L for Long. Any other class gets null, and a
     * caller that casts that null to a primitive throws NullPointerException. The class must match
     * how the key was written; for example, asking for Integer on a key stored with putLong makes
     * SharedPreferences throw ClassCastException.
     */
    private static Object getContentFromSharedPreferences(String key, Class<? extends Object> clas) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        // Class.equals compares exact classes, so only the five wrapper classes below are
        // recognised. A primitive literal such as int.class falls through to the null return.
        if (clas.equals(String.class)) {
            return defaultSharedPreferences.getString(key, "");
        }
        if (clas.equals(Boolean.class)) {
            return defaultSharedPreferences.getBoolean(key, false);
        }
        if (clas.equals(Integer.class)) {
            return defaultSharedPreferences.getInt(key, 0);
        }
        if (clas.equals(Float.class)) {
            return defaultSharedPreferences.getFloat(key, 0f);
        }
        if (clas.equals(Long.class)) {
            return defaultSharedPreferences.getLong(key, 0l);
        }
        return null;
    }

    /**
     * Serialises the whole signature model to JSON and stores it with putString, skipping the trim
     * done by the shared writer. Gson turns a null model into the text "null", which
     * getSignatureInfo later parses back to null.
     */
    public static void setSignatureInfo(SignatureResponseModel responseModel) {
        String json = new Gson().toJson(responseModel);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("KEY_SIGNATURE_PRIVACY", json);
        editor.commit();
    }

    public static SignatureResponseModel getSignatureInfo() {
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                    .getAppContext());
            // A key that was never written reads as "". Gson returns null for empty input, so a
            // signature that was never saved comes back as null and not as an exception.
            String str = defaultSharedPreferences.getString("KEY_SIGNATURE_PRIVACY", "");
            Gson gson = new Gson();
            return gson.fromJson(str, SignatureResponseModel.class);
        } catch (Exception e) {

            // Malformed or incompatible JSON makes Gson throw. The exception is printed and null
            // is returned, which is the same result as the empty case, so a caller cannot tell the
            // two apart.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forwards to the three-argument overload with true. Both overloads end by storing value under
     * the feed identifier itself, used as the key.
     */
    public static void setFeedUnLockedTime(String feedIdentifier, String value) {
        setFeedUnLockedTime(feedIdentifier, value, true);
    }

    /**
     * The caller's feed identifier is used directly as a preferences key, so these identifiers
     * share one namespace with every other key in this file. The value goes through the common
     * String path, so it is trimmed, and a null value writes nothing.
     */
    public static void setFeedUnLockedTime(String feedIdentifier, String value, boolean isSetUnlockTime) {
        try {
            // Any exception from the write is swallowed, so the caller gets no sign that the value
            // was not stored.
            writeContentToSharedPreferences(feedIdentifier, value);
        } catch (Exception ex) {
        }

    }

    public static String getFeedUnLockedTime(String FeedIdentifier) {
        // An identifier that AppUtils.isEmpty rejects never reaches SharedPreferences. The method
        // returns "" for it and writes nothing.
        if (AppUtils.isEmpty(FeedIdentifier)) {
            return "";
        }
        // If this key was earlier written with a non-String type, getString throws
        // ClassCastException here, and that exception is not caught.
        String str = (String) getContentFromSharedPreferences(FeedIdentifier, String.class);
        // A missing key reads as "", and in that case "" is written back under the identifier.
        // After the first lookup the key therefore exists and holds an empty string. Later lookups
        // still return "" and write "" again each time.
        if (str.equals("")) {
            setFeedUnLockedTime(FeedIdentifier, str);
        }
        return str;
    }

    /**
     * clearFBData writes "" here instead of removing the key. getFBFirstName cannot tell that
     * state from a key that was never set, because both read as "".
     */
    public static void setFBFirstName(String FBFirstName) {
        writeContentToSharedPreferences("KEY_FACEBOOK_FIRST_NAME", FBFirstName);
    }

    public static String getFBFirstName() {
        return (String) getContentFromSharedPreferences("KEY_FACEBOOK_FIRST_NAME", String.class);

    }

    public static void setFBEmail(String FBEmail) {
        writeContentToSharedPreferences("KEY_FACEBOOK_EMAIL", FBEmail);
    }

    public static String getFBEmail() {
        return (String) getContentFromSharedPreferences("KEY_FACEBOOK_EMAIL", String.class);
    }

    public static void setFBToken(String FBToken) {
        writeContentToSharedPreferences("KEY_FACEBOOK_TOKEN", FBToken);
    }

    public static String getFBToken() {
        return (String) getContentFromSharedPreferences("KEY_FACEBOOK_TOKEN", String.class);
    }

    /**
     * The setter and getGoogleToken read and write the same key. clearFBData does not touch this
     * key, so the token survives that reset.
     */
    public static void setGoogleToken(String FBToken) {
        writeContentToSharedPreferences("KEY_TWITTER_TOKEN", FBToken);
    }

    public static String getGoogleToken() {
        return (String) getContentFromSharedPreferences("KEY_TWITTER_TOKEN", String.class);
    }

    /**
     * clearFBData resets this value to an empty string through this setter instead of removing the
     * key.
     */
    public static void setFBid(String FBid) {
        writeContentToSharedPreferences("KEY_FACEBOOK_ID", FBid);

    }

    /**
     * The long is boxed to Long and stored with putLong. getUserId reads it back with Long.class
     * to match, and gets 0 when no user was saved.
     */
    public static void setUserId(long user_id) {
        writeContentToSharedPreferences("KEY_LOGIN_USER_ID", user_id);
    }

    /**
     * Written through the trimming String path. clearFBData later removes this key outright with
     * apply, after which getAuthToken returns the "" default.
     */
    public static void setAuthToken(String auth_token) {
        writeContentToSharedPreferences("KEY_LOGIN_AUTH_TOKEN", auth_token);
    }

    public static void setDisplayName(String disPlayName) {
        writeContentToSharedPreferences("KEY_LOGIN_DISPLAY_NAME", disPlayName);
    }

    public static String getDisplayName() {
        return (String) getContentFromSharedPreferences("KEY_LOGIN_DISPLAY_NAME", String.class);
    }

    /**
     * Supplies only one half of the test in isUserAuthenticationDone. In some builds the other
     * half comes from BConnectPreference.
     */
    public static void setIsUserAuthenticationDone(boolean flag) {
        writeContentToSharedPreferences("KEY_IS_USER_AUTHENTICATION_DONE", flag);
    }

    public static void setIsRefresh(boolean isFeedRefresh) {
        writeContentToSharedPreferences("isRefresh", isFeedRefresh);
    }

    /**
     * Reads false until it is set. Reading does not reset it, so the value stays until the next
     * setIsRefresh call.
     */
    public static boolean getRefresh() {
        return (boolean) getContentFromSharedPreferences("isRefresh", Boolean.class);
    }

    /**
     * The GDPR, user-selected, user-consent and third-party GDPR consent flags are four separate
     * keys. Each reads false until set, and no method here sets one when another changes.
     */
    public static void setIsGdprConsent(boolean isGdprConsentDone) {
        writeContentToSharedPreferences("KEY_IS_USER_GDPR_CONSENT", isGdprConsentDone);
    }

    public static boolean isGdprConsent() {
        return (boolean) getContentFromSharedPreferences("KEY_IS_USER_GDPR_CONSENT", Boolean.class);
    }

    public static void setUserSelectedConsent(boolean isUserConsentSelected) {
        writeContentToSharedPreferences("KEY_IS_USER_SELECTED_CONSENT", isUserConsentSelected);
    }

    public static boolean getUserSelectedConsent() {
        return (boolean) getContentFromSharedPreferences("KEY_IS_USER_SELECTED_CONSENT", Boolean.class);
    }

    public static void setIsUserConsent(boolean isUserConsent) {
        writeContentToSharedPreferences("KEY_IS_USER_CONSENT", isUserConsent);
    }

    public static boolean isUserConsent() {
        return (boolean) getContentFromSharedPreferences("KEY_IS_USER_CONSENT", Boolean.class);
    }

    /**
     * Reads false until it is set, so a fresh install and an install where the flag was stored as
     * false give the same answer.
     */
    public static void setIsAppUpdated(boolean isAppUpdated) {
        writeContentToSharedPreferences("isAppUpdate2024GdprConsentPrivacy", isAppUpdated);
    }

    public static boolean isAppUpdated() {
        return (boolean) getContentFromSharedPreferences("isAppUpdate2024GdprConsentPrivacy", Boolean.class);
    }

    /**
     * Captions, auto-cache and download-video each have two flags: one whose key carries a "User"
     * prefix and one without it. They are stored and read separately, so setting one never changes
     * its partner.
     */
    public static void setIsCaptionUserEnabled(boolean isCaptionsUserEnabled) {
        writeContentToSharedPreferences("keyUserCaptions", isCaptionsUserEnabled);
    }

    public static boolean isCaptionUserEnabled() {
        return (boolean) getContentFromSharedPreferences("keyUserCaptions", Boolean.class);
    }

    public static void setIsCaptionsEnabled(boolean isCaptionsEnabled) {
        writeContentToSharedPreferences("keyCaptions", isCaptionsEnabled);
    }

    public static boolean isCaptionsEnabled() {
        return (boolean) getContentFromSharedPreferences("keyCaptions", Boolean.class);
    }

    public static void setIsCcpaEnabled(boolean isCaptionsEnabled) {
        writeContentToSharedPreferences("keyCcpa", isCaptionsEnabled);
    }

    public static boolean isCcpaEnabled() {
        return (boolean) getContentFromSharedPreferences("keyCcpa", Boolean.class);
    }

    public static void setIsAutoCacheUserEnabled(boolean isCaptionsUserEnabled) {
        writeContentToSharedPreferences("keyUserAutoCache", isCaptionsUserEnabled);
    }

    public static boolean isAutoCacheUserEnabled() {
        return (boolean) getContentFromSharedPreferences("keyUserAutoCache", Boolean.class);
    }

    public static void setIsAutoCacheEnabled(boolean isCaptionsEnabled) {
        writeContentToSharedPreferences("keyAutoCache", isCaptionsEnabled);
    }

    public static boolean isAutoCacheEnabled() {
        return (boolean) getContentFromSharedPreferences("keyAutoCache", Boolean.class);
    }

    public static void setIsDownloadVideoUserEnabled(boolean isCaptionsUserEnabled) {
        writeContentToSharedPreferences("keyUserDownloadVideo", isCaptionsUserEnabled);
    }

    public static boolean isDownloadVideoUserEnabled() {
        return (boolean) getContentFromSharedPreferences("keyUserDownloadVideo", Boolean.class);
    }

    public static void setIsDownloadVideoEnabled(boolean isCaptionsEnabled) {
        writeContentToSharedPreferences("keyDownloadVideo", isCaptionsEnabled);
    }

    public static boolean isDownloadVideoEnabled() {
        return (boolean) getContentFromSharedPreferences("keyDownloadVideo", Boolean.class);
    }

    /**
     * The print-credentials and unified-login flags both read false until set. Of the two,
     * clearFBData resets only the unified-login flag.
     */
    public static void setIsPrintCredentials(boolean isPrintCredentialsEnabled) {
        writeContentToSharedPreferences("keyPrintCredentials", isPrintCredentialsEnabled);
    }

    public static boolean isPrintCredentials() {
        return (boolean) getContentFromSharedPreferences("keyPrintCredentials", Boolean.class);
    }

    public static void setIsUnifiedLogin(boolean isUnifiedLoginEnabled) {
        writeContentToSharedPreferences("keyUnifiedLogin", isUnifiedLoginEnabled);
    }

    public static boolean isUnifiedLogin() {
        return (boolean) getContentFromSharedPreferences("keyUnifiedLogin", Boolean.class);
    }

    public static void setIsThirdPartyGdprConsent(boolean isGdprConsentDone) {
        writeContentToSharedPreferences("KEY_IS_THIRD_PARTY_GDPR_CONSENT", isGdprConsentDone);
    }

    public static boolean isThirdPartyGdprConsent() {
        return (boolean) getContentFromSharedPreferences("KEY_IS_THIRD_PARTY_GDPR_CONSENT", Boolean.class);
    }

    /**
     * Reads with Long.class to match setUserId's putLong. The cast unboxes the Long, which is 0
     * when no user was ever saved.
     */
    public static long getUserId() {
        return (long) getContentFromSharedPreferences("KEY_LOGIN_USER_ID", Long.class);
    }

    public static String getAuthToken() {
        return (String) getContentFromSharedPreferences("KEY_LOGIN_AUTH_TOKEN", String.class);
    }

    /**
     * Returns true only when the stored authentication flag is true and, in builds where the
     * AppConstants check returns true, BConnectPreference also reports a login. In other builds
     * the stored flag alone decides. Because && short-circuits, BConnectPreference is consulted
     * only after the stored flag is true and the build check has passed.
     */
    public static boolean isUserAuthenticationDone() {
        return (boolean) getContentFromSharedPreferences("KEY_IS_USER_AUTHENTICATION_DONE", Boolean.class)
                && (!AppConstants.isBloomberg() || BConnectPreference.get().getBConnectIsLogin());
    }

    /**
     * Resets login-related state in this order: the four FB strings become "", the authentication
     * flag becomes false, the auth token key is removed and unified login is switched off. Each
     * step is a separate edit, so the changes are not applied as one unit. The user id, display
     * name and the token kept by setGoogleToken are not touched.
     */
    public static void clearFBData() {
        setFBEmail("");
        setFBFirstName("");
        setFBid("");
        setFBToken("");
        setIsUserAuthenticationDone(false);
        // Removal goes through apply, so the in-memory value disappears at once but the disk write
        // happens later. The writes around it use commit instead.
        clearSharedPreferenceEntry("KEY_LOGIN_AUTH_TOKEN");
        setIsUnifiedLogin(false);
    }

    public static void setFeedDate(String modified_date) {
        writeContentToSharedPreferences("modified_date", modified_date);
    }

    public static String getFeedModifiedDate() {
        return (String) getContentFromSharedPreferences("modified_date", String.class);
    }

    /**
     * The identifiers are stored as one trimmed string. Any splitting or joining is left to the
     * callers.
     */
    public static void setNearestUnlockFeedIdentifiers(String unLockArrayFeeds) {
        writeContentToSharedPreferences("KEY_NEAREST_UNLOCK_FEED", unLockArrayFeeds);
    }

    public static String getNearestUnlockFeedIdentifiers() {
        return (String) getContentFromSharedPreferences("KEY_NEAREST_UNLOCK_FEED", String.class);
    }

    public static void setConsumedFeed(String consumedFeed) {
        writeContentToSharedPreferences("consumed_feed_identifier", consumedFeed);
    }

    public static String getConsumedFeed() {
        return (String) getContentFromSharedPreferences("consumed_feed_identifier", String.class);
    }

    /**
     * Returns null, not an empty map, when nothing has been stored, because Gson yields null for
     * the "" default. Callers must check for null, unlike the download-map getters below, which
     * return a new empty HashMap instead. Malformed JSON makes fromJson throw, and that exception
     * is not caught here.
     */
    public static HashMap<String, Integer> getFreeViewedCountState() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("free_Viewed_count_state", "");
        Gson gson = new Gson();
        ViewCoundHashMapHolder viewCoundHashMapHolder = gson.fromJson(json, ViewCoundHashMapHolder.class);
        if (viewCoundHashMapHolder == null) {
            return null;
        }
        return viewCoundHashMapHolder.getList();
    }

    /**
     * Wraps the map in ViewCoundHashMapHolder so the stored JSON has the same shape that
     * getFreeViewedCountState parses with that class. The whole map is replaced on every call. To
     * change one count, read the map, change the entry and write the whole map back.
     */
    public static void setFreeViewedCountState(HashMap<String, Integer> freeViewedCountState) {
        String json;
        Gson gson = new Gson();
        ViewCoundHashMapHolder viewCoundHashMapHolder = new ViewCoundHashMapHolder();
        viewCoundHashMapHolder.setList(freeViewedCountState);
        json = gson.toJson(viewCoundHashMapHolder);

        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("free_Viewed_count_state", json);
        editor.commit();
    }

    ///////////////////////
    /// ___ Downloads ___//
    //////////////////////

    public static HashMap<String, Integer> getDownloadProgressMap() {
        // Each download map has its own key and is wrapped in its own model class. A missing key
        // parses to null and is replaced by a new empty HashMap, so callers can put entries
        // straight into the result. Those changes are saved only when the whole map is passed back
        // to setDownloadProgressMap.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("downloads_progress_map_for_pref", "");
        Gson gson = new Gson();
        DownloadProgressMapModel model = gson.fromJson(json, DownloadProgressMapModel.class);
        return model == null ? new HashMap<>() : model.getProgressMap();
    }

    /**
     * No locking is done here. Callers that update the map from more than one thread must
     * coordinate their own read-change-write sequence, because each call replaces the whole stored
     * map.
     */
    public static void setDownloadProgressMap(HashMap<String, Integer> progressMap) {
        Gson gson = new Gson();
        String json = gson.toJson(new DownloadProgressMapModel(progressMap));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("downloads_progress_map_for_pref", json);
        editor.commit();
    }

    /**
     * Follows the same pattern as the progress map but uses a separate key. A download's state and
     * its progress are therefore written separately, and updating one leaves the other as it was
     * last saved.
     */
    public static HashMap<String, Integer> getDownloadStateMap() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("downloads_state_map_for_pref", "");
        Gson gson = new Gson();
        DownloadStateMapModel model = gson.fromJson(json, DownloadStateMapModel.class);
        return model == null ? new HashMap<>() : model.getDownloadStateMap();
    }

    public static void setDownloadStateMap(HashMap<String, Integer> stateMap) {
        Gson gson = new Gson();
        String json = gson.toJson(new DownloadStateMapModel(stateMap));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("downloads_state_map_for_pref", json);
        editor.commit();
    }

    /**
     * Stores URL strings by key, wrapped the same way. A missing entry gives an empty map, never
     * null.
     */
    public static HashMap<String, String> getDownloadURLsMap() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("downloads_urls_map_for_pref", "");
        Gson gson = new Gson();
        DownloadURLsMapModel model = gson.fromJson(json, DownloadURLsMapModel.class);
        return model == null ? new HashMap<>() : model.getDownloadURLsMap();
    }

    public static void setDownloadURLsMap(HashMap<String, String> urlsMap) {
        Gson gson = new Gson();
        String json = gson.toJson(new DownloadURLsMapModel(urlsMap));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("downloads_urls_map_for_pref", json);
        editor.commit();
    }

    /**
     * The Id itself is the preferences key, with no prefix. An Id equal to any other key in this
     * file would read that key's value, and getString throws ClassCastException if that key holds
     * a non-String. An Id that was never saved reads as "" and gives null.
     */
    public static DownloadingDetailsModel getDownloadingDetailsModel(String Id) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString(Id, "");
        Gson gson = new Gson();
        DownloadingDetailsModel model = gson.fromJson(json, DownloadingDetailsModel.class);
        return model;
    }

    /**
     * A null details object is stored as the JSON text "null". It reads back as null, the same
     * result as an absent entry.
     */
    public static void saveDownloadingDetailsModel(DownloadingDetailsModel details, String Id) {
        Gson gson = new Gson();
        String json = gson.toJson(details);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString(Id, json);
        editor.commit();
    }

    public static HashMap<String, Long> getDownloadItemPlayModel() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("downloads_item_play_map_for_pref", "");
        Gson gson = new Gson();
        DownloadItemPlayModel model = gson.fromJson(json, DownloadItemPlayModel.class);
        // Returns an empty map when nothing is stored, like the other download maps. The values
        // are Longs, so callers unbox them when reading entries.
        return model == null ? new HashMap<>() : model.getDownloadItemPlayMap();
    }

    public static void setDownloadItemPlayModel(HashMap<String, Long> playModel) {
        Gson gson = new Gson();
        String json = gson.toJson(new DownloadItemPlayModel(playModel));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("downloads_item_play_map_for_pref", json);
        editor.commit();
    }

    /**
     * The values are whole Menu objects, so the stored JSON grows with every expired entry, and
     * all of it is parsed again on each call.
     */
    public static HashMap<String, Menu> getDownloadExpiredMapModel() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("downloads_expired_map_for_pref", "");
        Gson gson = new Gson();
        DownloadExpiredMapModel model = gson.fromJson(json, DownloadExpiredMapModel.class);
        return model == null ? new HashMap<>() : model.getExpiredItemMap();
    }

    public static void setDownloadExpiredMapModel(HashMap<String, Menu> expiredMap) {
        Gson gson = new Gson();
        String json = gson.toJson(new DownloadExpiredMapModel(expiredMap));
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("downloads_expired_map_for_pref", json);
        editor.commit();
    }

    /**
     * Removes the key with apply. Later reads in this process see the removal at once, while the
     * disk write runs in the background and any failure there is not reported.
     */
    public static void clearSharedPreferenceEntry(String key) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static long getResetDate() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        // Returns the millisecond timestamp saved by setResetDate. A value of 0 means either that
        // nothing was ever saved or that a null date was saved.
        return defaultSharedPreferences.getLong("metering_reset_date", 0l);
    }

    public static void setResetDate(Date currentDate) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        // Date.getTime gives milliseconds since the epoch. A null date is stored as 0, which
        // getResetDate cannot tell apart from no stored value.
        editor.putLong("metering_reset_date", currentDate != null ? currentDate.getTime() : 0L);
        editor.commit();
    }

    public static void setSaveAllMenu(String allMenu) {
        writeContentToSharedPreferences("save_all", allMenu);
    }

    public static String getSaveAllMenu() {
        return (String) getContentFromSharedPreferences("save_all", String.class);
    }

    /**
     * These keys look like file names but are ordinary preference keys. Each one holds a path
     * string, trimmed on write and read back as "" when absent.
     */
    public static void setSavedImagePath(String path) {
        writeContentToSharedPreferences("saved.png", path);
    }

    public static String getSavedImagePath() {
        return (String) getContentFromSharedPreferences("saved.png", String.class);
    }

    public static void setSavedFillImagePath(String path) {
        writeContentToSharedPreferences("saved_filled.png", path);
    }

    public static String getSavedFillImagePath() {
        return (String) getContentFromSharedPreferences("saved_filled.png", String.class);
    }

    /**
     * A null Long matches no branch in writeContentToSharedPreferences, so nothing is written and
     * the previous value stays.
     */
    public static void setCurrentDateInLong(Long currenDate) {
        writeContentToSharedPreferences("current_date", currenDate);
    }

    public static Long getCurrentDateInLong() {
        // Returns the boxed Long from the shared reader. It is 0L when absent and is never null.
        return (Long) getContentFromSharedPreferences("current_date", Long.class);
    }

    public static void setIsAppLauchedFromNotification(boolean value) {
        writeContentToSharedPreferences("app_lauched_from_notification", value);
    }

    public static boolean isAppLauchedFromNotification() {
        return (boolean) getContentFromSharedPreferences("app_lauched_from_notification", Boolean.class);
    }

    /**
     * Reads the key directly instead of through getContentFromSharedPreferences, but returns the
     * same "" default. setFirstNotificationTypeRequest writes the value without trimming.
     */
    public static String getFirstNotificationTypeRequest() {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        return defaultSharedPreferences.getString("article_type_notification", "");
    }

    public static void setIsLocationPermissionAllowed(boolean value) {
        writeContentToSharedPreferences("keyLocationPermissionAllowed", value);
    }

    /**
     * @return True if Location Permission is enabled, false if Disabled
     */
    public static boolean isLocationPermissionEnabled() {
        // Reads false until setIsLocationPermissionAllowed stores true, so a value never recorded
        // and one recorded as false give the same result.
        return (boolean) getContentFromSharedPreferences("keyLocationPermissionAllowed", Boolean.class);
    }

    public static void setIsIpPermissionAllowed(boolean value) {
        writeContentToSharedPreferences("keyIpPermissionAllowed", value);
    }

    /**
     * @return True if IP Permission is enabled, false if Disabled
     */
    public static boolean isIpPermissionEnabled() {
        // Reads false until set. It is stored separately from the asked flag, so a request that
        // was asked but refused shows as asked true and enabled false.
        return (boolean) getContentFromSharedPreferences("keyIpPermissionAllowed", Boolean.class);
    }

    public static void setIsIpPermissionAsked(boolean isIpPermissionAsked) {
        writeContentToSharedPreferences("keyIpPermissionAsked", isIpPermissionAsked);
    }

    /**
     * @return True if IP Permission asked, false if not asked yet
     */
    public static boolean isIpPermissionAsked() {
        // Reads false until setIsIpPermissionAsked stores true. That lets a caller tell "never
        // asked" apart from "asked and refused" only when the asked flag is combined with
        // isIpPermissionEnabled.
        return (boolean) getContentFromSharedPreferences("keyIpPermissionAsked", Boolean.class);
    }

    /**
     * Latitude and longitude are kept as strings, trimmed on write, and returned as "" when
     * absent. Callers that parse them as numbers must handle that empty case.
     */
    public static void setSavedLatitude(String currLat) {
        writeContentToSharedPreferences("keyUserLat", currLat);
    }

    public static String getSavedLatitude() {
        return (String) getContentFromSharedPreferences("keyUserLat", String.class);
    }

    public static void setSavedLongitude(String currLon) {
        writeContentToSharedPreferences("keyUserLon", currLon);
    }

    public static String getSavedLongitude() {
        return (String) getContentFromSharedPreferences("keyUserLon", String.class);
    }

    /**
     * Uses putString directly, which Android treats as a removal when the value is null. In that
     * case later reads fall back to "". The shared String path would instead leave the old value
     * in place.
     */
    public static void setFirstNotificationTypeRequest(String value) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("article_type_notification", value);
        editor.commit();
    }

    /**
     * Falls back to the default_layout_theme string resource when no theme has been saved, instead
     * of the "" used by most string getters here.
     */
    public static String getLayoutThemeOnStaging() {
        Context context = MyApplication.getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context).getString("layoutTheme",
                context.getResources().getString(R.string.default_layout_theme));
    }

    public static void setLayoutThemeOnStaging(String layoutTheme) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("layoutTheme", layoutTheme);
        editor.commit();
    }

    /**
     * Stored under its own key and defaults to false. setLayoutThemeOnStaging does not change it,
     * so callers that change the theme must set this flag separately.
     */
    public static boolean isAnyChangeInLayoutTheme() {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        return defaultSharedPreferences.getBoolean("is_any_change_in_layout_theme", false);
    }

    public static void setAnyChangeInLayoutTheme(boolean isAnyChangeInLayoutTheme) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("is_any_change_in_layout_theme", isAnyChangeInLayoutTheme);
        editor.commit();
    }

    /**
     * The staging alert, logs and print-sub logout flags default to false. The two flags after the
     * logs flag default to true instead, so a fresh install starts with those two on.
     */
    public static boolean isAlertTestEnableOnStaging() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getBoolean(
                "is_alert_test_enable", false);
    }

    public static void setAlertTestEnableOnStaging(boolean isAlertTestEnable) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("is_alert_test_enable", isAlertTestEnable);
        editor.commit();
    }

    public static boolean isLogsTestEnableOnStaging() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getBoolean(
                "is_logs_test_enable", false);
    }

    public static void setLogsTestEnableOnStaging(boolean isEnableLogsTest) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("is_logs_test_enable", isEnableLogsTest);
        editor.commit();
    }

    public static boolean isAnalyticsLoggedEnableOnStaging() {
        // Defaults to true when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getBoolean(
                "is_analytics_alert_enable", true);
    }

    public static void setAnalyticsLoggedEnableOnStaging(boolean isAnalyticsLoggedEnable) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("is_analytics_alert_enable", isAnalyticsLoggedEnable);
        editor.commit();
    }

    public static boolean isLocalyticsLogsEnableOnStaging() {
        // Also defaults to true when the key has never been written, unlike the flags read just
        // before it.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getBoolean(
                "is_localytics_logs_enable", true);
    }

    public static void setLocalyticsLogsEnableOnStaging(boolean isLocalyticsLogsEnable) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("is_localytics_logs_enable", isLocalyticsLogsEnable);
        editor.commit();
    }

    public static boolean isPrintSubAllAccessLogoutEnableOnStaging() {
        // Defaults to false. It is independent of the all_access value stored by
        // setPrintSubAllAccessValue.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext()).getBoolean(
                "is_print_sub_logout_enable", false);
    }

    public static void setPrintSubAllAccessLogoutEnableOnStaging(boolean isPrintSubLogoutEnable) {

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("is_print_sub_logout_enable", isPrintSubLogoutEnable);
        editor.commit();
    }

    /**
     * Uses the same holder class as the free-view counts but its own key. Returns null when
     * nothing has been stored, not an empty map.
     */
    public static HashMap<String, Integer> getCarouselFragmentPosition() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        String json = defaultSharedPreferences.getString("carousel_position", "");
        Gson gson = new Gson();
        ViewCoundHashMapHolder viewCoundHashMapHolder = gson.fromJson(json, ViewCoundHashMapHolder.class);
        if (viewCoundHashMapHolder == null) {
            return null;
        }
        return viewCoundHashMapHolder.getList();
    }

    /**
     * The whole position map is serialised on every call, so any key missing from adapterList is
     * dropped from storage.
     */
    public static void setCarouselFragmentPosition(HashMap<String, Integer> adapterList) {
        String json;
        Gson gson = new Gson();
        ViewCoundHashMapHolder viewCoundHashMapHolder = new ViewCoundHashMapHolder();
        viewCoundHashMapHolder.setList(adapterList);
        json = gson.toJson(viewCoundHashMapHolder);

        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("carousel_position", json);
        editor.commit();
    }

    /**
     * Written through the trimming String path, while getDeviceToken reads with a null default. A
     * missing token is therefore null here, not "".
     */
    public static void setDeviceToken(String deviceToken) {
        writeContentToSharedPreferences("deviceToken",
                deviceToken);
    }

    public static String getDeviceToken() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        // Null is the default instead of "", so callers must check for null before using the
        // token.
        String deviceToken = defaultSharedPreferences.getString("deviceToken", null);
        return deviceToken;
    }

    /**
     * A null item is ignored, and any payload already stored is kept. The only way shown here to
     * delete it is clearSharedPreferenceEntry with the payload key.
     */
    public static void setItemPayLoadObject(ItemNotification item) {
        if (item != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                    .getAppContext());
            Editor editor = defaultSharedPreferences.edit();
            editor.putString("payload_item", json);
            editor.commit();
        }
    }


    /**
     * Takes a Context instead of using MyApplication. getDefaultSharedPreferences picks the file
     * by package name, so any Context from this app reaches the same file. Returns null when no
     * payload has been stored.
     */
    public static ItemNotification getItemNotificationPayLoad(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String json = defaultSharedPreferences.getString("payload_item", "");
        Gson gson = new Gson();
        ItemNotification item = gson.fromJson(json, ItemNotification.class);
        return item;
    }

    public static void setPrintSubAllAccessValue(boolean isAllAccess) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("all_access", isAllAccess);
        editor.commit();
    }


    /**
     * Reads false until setPrintSubAllAccessValue stores true.
     */
    public static boolean getPrintSubAllAccessValue() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        return defaultSharedPreferences.getBoolean("all_access", false);
    }


    /**
     * Stores the whole subscription object as JSON. A null object becomes the text "null" and
     * reads back as null.
     */
    public static void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(subscriptionInfo);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("subscription_info_key", json);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored. Malformed JSON makes fromJson throw, and unlike
     * getSignatureInfo this method does not catch it.
     */
    public static SubscriptionInfo getSubscriptionInfo() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = defaultSharedPreferences.getString("subscription_info_key", "");
        Gson gson = new Gson();
        SubscriptionInfo subscriptionInfo = gson.fromJson(json, SubscriptionInfo.class);
        return subscriptionInfo;
    }

    /**
     * Stored untrimmed with putString, so a null state removes the key and
     * getMparticleMeteringCategoryInfo then returns "".
     */
    public static void setMparticleMeteringCategoryInfo(String meteringState) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("Metering", meteringState);
        editor.commit();
    }

    public static String getMparticleMeteringCategoryInfo() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getString("Metering", "");
    }

    public static void setMeterExpiredState(boolean isMeterExpiredState) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("Meter - Expired", isMeterExpiredState);
        editor.commit();
    }

    /**
     * Reads false until setMeterExpiredState stores true.
     */
    public static boolean getMeterExpiredState() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getBoolean("Meter - Expired", false);
    }

    /**
     * The article state and the article title use separate keys, both written untrimmed and read
     * as "" when absent.
     */
    public static void setViewArticleState(String viewArticleState) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("Article", viewArticleState);
        editor.commit();
    }

    public static String getViewArticleState() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getString("Article", "");
    }

    public static void setItemTitle(String itemTitle) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("article_title", itemTitle);
        editor.commit();
    }

    public static String getItemTitle() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getString("article_title", "");
    }

    /**
     * Stored as given under AppConstants.PASS with putString. It is not trimmed, and a null
     * argument deletes the key, so getPass then returns "".
     */
    public static void storePass(String password) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString(AppConstants.PASS, password);
        editor.commit();
    }

    public static String getPass() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        String pass = defaultSharedPreferences.getString(AppConstants.PASS, "");
        return pass;
    }

    /**
     * Stored as an opaque string under the AppConstants key. Any parsing of it is left to callers,
     * and getPurchaseEndDateData returns "" when nothing is stored.
     */
    public static void setPurchaseEndDateData(String data) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString(AppConstants.PURCHASE_END_DATE_DATA, data);
        editor.commit();
    }

    public static String getPurchaseEndDateData() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        String purchaseEndDateData = defaultSharedPreferences.getString(AppConstants.PURCHASE_END_DATE_DATA, "");
        return purchaseEndDateData;
    }

    /**
     * The screen name is kept untrimmed and reads back as "" when never set.
     */
    public static void setRestorePurchaseFromScreenName(String screenName) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("restorePurchaseScreenState", screenName);
        editor.commit();
    }

    public static String getRestorePurchaseFromScreenName() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getString("restorePurchaseScreenState", "");
    }

    public static void setRestorePurchaseIsReceipt(boolean isReceipt) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putBoolean("restorePurchaseIsReceipt", isReceipt);
        editor.commit();
    }

    public static boolean getRestorePurchaseIsReceipt() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        // Defaults to true when never set, the opposite of most boolean getters in this class.
        return defaultSharedPreferences.getBoolean("restorePurchaseIsReceipt", true);
    }

    /**
     * Stored as a String under its own key, while setUserId stores a long under a different key,
     * so the two ids are independent. A null argument removes the key.
     */
    public static void setTempUserId(String user_id) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("temp_user", user_id);
        editor.commit();
    }

    public static String getTempUserId() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getString("temp_user", "");
    }

    /**
     * Written with putString, so it is not trimmed and a null removes the key. It is separate from
     * the key written by setAuthToken.
     */
    public static void setTempUserAuthToken(String auth_token) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("temp_user_auth_token", auth_token);
        editor.commit();
    }

    public static String getTempUserAuthToken() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        return defaultSharedPreferences.getString("temp_user_auth_token", "");
    }

    /**
     * Font names and the header color go through the trimming String path and read back as "" when
     * never set, so callers need their own fallback font or color.
     */
    public static void setPrimaryFont(String fontName) {
        writeContentToSharedPreferences("KEY_FONT_PRIMARY", fontName);
    }

    public static String getPrimaryFont() {
        return (String) getContentFromSharedPreferences("KEY_FONT_PRIMARY",
                String.class);

    }

    public static void setSecondaryFont(String fontName) {
        writeContentToSharedPreferences("KEY_FONT_SECONDARY", fontName);
    }

    public static String getSecondaryFont() {
        return (String) getContentFromSharedPreferences("KEY_FONT_SECONDARY",
                String.class);

    }

    public static void setHeaderFont(String fontName) {
        writeContentToSharedPreferences("KEY_FONT_HEADER", fontName);
    }

    public static String getHeaderFont() {
        return (String) getContentFromSharedPreferences("KEY_FONT_HEADER",
                String.class);
    }

    public static void setHeaderColor(String fontName) {
        writeContentToSharedPreferences("KEY_HEADER_COLOR", fontName);
    }

    public static String getHeaderColor() {
        return (String) getContentFromSharedPreferences("KEY_HEADER_COLOR",
                String.class);

    }

    /**
     * Uses the shared writer with a boolean, so the value is stored with putBoolean and
     * isHeaderCaps reads false until it is set.
     */
    public static void setHeaderCaps(boolean fontName) {
        writeContentToSharedPreferences("KEY_HEADER_CAPS", fontName);
    }

    public static boolean isHeaderCaps() {
        return (boolean) getContentFromSharedPreferences("KEY_HEADER_CAPS",
                Boolean.class);
    }

    /**
     * The temporary skip and the permanent skip are separate keys named in AppConstants. Both read
     * false until set, and setting one does not change the other.
     */
    public static void setTempSkip(boolean isTempSkip) {
        writeContentToSharedPreferences(AppConstants.TEMP_SKIP, isTempSkip);
    }

    public static boolean getTempSkip() {
        return (boolean) getContentFromSharedPreferences(AppConstants.TEMP_SKIP, Boolean.class);
    }

    /**
     * SetOnBoardingFlowShown and UnsetOnBoardingFlowShown write true and false under the same key.
     * IsOnBoardingFlowShown reads false until SetOnBoardingFlowShown has run.
     */
    public static void SetOnBoardingFlowShown() {
        writeContentToSharedPreferences(AppConstants.PREF_ON_BOARDING_SHOWN, true);
    }

    public static void UnsetOnBoardingFlowShown() {
        writeContentToSharedPreferences(AppConstants.PREF_ON_BOARDING_SHOWN, false);
    }

    public static boolean IsOnBoardingFlowShown() {
        return (boolean) getContentFromSharedPreferences(AppConstants.PREF_ON_BOARDING_SHOWN, Boolean.class);
    }

    public static void setForeverSkip(boolean isForeverSkip) {
        writeContentToSharedPreferences(AppConstants.FOREVER_SKIP, isForeverSkip);
    }

    public static boolean getForeverSkip() {
        return (boolean) getContentFromSharedPreferences(AppConstants.FOREVER_SKIP, Boolean.class);
    }

    /**
     * Stores the credential model as JSON with commit. A null model becomes "null", and
     * getPrintSubUserInfo then returns null, the same result as never saving.
     */
    public static void setPrintSubUserInfo(PrintSubCredentialModel printSubCredentialModel) {
        Gson gson = new Gson();
        String json = gson.toJson(printSubCredentialModel);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication
                .getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        editor.putString("print_sub_user_info", json);
        editor.commit();
    }

    public static PrintSubCredentialModel getPrintSubUserInfo() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        String json = defaultSharedPreferences.getString("print_sub_user_info", "");
        Gson gson = new Gson();
        // Returns null when nothing has been stored. Malformed JSON makes fromJson throw, and that
        // exception is not caught here.
        PrintSubCredentialModel printSubCredentialModel = gson.fromJson(json, PrintSubCredentialModel.class);
        return printSubCredentialModel;
    }

    /**
     * Saves with apply, so the disk write is deferred while the in-memory value changes at once. A
     * null list is stored as the JSON text "null".
     */
    public static void savePdfViewArrayList(ArrayList<String> pdfViewArrayList) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(pdfViewArrayList);
        editor.putString("hearst_pdf_view", json);
        editor.apply();
    }

    public static ArrayList<String> getPdfViewArrayList() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Gson gson = new Gson();
        // The default here is null instead of "". Gson returns null for null input, so a list that
        // was never saved comes back as null.
        String json = defaultSharedPreferences.getString("hearst_pdf_view", null);
        // The anonymous TypeToken subclass keeps ArrayList<String> available at runtime despite
        // type erasure, so Gson builds a list of strings.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> pdfViewArrayList = gson.fromJson(json, type);
        return pdfViewArrayList;
    }

    public static void saveTextViewArrayList(ArrayList<String> textViewArrayList) {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Editor editor = defaultSharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(textViewArrayList);
        editor.putString("hearst_text_view", json);
        // Same pattern as the PDF list: apply, JSON array of strings, and null when nothing has
        // been saved.
        editor.apply();
    }

    public static ArrayList<String> getTextViewArrayList() {
        SharedPreferences defaultSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MyApplication.getAppContext());
        Gson gson = new Gson();
        String json = defaultSharedPreferences.getString("hearst_text_view", null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> textViewArrayList = gson.fromJson(json, type);
        return textViewArrayList;
    }

    /**
     * Passes the JSON through the trimming String path. An empty list is stored as "[]" and reads
     * back empty, while a null list is stored as "null" and reads back as null.
     */
    public static void saveItems(ArrayList<Menu> itemList) {
        String json;
        Gson gson = new Gson();
        json = gson.toJson(itemList);
        writeContentToSharedPreferences("savedList", json);
    }

    public static ArrayList<Menu> getSavedItemList() {
        String readJson = (String) getContentFromSharedPreferences("savedList",
                String.class);
        Gson gson = new Gson();
        // The TypeToken carries Menu as the element type. Without it, Gson would fill the list
        // with generic maps, and treating an element as a Menu would throw ClassCastException.
        Type type = new TypeToken<ArrayList<Menu>>() {
        }.getType();
        // A missing key reads as "" and parses to null, so callers get null and not an empty list.
        return gson.fromJson(readJson, type);
    }

    public static void progressItems(List<Menu> itemList) {
        Gson gson = new Gson();
        String json = gson.toJson(itemList);
        // Replaces the whole stored progress list on every call. To add one item, read the list,
        // append to it and write it back.
        writeContentToSharedPreferences("progressList", json);
    }

    public static List<Menu> getProgressItemList() {
        String readJson = (String) getContentFromSharedPreferences(
                "progressList", String.class);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Menu>>() {
        }.getType();
        return gson.fromJson(readJson, type);
    }

    /**
     * The set is saved as a JSON array. When it is read back, Gson rebuilds a HashSet, so elements
     * that DynamicListPref's equality treats as equal collapse into one.
     */
    public static void setDynamicListCids(HashSet<DynamicListPref> hashSet) {
        Gson gson = new Gson();
        String json = gson.toJson(hashSet);
        writeContentToSharedPreferences("cidList", json);
    }

    public static HashSet<DynamicListPref> getDynamicListCids() {
        // Every failure, including malformed JSON or a key of another type, is printed and turned
        // into null. A missing key also gives null.
        try {
            String readJson = (String) getContentFromSharedPreferences(
                    "cidList", String.class);
            Gson gson = new Gson();
            Type type = new TypeToken<HashSet<DynamicListPref>>() {
            }.getType();
            return gson.fromJson(readJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void historyItems(List<Menu> itemList) {
        String json;
        Gson gson = new Gson();
        json = gson.toJson(itemList);
        // Stored like the saved and progress lists: JSON array, trimmed, and read back as null
        // when absent.
        writeContentToSharedPreferences("historyList", json);
    }

    public static List<Menu> getHistoryItemList() {
        String readJson = (String) getContentFromSharedPreferences(
                "historyList",
                String.class);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Menu>>() {
        }.getType();
        return gson.fromJson(readJson, type);
    }

    public static void podCastSubscribeList(List<String> itemList) {
        String json;
        Gson gson = new Gson();
        json = gson.toJson(itemList);
        // Subscriptions are saved as a whole JSON array of strings. Duplicates are kept, because a
        // List imposes no uniqueness.
        writeContentToSharedPreferences("podCastSubscribeList", json);
    }

    public static List<String> getPodCastSubscribeList() {
        String readJson = (String) getContentFromSharedPreferences(
                "podCastSubscribeList",
                String.class);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(readJson, type);
    }

    public static void podCastSubscribeListItem(HashMap<String, String> itemList) {
        String json;
        Gson gson = new Gson();
        json = gson.toJson(itemList);
        // The map is saved whole, with String keys and String values. getPodCastSubscribeListItem
        // returns null when nothing has been stored.
        writeContentToSharedPreferences("podCastSubscribeListItem", json);
    }

    public static HashMap<String, String> getPodCastSubscribeListItem() {
        String readJson = (String) getContentFromSharedPreferences("podCastSubscribeListItem",
                String.class);
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return gson.fromJson(readJson, type);
    }

    /**
     * Accepts any Map, but getVideoWatchedTime returns whatever Map implementation Gson chooses
     * for Map<String, String>, not the caller's original class.
     */
    public static void saveVideoWatchedTime(Map<String, String> map) {
        String json;
        Gson gson = new Gson();
        json = gson.toJson(map);
        writeContentToSharedPreferences("KEY_GA_VIDEO_TIME", json);
    }

    public static Map<String, String> getVideoWatchedTime() {
        String readJson = (String) getContentFromSharedPreferences(
                "KEY_GA_VIDEO_TIME",
                String.class);
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(readJson, type);
    }
    
    public static long getAppUsageStartTime() {
        // Unboxed to long, and 0 when never set. If the end time is stored as 90000 and the start
        // was never set, end minus start gives 90000 instead of a real duration, so callers should
        // treat 0 as missing.
        return (long) getContentFromSharedPreferences("appUsageStartTime", Long.class);
    }

    /**
     * A null Long writes nothing, so the earlier start time remains in place.
     */
    public static void setAppUsageStartTime(Long value) {
        writeContentToSharedPreferences("appUsageStartTime", value);
    }

    public static long getAppUsageEndTime() {
        return (long) getContentFromSharedPreferences("appUsageEndTime", Long.class);
    }

    public static void setAppUsageEndTime(Long value) {
        writeContentToSharedPreferences("appUsageEndTime", value);
    }

    /**
     * The video start and end times follow the same rules as the app usage times: stored with
     * putLong, read as 0 when absent, and unchanged when passed null.
     */
    public static void setVideoStartTime(Long value) {
        writeContentToSharedPreferences("videoStartTime", value);
    }

    public static void setVideoEndTime(Long value) {
        writeContentToSharedPreferences("videoEndTime", value);
    }

    public static long getVideoEndTime() {
        return (long) getContentFromSharedPreferences("videoEndTime", Long.class);
    }

    public static long getVideoStartTime() {
        return (long) getContentFromSharedPreferences("videoStartTime", Long.class);
    }

    /**
     * The content id, content URL, event action and event label are plain trimmed strings under
     * separate keys, each read back as "" when never set.
     */
    public static String getContentId() {
        return (String) getContentFromSharedPreferences("contentId", String.class);
    }

    public static void setContentId(String value) {
        writeContentToSharedPreferences("contentId", value);
    }

    public static String getContentUrl() {
        return (String) getContentFromSharedPreferences("contentUrl", String.class);
    }

    public static void setContentUrl(String value) {
        writeContentToSharedPreferences("contentUrl", value);
    }

    public static String getEventAction() {
        return (String) getContentFromSharedPreferences("eventAction", String.class);

    }


    public static void setEventAction(String value) {
        writeContentToSharedPreferences("eventAction", value);
    }


    public static String getEventLabel() {
        return (String) getContentFromSharedPreferences("eventLabel", String.class);

    }


    public static void setEventLabel(String value) {
        writeContentToSharedPreferences("eventLabel", value);
    }

    /**
     * Reads "" until setAppUniqueId has stored a value. Nothing in this class generates one.
     */
    public static String getAppUniqueId() {
        return (String) getContentFromSharedPreferences("appUniqueId", String.class);
    }


    public static void setAppUniqueId(String value) {
        writeContentToSharedPreferences("appUniqueId", value);
    }

    /**
     * The primary and fallback entitlement data are separate strings under AppConstants keys,
     * written through the trimming path and read as "" when absent.
     */
    public static void setSavedEntitlementList(String saveEntitlementList) {
        writeContentToSharedPreferences(AppConstants.SAVE_ENTILEMENT_DATA, saveEntitlementList);
    }

    public static String getSavedEntitlementList() {
        return (String) getContentFromSharedPreferences(AppConstants.SAVE_ENTILEMENT_DATA, String.class);

    }

    public static void setSavedFallBackEntitlementData(String fallBackEntitlementData) {
        writeContentToSharedPreferences(AppConstants.FALLBACK_SAVE_ENTILEMENT_DATA, fallBackEntitlementData);
    }

    public static String getSavedFallBackEntitlementData() {
        return (String) getContentFromSharedPreferences(AppConstants.FALLBACK_SAVE_ENTILEMENT_DATA, String.class);
    }

    /**
     * A null Boolean writes nothing, and the getter returns Boolean.FALSE when the key is absent.
     * The getter's result is therefore never null, despite its boxed return type.
     */
    public static void setPrivacyPolicyNativeData(Boolean nativeData) {
        writeContentToSharedPreferences(AppConstants.PRIVACY_POLICY_NATIVE_DATA, nativeData);
    }

    public static Boolean getPrivacyPolicyNativeData() {
        return (Boolean) PersistentManager.getContentFromSharedPreferences(AppConstants.PRIVACY_POLICY_NATIVE_DATA, Boolean.class);
    }

    /**
     * The device-level notification, auto-play and analytics-tracking flags all read false until
     * set. Each has its own AppConstants key.
     */
    public static void setIsUserNotificationEnabledForDevice(boolean isUserNotificationEnabledForDevice) {
        writeContentToSharedPreferences(AppConstants.IS_USER_NOTIFICATION_ENABLED_FOR_DEVICE, isUserNotificationEnabledForDevice);
    }

    public static boolean getIsUserNotificationEnabledForDevice() {
        return (boolean) PersistentManager.getContentFromSharedPreferences(AppConstants.IS_USER_NOTIFICATION_ENABLED_FOR_DEVICE, Boolean.class);
    }

    public static void setIsAutoPlayEnabledForDevice(boolean isAutoPlayEnabledForDevice) {
        writeContentToSharedPreferences(AppConstants.IS_AUTO_PLAY_ENABLED_FOR_DEVICE, isAutoPlayEnabledForDevice);
    }

    public static boolean getIsAutoPlayEnabledForDevice() {
        return (boolean) PersistentManager.getContentFromSharedPreferences(AppConstants.IS_AUTO_PLAY_ENABLED_FOR_DEVICE, Boolean.class);
    }

    public static void setIsUserAnalyticsTrackingEnabledForDevice(boolean isUserAnalyticsTrackingEnabledForDevice) {
        writeContentToSharedPreferences(AppConstants.IS_ANALYTICS_TRACKING_ENABLED_FOR_DEVICE, isUserAnalyticsTrackingEnabledForDevice);
    }

    public static boolean getIsUserAnalyticsTrackingEnabledForDevice() {
        return (boolean) PersistentManager.getContentFromSharedPreferences(AppConstants.IS_ANALYTICS_TRACKING_ENABLED_FOR_DEVICE, Boolean.class);
    }

    /**
     * Same rules as the privacy-policy flag: a null argument is ignored, and the boxed getter
     * returns false, never null.
     */
    public static void setIsNotificationEnabledForDevice(Boolean nativeData) {
        writeContentToSharedPreferences(AppConstants.IS_NOTIFICATION_ENABLED_FOR_DEVICE, nativeData);
    }

    public static Boolean getIsNotificationEnabledForDevice() {
        return (Boolean) PersistentManager.getContentFromSharedPreferences(AppConstants.IS_NOTIFICATION_ENABLED_FOR_DEVICE, Boolean.class);
    }

    /**
     * The app language and the user-selected language are separate keys. Reading one never falls
     * back to the other, and both return "" when unset.
     */
    public static void setPreferenceApplicationLanguage(String value) {
        writeContentToSharedPreferences("appLanguage", value);
    }

    public static String getPreferenceApplicationLanguage() {
        return (String) PersistentManager.getContentFromSharedPreferences("appLanguage", String.class);
    }

    public static void setUserSelectedApplicationLanguage(String value) {
        writeContentToSharedPreferences("userLanguage", value);
    }

    public static String getUserSelectedApplicationLanguage() {
        return (String) PersistentManager.getContentFromSharedPreferences("userLanguage", String.class);
    }

    /**
     * The IDP description, session manager and profile identifier are stored as trimmed strings,
     * each read as "" when never set.
     */
    public static void setIDPDescription(String value) {
        writeContentToSharedPreferences("idp_description", value);
    }

    public static String getIDPDescription() {
        return (String) PersistentManager.getContentFromSharedPreferences("idp_description", String.class);
    }

    public static void setIDPSessionManager(String value) {
        writeContentToSharedPreferences("idp_session_manager", value);
    }

    public static String getIDPSessionManager() {
        return (String) PersistentManager.getContentFromSharedPreferences("idp_session_manager", String.class);
    }

    /**
     * The int is boxed to Integer and stored with putInt. The getter asks for Integer.class so
     * both sides agree, and it returns 0 when unset.
     */
    public static void setPreferenceAppSessionID(int value) {
        writeContentToSharedPreferences("appSessionID", value);
    }

    public static int getPreferenceAppSessionID() {
        return (int) PersistentManager.getContentFromSharedPreferences("appSessionID", Integer.class);
    }

    /**
     * Reads false until set, so before any call the popup counts as not disabled.
     */
    public static void setIsDownloadsTOSPopupDisabled(boolean flag) {
        writeContentToSharedPreferences("downloads_show_tos_pref", flag);
    }

    public static boolean getIsDownloadsTOSPopupDisabled() {
        return (boolean) PersistentManager.getContentFromSharedPreferences("downloads_show_tos_pref", Boolean.class);
    }

    public static void setProfileIdentifier(String value) {
        writeContentToSharedPreferences("idp_profile_identifier", value);
    }

    public static String getProfileIdentifier() {
        return (String) PersistentManager.getContentFromSharedPreferences("idp_profile_identifier", String.class);
    }

    /**
     * The long is boxed and stored with putLong. getIdleTimeForParentalLock returns 0 when no idle
     * time has been saved.
     */
    public static void setIdleTimeForParentalLock(long value) {
        writeContentToSharedPreferences("IDLE_TIME_OF_PARENTAL_LOCK", value);
    }

    public static long getIdleTimeForParentalLock() {
        return (long) PersistentManager.getContentFromSharedPreferences("IDLE_TIME_OF_PARENTAL_LOCK", Long.class);
    }

    /**
     * The email and consumer id are trimmed strings under separate keys, and both read "" until
     * set.
     */
    public static void setUsersEmailId(String emailId) {
        writeContentToSharedPreferences("USERS_EMAIL_ID_PARENTAL_LOCK", emailId);
    }

    public static String getUsersEmailId() {
        return (String) PersistentManager.getContentFromSharedPreferences("USERS_EMAIL_ID_PARENTAL_LOCK", String.class);
    }

    public static void setUsersConsumerId(String ConsumerId) {
        writeContentToSharedPreferences("USERS_CONSUMER_ID", ConsumerId);
    }

    public static String getUsersConsumerId() {
        return (String) PersistentManager.getContentFromSharedPreferences("USERS_CONSUMER_ID", String.class);
    }

    /**
     * The download parental code is trimmed on write and read as "". It is kept separate from the
     * selected rating stored further down.
     */
    public static void setParentalLockCodeDownload(String parentalCode) {
        writeContentToSharedPreferences("parental_lock_code_download", parentalCode);
    }

    public static String getParentalLockCodeDownload() {
        return (String) PersistentManager.getContentFromSharedPreferences("parental_lock_code_download", String.class);
    }

    /**
     * The purchased SKU is a trimmed string that reads "" until a purchase stores it.
     */
    public static void setAmazonPurchasedSKU(String amazonPurchasedSKU) {
        writeContentToSharedPreferences("KEY_AMAZON_PURCHASED_SKU", amazonPurchasedSKU);
    }

    public static String getAmazonPurchasedSKU() {
        return (String) PersistentManager.getContentFromSharedPreferences("KEY_AMAZON_PURCHASED_SKU", String.class);
    }

    /**
     * The selected rating is stored as a string, not a number, so callers compare or parse it
     * themselves.
     */
    public static void setParentalLockSelectedRating(String selectedRating) {
        writeContentToSharedPreferences("PARENTAL_LOCK_SELECTED_RATING", selectedRating);
    }

    public static String getParentalLockSelectedRating() {
        return (String) PersistentManager.getContentFromSharedPreferences("PARENTAL_LOCK_SELECTED_RATING", String.class);
    }

    /**
     * The stream video id is trimmed on write, and a null argument leaves the previous id in
     * place.
     */
    public static void setVideoId(String selectedVideoId) {
        writeContentToSharedPreferences("STREAM_VIDEO_ID", selectedVideoId);
    }

    public static String getVideoId() {
        return (String) PersistentManager.getContentFromSharedPreferences("STREAM_VIDEO_ID", String.class);
    }

}
