package com.android.billingclient.api;

import java.util.List;

/** Stands in for the Google Play Billing Library's PurchasesUpdatedListener (see BillingClient). */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
