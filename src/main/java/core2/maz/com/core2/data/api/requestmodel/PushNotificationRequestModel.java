/*
 * Carries a device's push registration as the body of sendPushNotification, with every value fixed
 * once at construction.
 */
package core2.maz.com.core2.data.api.requestmodel;

public class PushNotificationRequestModel extends MasterRequest {
    private String token;
    private String combo_app_id;
    private String key;
    private String country;
    private String app_id;
    private String session_token;
    private String platform;
    private String language;
    private int locale_id;
    /**
     * The constructor takes no is_active argument, so this field always keeps the Java default of
     * false.
     */
    private boolean is_active;


    public PushNotificationRequestModel(String token, String combo_app_id, String key, String country, String app_id, String session_token, String platform, String language, int locale_id) {
        this.token = token;
        this.combo_app_id = combo_app_id;
        this.key = key;
        this.country = country;
        this.app_id = app_id;
        this.session_token = session_token;
        this.platform = platform;
        this.language = language;
        this.locale_id = locale_id;
    }
}
