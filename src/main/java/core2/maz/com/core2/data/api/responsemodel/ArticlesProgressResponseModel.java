package core2.maz.com.core2.data.api.responsemodel;

import java.util.HashMap;

/**
 * The progress the MAZ server holds for the user's items, by identifier.
 */
public class ArticlesProgressResponseModel {

    private HashMap<String, ArticleProgressItem> progress;

    public HashMap<String, ArticleProgressItem> getProgress() {
        return progress;
    }
}
