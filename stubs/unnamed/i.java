package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for MediaMelon's obfuscated class i (its device fingerprinting): the fingerprint is an
 * id made once and kept in the app's preferences.
 */
public class i {

    private static final String PREFERENCES = "altavex_fingerprint";
    private static final String KEY = "fingerprint";

    public static synchronized String a(Context context) {
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String fingerprint = preferences.getString(KEY, null);
        if (fingerprint == null) {
            fingerprint = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, fingerprint).apply();
        }
        return fingerprint;
    }
}
