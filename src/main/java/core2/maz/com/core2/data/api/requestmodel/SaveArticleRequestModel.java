package core2.maz.com.core2.data.api.requestmodel;

/**
 * A saved item sent to, or deleted from, the MAZ server.
 */
public class SaveArticleRequestModel {

}
