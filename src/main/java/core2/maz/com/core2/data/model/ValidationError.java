package core2.maz.com.core2.data.model;

/**
 * A field error of a BConnect answer.
 */
public class ValidationError {

    private String validationMessage;

    public ValidationError() {
    }

    public ValidationError(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    public String getValidationMessage() {
        return validationMessage;
    }
}
