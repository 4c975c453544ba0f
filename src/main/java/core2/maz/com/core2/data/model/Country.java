package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * A country of assets/Country-code.json.
 */
public class Country implements Serializable {

    private String name;
    private String alpha_2;

    public String getName() {
        return name;
    }

    public String getAlpha_2() {
        return alpha_2;
    }
}
