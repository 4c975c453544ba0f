package core2.maz.com.core2.data.model;

/**
 * The answer of a Google Analytics measurement protocol hit (its body is not read).
 */
public class GAMPResponseModel {

}
