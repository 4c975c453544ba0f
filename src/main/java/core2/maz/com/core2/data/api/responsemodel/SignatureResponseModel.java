/*
 * Holds locale data tied to a signature: a numeric locale id, two language lists (languages and
 * language_names), region, country, the signature string, and two boolean switches for app usage
 * tracking and privacy. Every field is read-only through getters, and toString prints each field,
 * including the signature value.
 */
package core2.maz.com.core2.data.api.responsemodel;

import java.util.List;

public class SignatureResponseModel extends MasterResponse{

    /**
     * This is a primitive int, so it reads 0 rather than null when no value was provided.
     */
    private int locale_id;
    private List<String> languages;
    private List<String> language_names;
    private String region;
    private String signature;
    private String country;
    private boolean app_usage_tracking;
    private boolean privacyEnabled;

    public int getLocale_id() {
        return locale_id;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getLanguage_names() {
        return language_names;
    }

    public String getRegion() {
        return region;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Uses a get prefix for a boolean, unlike isPrivacyEnabled. It reads false when the flag was
     * not provided.
     */
    public boolean getApp_usage_tracking() { return app_usage_tracking; }

    public boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    @Override
    public String toString() {
        return "SignatureResponseModel{" +
                "locale_id=" + locale_id +
                ", languages=" + languages +
                ", language_names=" + language_names +
                ", region='" + region + '\'' +
                ", signature='" + signature + '\'' +
                ", country='" + country + '\'' +
                ", app_usage_tracking=" + app_usage_tracking +
                ", privacyEnabled=" + privacyEnabled +
                '}';
    }
}
