package core2.maz.com.core2.data.api.requestmodel;

/**
 * A BConnect log-in or registration request.
 */
public class LoginUser {

    private Info info;

    public void setInfo(Info info) {
        this.info = info;
    }
}
