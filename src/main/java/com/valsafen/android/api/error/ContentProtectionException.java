package com.valsafen.android.api.error;

/**
 * A content protection (DRM) error, with what the licence or certificate server answered.
 */
public class ContentProtectionException extends ValsaFenException {
    private final String networkResponse;
    private final int responseCode;
    private final String url;
    private final String responseType;
    private final int status;

    public ContentProtectionException(ErrorCode code, String message, String networkResponse, int responseCode, String url, String responseType, int status) {
        super(code, message);
        this.networkResponse = networkResponse;
        this.responseCode = responseCode;
        this.url = url;
        this.responseType = responseType;
        this.status = status;
    }

    public String getNetworkResponse() {
        return networkResponse;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getUrl() {
        return url;
    }

    public String getResponseType() {
        return responseType;
    }

    public int getStatus() {
        return status;
    }
}
