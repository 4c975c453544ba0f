package core2.maz.com.core2.constants;

/**
 * Constants shared by the screens: broadcast actions and the kinds of network connection.
 */
public class Constant {

    /**
     * Local broadcast that asks the visible screen to show the rate-us dialog.
     */
    public static final String RATE_US_DIALOG_BROADCAST_EVENT = "rate_us_dialog_broadcast_event";

    /**
     * The kind of network the device is connected with.
     */
    public enum NetworkConnectionType {
        ConnectedWithWIFI,
        ConnectedWithCellular
    }
}
