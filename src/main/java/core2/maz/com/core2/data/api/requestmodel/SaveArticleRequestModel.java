package core2.maz.com.core2.data.api.requestmodel;

/**
 * A saved item sent to, or deleted from, the MAZ server.
 */
public class SaveArticleRequestModel {

    private String platform;
    private String auth_token;

    public SaveArticleRequestModel(String platform, String auth_token) {
        this.platform = platform;
        this.auth_token = auth_token;
    }
}
