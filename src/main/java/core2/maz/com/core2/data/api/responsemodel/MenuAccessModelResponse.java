package core2.maz.com.core2.data.api.responsemodel;

/**
 * The access of a saved item, as the MAZ server's saved-items list gives it.
 */
public class MenuAccessModelResponse extends MenuAccessModel {

}
