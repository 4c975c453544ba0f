package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * The countries of assets/Country-code.json.
 */
public class CountryList {

    private ArrayList<Country> countries;

    public ArrayList<Country> getCountries() {
        return countries;
    }
}
