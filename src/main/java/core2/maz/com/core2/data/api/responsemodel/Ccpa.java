package core2.maz.com.core2.data.api.responsemodel;

/**
 * The CCPA opt-out: the message shown and the address a request is mailed to.
 */
public class Ccpa {

    private String ccpaMessage;
    private String ccpaMailId;

    public String getCcpaMessage() {
        return ccpaMessage;
    }

    public String getCcpaMailId() {
        return ccpaMailId;
    }
}
