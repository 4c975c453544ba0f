package core2.maz.com.core2.data.api.responsemodel;

public class BBLoginResponse {
}
