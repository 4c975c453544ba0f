package core2.maz.com.core2.data.api.responsemodel;

/**
 * The answer of a Bloomberg BConnect log-in or registration.
 */
public class BBLoginResponse {
}
