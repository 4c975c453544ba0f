package core2.maz.com.core2.data.api.requestmodel;

/**
 * The saved items sent to the MAZ server at once: all the items of a section.
 */
public class SaveAllArticleRequestData {

    private String platform;
    private String auth_token;
    private String user_id;
    private String identifier;

    public SaveAllArticleRequestData(String platform, String auth_token, String user_id, String identifier) {
        this.platform = platform;
        this.auth_token = auth_token;
        this.user_id = user_id;
        this.identifier = identifier;
    }
}
