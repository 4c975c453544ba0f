package core2.maz.com.core2.data.model;

/**
 * Links a print subscriber's credentials to the app user.
 */
public class GetPrintSubStatusRequestModel extends BaseModel {

    private PrintSubCredentialModel credentials;

    public void setCredentials(PrintSubCredentialModel credentials) {
        this.credentials = credentials;
    }
}
