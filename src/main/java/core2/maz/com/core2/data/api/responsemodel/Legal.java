package core2.maz.com.core2.data.api.responsemodel;

/**
 * The legal pages of the settings screen.
 */
public class Legal {

}
