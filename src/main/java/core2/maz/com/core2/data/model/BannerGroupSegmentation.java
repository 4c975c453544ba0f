package core2.maz.com.core2.data.model;

/**
 * How the banner groups of the app feed are shown to the user's segments.
 */
public class BannerGroupSegmentation {

}
