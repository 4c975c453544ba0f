package core2.maz.com.core2.data.api.responsemodel;

/**
 * The answer of a Bloomberg BConnect log-in or registration: the user's id and the key that signs the user's calls.
 */
public class BBLoginResponse {

    private String userId;
    private String userKey;

    public String getUserId() {
        return userId;
    }

    public String getUserKey() {
        return userKey;
    }
}
