package core2.maz.com.core2.ui.login.pin;

/**
 * The code of a TV-code log-in: the code the user enters on the website, the website's address, and where the app
 * polls until the code is used.
 */
public class TokenResponse {

    private Boolean success;
    private String code;
    private String url;
    private String pollingUrl;

    public Boolean getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getPollingUrl() {
        return pollingUrl;
    }
}
