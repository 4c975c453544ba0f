package core2.maz.com.core2.data.api.requestmodel;

/**
 * A secret unlock code sent to the MAZ server.
 */
public class UnlockRequestModel {

    private String code;
    private String app_id;
    private String key;
    private String platform;

    public UnlockRequestModel(String code, String app_id, String key, String platform) {
        this.code = code;
        this.app_id = app_id;
        this.key = key;
        this.platform = platform;
    }
}
