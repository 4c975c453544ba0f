package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;

/**
 * The print subscriber log-in types the app offers, with their names.
 */
public class SubscriberTypeMetaData {

    private ArrayList<Integer> loginTypes;
    private ArrayList<String> loginTypeNames;

    public ArrayList<Integer> getLoginTypes() {
        return loginTypes;
    }

    public ArrayList<String> getLoginTypeNames() {
        return loginTypeNames;
    }
}
