package core2.maz.com.core2.data.api.responsemodel;

/**
 * The plain answer of a server call: whether it succeeded, and the error when it did not.
 */
public class MasterResponse {

    private boolean success;
    private String message;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
