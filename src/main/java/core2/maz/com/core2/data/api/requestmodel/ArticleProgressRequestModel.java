package core2.maz.com.core2.data.api.requestmodel;

import core2.maz.com.core2.data.api.responsemodel.ArticleProgressItem;
import java.util.HashMap;

/**
 * The reading or viewing progress of items, sent to the MAZ server.
 */
public class ArticleProgressRequestModel {

    private String platform;
    private String auth_token;
    private HashMap<String, ArticleProgressItem> progress;

    public ArticleProgressRequestModel(String platform, String auth_token, HashMap<String, ArticleProgressItem> progress) {
        this.platform = platform;
        this.auth_token = auth_token;
        this.progress = progress;
    }
}
