package core2.maz.com.core2.data.model;

/**
 * The sponsor of the app feed.
 */
public class Sponsor {

}
