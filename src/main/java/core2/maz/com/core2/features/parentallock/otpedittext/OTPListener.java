package core2.maz.com.core2.features.parentallock.otpedittext;

/**
 * What an OtpTextView reports: each change of the code, and the code once all its boxes are filled.
 */
public interface OTPListener {

    void onInteractionListener();

    void onOTPComplete(String otp);
}
