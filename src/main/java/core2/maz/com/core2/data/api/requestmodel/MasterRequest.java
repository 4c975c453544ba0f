package core2.maz.com.core2.data.api.requestmodel;

/**
 * The base of the requests sent to the servers.
 */
public class MasterRequest {
}
