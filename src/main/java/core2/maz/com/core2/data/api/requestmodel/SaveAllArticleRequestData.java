package core2.maz.com.core2.data.api.requestmodel;

/**
 * The saved items sent to the MAZ server at once.
 */
public class SaveAllArticleRequestData {

}
