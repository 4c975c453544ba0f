package com.android.billingclient.api;

/** Stands in for the Google Play Billing Library's PendingPurchasesParams (see BillingClient): nothing is ever pending. */
public final class PendingPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
