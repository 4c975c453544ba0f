package core2.maz.com.core2.data.api.responsemodel;

/**
 * The texts of the reset-password screen.
 */
public class ResetPasswordResponse {

}
