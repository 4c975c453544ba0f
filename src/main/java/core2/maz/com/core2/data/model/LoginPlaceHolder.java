package core2.maz.com.core2.data.model;

import java.util.ArrayList;

/**
 * A subscriber log-in type and the place holders of its fields.
 */
public class LoginPlaceHolder {

    private Integer loginType;
    private ArrayList<String> values;

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
