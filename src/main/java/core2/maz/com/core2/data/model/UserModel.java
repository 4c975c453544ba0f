/*
 * A serializable bundle of user identity and login credentials that two constructors fill in. The
 * one-argument constructor makes a temporary user from a username. The seven-argument constructor
 * reads an integer type and copies only the credentials that type needs. Any field a constructor
 * does not set keeps its Java default: null for strings and the GDPR model, false for the flag.
 * The GDPR model is attached afterwards through its setter, and toString prints every field,
 * including unset nulls.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.constants.AppConstants;

import java.io.Serializable;

public class UserModel implements Serializable {
    private String temp_username;
    private boolean temp_user;
    private String tw_auth_secret;
    private String tw_oauth_token;
    private String go_oauth_token;
    private String display_name;
    private String fb_oauth_token;
    private String email;
    private String password;
    private String app_id;
    private String app_type;
    private String key;

    private GdprModel gdpr;

    /**
     * Builds a temporary user: only app_id, temp_user and temp_username are set, so the email,
     * password and every token stay null.
     */
    public UserModel(String temp_username) {
        this.app_id = AppConstants.APP_ID;
        this.temp_user = true;
        this.temp_username = temp_username;
    }

    public GdprModel getGdpr() {
        return gdpr;
    }

    public void setGdpr(GdprModel gdpr) {
        this.gdpr = gdpr;
    }

    /**
     * The type decides which arguments are kept and the rest are ignored; for example, type 4
     * keeps only the two Twitter values. The switch has no default branch, so a type outside 0 to
     * 7 leaves every field null, including app_id.
     */
    public UserModel(int type, String email, String password, String fb_oauth_token,
                     String tw_oauth_token, String tw_auth_secret, String go_oauth_token) {
        switch (type) {
            case 0:
                app_id = AppConstants.APP_ID;
                this.app_type = "ComboApp";
                this.email = email;
                // In the Bloomberg build the password argument is dropped and the API key is
                // stored in key instead, so exactly one of password and key is set.
                if (!AppConstants.isBloomberg()) {
                    this.password = password;
                } else {
                    key = AppConstants.MAZ_API_KEY;
                }
                break;
            // Type 1 assigns the same fields as type 0, including the Bloomberg split between
            // password and key.
            case 1:
                app_id = AppConstants.APP_ID;
                this.app_type = "ComboApp";
                this.email = email;
                if (!AppConstants.isBloomberg()) {
                    this.password = password;
                } else {
                    key = AppConstants.MAZ_API_KEY;
                }
                break;
            // Unlike types 0, 1 and 3, this branch sets no app_type, so it stays null.
            case 2:
                app_id = AppConstants.APP_ID;
                this.email = email;
                this.fb_oauth_token = fb_oauth_token;
                break;
            case 3:
                app_id = AppConstants.APP_ID;
                this.app_type = "ComboApp";
                this.email = email;
                break;
            // This is the only branch that stores no email; it keeps just the Twitter token and
            // secret.
            case 4:
                app_id = AppConstants.APP_ID;
                this.tw_auth_secret = tw_auth_secret;
                this.tw_oauth_token = tw_oauth_token;
                break;
            case 5:
                app_id = AppConstants.APP_ID;
                this.email = email;
                break;
            case 6:
                app_id = AppConstants.APP_ID;
                this.email = email;
                this.go_oauth_token = go_oauth_token;
                break;
            // Types 5 and 7 give the same result, with only app_id and email set.
            case 7:
                app_id = AppConstants.APP_ID;
                this.email = email;
                break;
        }

    }

    /**
     * Unset fields print as the text null; for a temporary user built from "guest", every
     * credential shows as null and temp_user shows as true.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "temp_username='" + temp_username + '\'' +
                ", temp_user=" + temp_user +
                ", tw_auth_secret='" + tw_auth_secret + '\'' +
                ", tw_oauth_token='" + tw_oauth_token + '\'' +
                ", go_oauth_token='" + go_oauth_token + '\'' +
                ", display_name='" + display_name + '\'' +
                ", fb_oauth_token='" + fb_oauth_token + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_type='" + app_type + '\'' +
                ", key='" + key + '\'' +
                ", gdpr=" + gdpr +
                '}';
    }
}
