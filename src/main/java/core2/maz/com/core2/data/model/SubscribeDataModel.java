package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * What a print subscriber logs in with; which fields are set depends on the log-in type.
 */
public class SubscribeDataModel implements Serializable {

    private String login_type;
    private String account;
    private String firstname;
    private String lastname;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    private String email;
    private String country;
    private String user;
    private String password;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public SubscribeDataModel(int login_type, String account, String zipCode, String email, String user, String password) {
        this.login_type = String.valueOf(login_type);
        this.account = account;
        this.zipCode = zipCode;
        this.email = email;
        this.user = user;
        this.password = password;
    }

    public SubscribeDataModel(String login_type, String firstname, String lastname, String address1, String address2, String city,
                              String state, String zipCode, String email) {
        this.login_type = login_type;
        this.firstname = firstname;
        this.lastname = lastname;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.email = email;
    }
}
