package core2.maz.com.core2.data.api.requestmodel;

/**
 * A print subscriber's credentials, from which the MAZ server creates an app user.
 */
public class PrintCredentialsModel {

    private String email;
    private String password;

    public PrintCredentialsModel(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
