package core2.maz.com.core2.utills;

/**
 * Told whether the parental lock code was accepted, and why not.
 */
public interface OnParentalLockSuccessListener {

    void onSuccess();

    void onError(String error);
}
