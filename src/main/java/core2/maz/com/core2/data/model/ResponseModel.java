package core2.maz.com.core2.data.model;

/**
 * The plain answer of a MAZ user_sync call.
 */
public class ResponseModel {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }
}
