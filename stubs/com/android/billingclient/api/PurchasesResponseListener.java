package com.android.billingclient.api;

import java.util.List;

/** Stands in for the Google Play Billing Library's PurchasesResponseListener (see BillingClient). */
public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
