package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;

/**
 * The answer of a search: the query it answers and the items found.
 */
public class SearchResponseModel {

    private String searchString;
    private ArrayList<SearchItemResponseModel> content;

    public String getSearchString() {
        return searchString;
    }

    public ArrayList<SearchItemResponseModel> getContent() {
        return content;
    }
}
