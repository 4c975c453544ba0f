package com.android.billingclient.api;

/**
 * Stands in for the Google Play Billing Library's BillingResult (com.android.billingclient:billing, not in this build):
 * the response code and debug message of a store call. Only the members the app calls.
 */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
