package core2.maz.com.core2.features.secretunlock;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import core2.maz.com.core2.data.api.mazapiclient.ApiManager;

/**
 * The secret unlock: a code the MAZ server accepted ({@link ApiManager#makeSecretUnlockCall}) unlocks the app's
 * content. Only a code the server accepted is kept; nothing else makes it valid.
 */
public class SecretUnlock {

    private final Context context;

    public SecretUnlock(Context context) {
        this.context = context;
    }

    public boolean isCodeValid() {
        if (context == null) return false;
        String code = PreferenceManager.getDefaultSharedPreferences(context).getString(ApiManager.SECRET_UNLOCK_CODE_KEY, null);
        return !TextUtils.isEmpty(code);
    }
}
