package core2.maz.com.core2.utills.exception;

/**
 * An error of the app with its code, e.g. a failed log-in or a purchase or notification that could not be handled.
 */
public class CoreException extends Exception {

    private final String errorCode;

    public CoreException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
