package com.android.billingclient.api;

import java.util.List;

/** Stands in for the Google Play Billing Library's ProductDetailsResponseListener (see BillingClient). */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
