package core2.maz.com.core2.utills;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import core2.maz.com.core2.application.MyApplication;

import java.util.Locale;

/**
 * The user's country: that of the mobile network, else of the SIM, else of the device's locale.
 */
public class LocationUtils {

    /**
     * Finds the user's country and keeps its two-letter code as the default country (e.g. of the search).
     */
    public static void fillCountryMapData() {
        String country = null;
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) country = telephonyManager.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        BConnectPreference.get().setDefaultCountryAlpha(country.toUpperCase(Locale.US));
    }
}
