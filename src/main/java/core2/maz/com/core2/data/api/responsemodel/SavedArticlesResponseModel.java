/*
 * Wraps one page of saved articles. getContents returns the content list, which is null if none
 * was supplied, and getLastPage returns the last_page flag, which reads false when it was not
 * supplied.
 */
package core2.maz.com.core2.data.api.responsemodel;

import core2.maz.com.core2.data.model.ResponseModel;

import java.util.ArrayList;

public class SavedArticlesResponseModel extends ResponseModel {

    private ArrayList<SaveArticleResponseModel> content;
    private boolean last_page;

    public boolean getLastPage() {
        return last_page;
    }

    public ArrayList<SaveArticleResponseModel> getContents() {
        return content;
    }

    @Override
    public String toString() {
        return "SavedArticlesResponseModel{" +
                "contents=" + content + "last_page=" + last_page +
                '}';
    }
}
