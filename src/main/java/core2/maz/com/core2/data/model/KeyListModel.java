package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * The list of a section's keys stored with its feed.
 */
public class KeyListModel {

    private ArrayList<String> keyList;

    public ArrayList<String> getKeyList() {
        return keyList;
    }

    public void setKeyList(ArrayList<String> keyList) {
        this.keyList = keyList;
    }
}
