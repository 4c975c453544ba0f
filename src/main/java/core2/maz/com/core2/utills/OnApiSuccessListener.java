package core2.maz.com.core2.utills;

/**
 * Told whether a server call that returns nothing the caller reads went through.
 */
public interface OnApiSuccessListener {

    void onSuccess();

    void onError();
}
