package core2.maz.com.core2.data.model;

/**
 * A search the user made.
 */
public class Search {

    private String searchString;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}
