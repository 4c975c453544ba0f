/*
 * Wraps the Play Billing client to start purchases, react to their results, restore owned items,
 * consume one-time products and cache store prices. initialize builds one static BillingClient
 * with this instance as its listener, and the other methods use that client, so initialize has to
 * run first. startPurchase records the calling activity, the product type and two flags in static
 * fields, then queries product details and launches the billing flow. The outcome arrives in
 * onPurchasesUpdated, which sends purchased items through handlePurchases and savePurchaseResponse
 * to the one-time or subscription save path; each path stores the entitlement, reports it and
 * sends the receipt. Cancel and some error results dismiss the dialog of the calling screen.
 */
package core2.maz.com.core2.features.purchases.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.responsemodel.INAppPurchasesJsonModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.GooglePurchase;
import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.apprate.AppRatePreference;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tracking.MazReporting;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.themes.interstitial.MorePurchaseOptionsActivity;
import core2.maz.com.core2.ui.themes.interstitial.SubscriptionsDurationsScreenActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.asynctasks.FillNearestIssueToDuration;
import core2.maz.com.core2.utills.exception.CoreException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PurchasesUpdatedListener so that the instance given to setListener in initialize
 * receives every purchase result. Most of its state is static, so all instances and static callers
 * share one client and one purchase-in-progress context.
 */
public class GooglePurchaseManager implements PurchasesUpdatedListener {

    public static final String TAG = "GooglePurchaseManager";

    /* Base-64 encoded public key used to verify purchase signatures,
     * supplied through initialize()*/
    private static String base64EncodedPublicKey = null;
    /**
     * Null until initialize runs. The static methods other than getBillingClientConnectionState
     * and endConnection use it without a null check, so they must not run before initialize.
     */
    private static BillingClient billingClient;
    private Context context;
    /**
     * Set in initialize and used by the save paths and by the subscription restore; the one-time
     * restore calls PurchaseHelper.getInstance() directly instead.
     */
    private static PurchaseHelper purchaseHelper;
    /**
     * Activity given to the most recent startPurchase. It is used to dismiss that screen's dialog
     * on cancel or error and is passed along with receipts, and it stays set until the next
     * startPurchase.
     */
    private static Activity comingFromActivity;
    /**
     * Product type of the most recent startPurchase. onPurchasesUpdated hands it to
     * handlePurchases, and if it matches neither INAPP nor SUBS, nothing is saved.
     */
    private static String purchaseType;
    /**
     * One-shot flag: the next one-time save sends purchases to the server and clears it.
     */
    private static boolean mIsShowInApp;
    /**
     * Passed to the subscription analytics event in saveSubPurchaseResponse.
     */
    private static boolean isIntentFromReact;

    /**
     * Does no setup; the client, context and key are only set by initialize.
     */
    public GooglePurchaseManager() {

    }

    /**
     * Returns early when a client already exists and is connected or connecting, so a repeated
     * call does not replace a live client and its listener; in that case the new context and key
     * are ignored too.
     */
    public void initialize(Context context, String base64EncodedPublicKey) {
        // Initialize the Play Billing client and start the connection
        if (getBillingClientConnectionState()) {
            return;
        }
        // Enabling pending one-time purchases means such purchases can arrive in the PENDING
        // state, which handlePurchases only logs and does not save.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .setListener(this).build();
        this.context = context;
        // Kept statically because every verifyPurchase call and the subscription save path read
        // it.
        GooglePurchaseManager.base64EncodedPublicKey = base64EncodedPublicKey;
        purchaseHelper = PurchaseHelper.getInstance();
        // Connects asynchronously, so queries made right after initialize may run before setup has
        // finished.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Restores only for users whose authentication is not done, and does so whatever
                // the setup response code is; restorePurchases checks each query's result itself.
                // The empty screen name skips the analytics event, and false skips sending
                // receipts.
                if (!PersistentManager.isUserAuthenticationDone()) {
                    restorePurchases("", false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * False when initialize has never run; initialize uses this as its guard.
     */
    public static boolean getBillingClientConnectionState() {
        return billingClient != null && (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED || billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING);
    }

    /**
     * Returns false only for an empty sku. True means the details query was sent, not that
     * anything was bought. The static context fields are overwritten before the async query, so an
     * overlapping call changes them for both purchases.
     */
    public static boolean startPurchase(Activity context, String sku, String skuType, String source, boolean isShowInApp, boolean isIntentFromReact) {
        if (AppUtils.isEmpty(sku)) {
            return false;
        }
        comingFromActivity = context;
        purchaseType = skuType;
        mIsShowInApp = isShowInApp;
        GooglePurchaseManager.isIntentFromReact = isIntentFromReact;
        // Queries exactly one product, so only the first entry of the reply matters.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(skuType)
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    // A reply that is OK but has no details falls to the else branch below, which
                    // dismisses the dialog like an error does.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (!AppUtils.isEmpty(productDetailsList) && productDetailsList.size() > 0) {
                            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList
                                    = new ArrayList<>();
                            // One-time products need no offer token. The two checks test different
                            // product types, so at most one of them adds parameters.
                            if (BillingClient.ProductType.INAPP.equalsIgnoreCase(productDetailsList.get(0).getProductType()) && !AppUtils.isEmpty(productDetailsList.get(0).getOneTimePurchaseOfferDetails())) {
                                productDetailsParamsList.add(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                .setProductDetails(productDetailsList.get(0))
                                                .build()
                                );

                            }
                            // Subscriptions need an offer token, which getSubOfferToken chooses
                            // from the product's offers.
                            if (BillingClient.ProductType.SUBS.equalsIgnoreCase(productDetailsList.get(0).getProductType()) && !AppUtils.isEmpty(productDetailsList.get(0).getSubscriptionOfferDetails())) {
                                String selectedOfferToken = GenericUtilsKt.getSubOfferToken(productDetailsList.get(0));
                                productDetailsParamsList.add(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                .setProductDetails(productDetailsList.get(0)) // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                                // for a list of offers that are available to the user
                                                .setOfferToken(selectedOfferToken).build()
                                );
                            }
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();
                            // The purchase result is not returned here; the client delivers it to
                            // onPurchasesUpdated.
                            billingClient.launchBillingFlow(context, billingFlowParams);
                        } else {
                            // Only MorePurchaseOptionsActivity and
                            // SubscriptionsDurationsScreenActivity have their dialog dismissed;
                            // for other activities the loading state is left as it is.
                            Log.d(TAG, "onSkuDetailsResponse: Purchase Item not Found");
                            if (comingFromActivity != null) {
                                if (comingFromActivity instanceof MorePurchaseOptionsActivity) {
                                    ((MorePurchaseOptionsActivity) comingFromActivity).dialogDismiss();
                                } else if (comingFromActivity instanceof SubscriptionsDurationsScreenActivity) {
                                    ((SubscriptionsDurationsScreenActivity) comingFromActivity).dialogDismiss();
                                }
                            }
                        }
                    } else {
                        // A failed query gets the same dismissal as an empty result.
                        Log.d(TAG, "onSkuDetailsResponse:  Error " + billingResult.getDebugMessage());
                        if (comingFromActivity != null) {
                            if (comingFromActivity instanceof MorePurchaseOptionsActivity) {
                                ((MorePurchaseOptionsActivity) comingFromActivity).dialogDismiss();
                            } else if (comingFromActivity instanceof SubscriptionsDurationsScreenActivity) {
                                ((SubscriptionsDurationsScreenActivity) comingFromActivity).dialogDismiss();
                            }
                        }
                    }
                }
        );
        return true;
    }

    /**
     * Routes the billing flow result by response code. Cancel and developer error dismiss the
     * dialog; other error codes are only logged, and the dialog stays open.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated: ResponseCode: " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Uses the product type saved by startPurchase. isVerifyPurchase is true so that
            // unacknowledged purchases are acknowledged here.
            handlePurchases(purchases, purchaseType, true);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // TVOD apps treat an already-owned item like a cancel. Other apps query both product
            // types again and save what is owned, without acknowledging it (isVerifyPurchase
            // false).
            if (AppConstants.isTvodApp()) {
                handleUserCanceledCase();
            } else {
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
                billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        // Passes the type explicitly rather than the stored purchaseType, so each
                        // list goes to its own save path. The response code of this query is not
                        // checked.
                        handlePurchases(purchases, BillingClient.ProductType.INAPP, false);
                    }
                });
                QueryPurchasesParams paramsSubs = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                billingClient.queryPurchasesAsync(paramsSubs, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        handlePurchases(purchases, BillingClient.ProductType.SUBS, false);
                    }
                });
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "onPurchasesUpdated: Purchase Canceled");
            handleUserCanceledCase();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            Log.d(TAG, "onPurchasesUpdated: Developer Error");
            handleUserCanceledCase();
        } else {
            Log.d(TAG, "onPurchasesUpdated: Error " + billingResult.getDebugMessage());
        }
    }

    /**
     * Does nothing when no activity was recorded or when it is neither of the two interstitial
     * screen types.
     */
    void handleUserCanceledCase() {
        if (comingFromActivity != null) {
            if (comingFromActivity instanceof MorePurchaseOptionsActivity) {
                ((MorePurchaseOptionsActivity) comingFromActivity).dialogDismiss();
            } else if (comingFromActivity instanceof SubscriptionsDurationsScreenActivity) {
                ((SubscriptionsDurationsScreenActivity) comingFromActivity).dialogDismiss();
            }
        }
    }

    /**
     * Each PURCHASED item is checked for a valid signature, and the first failed check returns,
     * which skips the rest of the list. For example, with [A valid, B invalid, C valid], A is
     * saved and C is never reached.
     */
    void handlePurchases(List<Purchase> purchasesList, String purchaseType, boolean isVerifyPurchase) {
        for (Purchase purchase : purchasesList) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!GoogleSecurityFile.verifyPurchase(base64EncodedPublicKey, purchase.getOriginalJson(), purchase.getSignature())) { //For Security, Not going to consume if Unsecure
                    Log.d(TAG, "handlePurchases: Error : Invalid Purchase");
                    return;
                }
                // Acknowledging is asynchronous, and the save below does not wait for it; a
                // failure is only logged.
                if (isVerifyPurchase && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                Log.d(TAG, "onAcknowledgePurchaseResponse: Failed to acknowledge purchase");
                            }
                        }
                    });
                }
                // Saved even when acknowledgement was skipped because the item was already
                // acknowledged or isVerifyPurchase was false.
                savePurchaseResponse(purchaseType, purchase);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Log.d(TAG, "handlePurchases: Purchase is Pending. Please complete Transaction");

            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Log.d(TAG, "handlePurchases: Purchase Status Unknown");
            }
        }
    }

    /**
     * Compares case-sensitively, unlike the equalsIgnoreCase checks in startPurchase; any other
     * type value is ignored.
     */
    private void savePurchaseResponse(String purchaseType, Purchase purchase) {
        if (BillingClient.ProductType.INAPP.equals(purchaseType)) {
            saveIapPurchaseResponse(purchase.getOriginalJson());
        } else if (BillingClient.ProductType.SUBS.equals(purchaseType)) {
            saveSubPurchaseResponse(purchase.getOriginalJson());
        }
    }


    /**
     * Sends two independent async queries, for one-time products and for subscriptions; their
     * callbacks may finish in either order. Receipts are sent only when isReceipts is true.
     */
    public static void restorePurchases(final String screeName, final boolean isReceipts) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !AppUtils.isEmpty(purchases)) {
                    try {
                        if (!TextUtils.isEmpty(screeName)) {
                            GoogleAnalyaticHandler.logEventToGA("Purchases", "Restore Purchases - " + screeName, "");
                        }
                        for (Purchase purchase : purchases) {
                            // An invalid signature ends the whole callback without a log, so
                            // purchases after it are not restored.
                            if (!GoogleSecurityFile.verifyPurchase(base64EncodedPublicKey, purchase.getOriginalJson(), purchase.getSignature())) { //For Security, Not going to consume if Unsecure
                                return;
                            }
                            if (AppConfig.IS_STAGING) {
                                Log.d(TAG, "onPurchaseHistoryResponseIap: " + purchase.getOriginalJson());
                            }
                            // getString and getLong throw when productId or purchaseTime is
                            // missing, and optString gives an empty string for a missing token or
                            // order id. The receipt call below uses getString, so a missing
                            // orderId throws there, and the catch then ends the loop.
                            JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                            PurchaseBean purchaseBean = new PurchaseBean();
                            purchaseBean.setIap(true);
                            purchaseBean.setSkuCode(jsonObject.getString("productId"));
                            purchaseBean.setPurchaseDateTime(jsonObject.getLong("purchaseTime"));
                            purchaseBean.setPurchaseToken(jsonObject.optString("purchaseToken"));
                            purchaseBean.setProductId(jsonObject.optString("productId"));
                            purchaseBean.setOrderId(jsonObject.optString("orderId"));
                            PurchaseHelper.getInstance().insertEntitlement(purchaseBean);
                            MazReporting.sendActiveSubScriber();
                            if (isReceipts) {
                                PurchaseSynUtils.createRequestForSendReceiptOnServer(true, jsonObject.getString("purchaseToken"), jsonObject.getString("productId"), jsonObject.getString("orderId"),null);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Unable to retrieve data from response");
                    }
                }
            }
        });
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchasesAsync(queryParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                // Records whether at least one verified subscription was stored. The reset check
                // at the end of this callback reads it.
                boolean flag = false;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !AppUtils.isEmpty(purchases)) {
                    try {
                        for (Purchase purchase : purchases) {
                            if (!GoogleSecurityFile.verifyPurchase(base64EncodedPublicKey, purchase.getOriginalJson(), purchase.getSignature())) {
                                Log.d(TAG, "Error : Invalid Purchase: ");
                                return;
                            }
                            if (AppConfig.IS_STAGING) {
                                Log.d(TAG, "onPurchaseHistoryResponseSubs: " + purchase.getOriginalJson());
                            }
                            flag = true;
                            // Built with a null key here, while saveSubPurchaseResponse passes
                            // base64EncodedPublicKey.
                            GooglePurchase googlePurchase = new GooglePurchase(purchase.getOriginalJson(), null);
                            purchaseHelper.insertGoogleAppPurchase(googlePurchase, true, false);
                            MazReporting.sendActiveSubScriber();
                            if (isReceipts) {
                                PurchaseSynUtils.createRequestForSendReceiptOnServer(false, googlePurchase.getToken(), googlePurchase.getSku(), googlePurchase.getOrderId(),null);
                            }
                            // Runs only when an app feed is cached and it is not all-access.
                            // doInBackground is called directly, so it runs on the callback's
                            // thread.
                            if (!AppUtils.isEmpty(CachingManager.getAppFeed()) && !CachingManager.getAppFeed().isSubscriptionAllAccess()) {
                                new FillNearestIssueToDuration(googlePurchase.getPurchaseTime()).doInBackground();
                            }
                        }
                    } catch (JSONException | CoreException e) {
                        Log.e(TAG, "Unable to retrieve data from response");
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && (AppUtils.isEmpty(purchases) && PersistentManager.isUserAuthenticationDone() && !GenericUtilsKt.checkValidPurchaseHaveActiveSubOrNot())) {
                    PurchaseSynUtils.resetIsActiveForAllSubscriptionExceptPrintSub();
                }
                // An unauthenticated user with nothing stored is also reset. Because the two
                // conditions need opposite authentication states, at most one reset runs, and
                // neither runs if a failed signature check returned early.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !flag && !PersistentManager.isUserAuthenticationDone()) {
                    PurchaseSynUtils.resetIsActiveForAllSubscriptionExceptPrintSub();
                }
            }
        });
    }

    /**
     * Consumes every owned one-time purchase whose productId matches and which has a token, so
     * several matching purchases are each consumed. No signature check is made, and the null
     * listener means consume results are ignored.
     */
    public static void consumeAllPurchases(String productId) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !AppUtils.isEmpty(purchases)) {
                    INAppPurchasesJsonModel jsonModel = new INAppPurchasesJsonModel();
                    Type type = new TypeToken<INAppPurchasesJsonModel>() {
                    }.getType();
                    for (Purchase purchase : purchases) {
                        if (!AppUtils.isEmpty(purchase.getOriginalJson())) {
                            Gson gson = new Gson();
                            jsonModel = gson.fromJson(purchase.getOriginalJson(), type);
                            if (jsonModel.getProductId() != null && jsonModel.getProductId().equals(productId) && jsonModel.getPurchaseToken() != null) {
                                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(jsonModel.getPurchaseToken()).build(), null);
                            }
                        }
                    }
                    // Logs only the last parsed model, or the empty model when no purchase had
                    // JSON.
                    Log.e("Model Data:- ", jsonModel.toString());
                }
            }
        });
    }

    /**
     * All four fields use getString, so a missing orderId throws before insertEntitlement; nothing
     * is stored and the error is only logged. After storing, the order is analytics event,
     * active-subscriber report, then receipt upload tied to the calling activity.
     */
    private void saveIapPurchaseResponse(String orginalJson) {
        try {
            JSONObject jsonObject = new JSONObject(orginalJson);
            String sku = jsonObject.getString("productId");
            long timeInMilis = jsonObject.getLong("purchaseTime");
            String token = jsonObject.getString("purchaseToken");
            String orderId = jsonObject.getString("orderId");
            PurchaseBean pBean = new PurchaseBean();
            pBean.setIap(true);
            pBean.setSkuCode(sku);
            pBean.setPurchaseDateTime(timeInMilis);
            pBean.setProductId(sku);
            pBean.setOrderId(orderId);
            pBean.setPurchaseToken(token);
            purchaseHelper.insertEntitlement(pBean);

            GoogleAnalyaticHandler.purchaseLogEvent(sku);
            MazReporting.sendActiveSubScriber();
            PurchaseSynUtils.createRequestForSendReceiptOnServer(true, token, sku, orderId, comingFromActivity);

            // Cleared before sending, so only the first purchase after a startPurchase with
            // isShowInApp set triggers sendPurchasesToMazServer.
            if (mIsShowInApp) {
                mIsShowInApp = false;
                purchaseHelper.sendPurchasesToMazServer();
            }
            // Resets the purchase-checked flag and clears the metering CTA cache so later checks
            // see the new entitlement.
            AppConstants.isSubscritpionPurchasedChecked = false;
            MeteringManager.clearCtaCahce();
        } catch (JSONException e) {
            Log.d(TAG, "saveIapPurchaseResponse: " + e);
        }
    }

    /**
     * Any JSONException or CoreException is logged, and the steps after the failing one are
     * skipped.
     */
    private void saveSubPurchaseResponse(String originalJson) {
        try {
            GooglePurchase googlePurchase = new GooglePurchase(originalJson, base64EncodedPublicKey);
            purchaseHelper.insertGoogleAppPurchase(googlePurchase, true, true);
            GoogleAnalyaticHandler.subscriptionLogEvent(googlePurchase.getSku(),isIntentFromReact);
            JSONObject jsonObject = new JSONObject(originalJson);
            MazReporting.sendActiveSubScriber();
            PurchaseSynUtils.createRequestForSendReceiptOnServer(false, jsonObject.getString("purchaseToken"), jsonObject.getString("productId"), jsonObject.getString("orderId"), comingFromActivity);
            MeteringManager.clearCtaCahce();
            // Skips only when a feed is cached and it is all-access; with no feed cached it still
            // runs, unlike the restore path, which needs a feed.
            if (AppUtils.isEmpty(CachingManager.getAppFeed()) || (!AppUtils.isEmpty(CachingManager.getAppFeed()) && !CachingManager.getAppFeed().isSubscriptionAllAccess())) {
                new FillNearestIssueToDuration(googlePurchase.getPurchaseTime()).doInBackground();
            }
            // Records the subscription purchase in the app-rate preferences.
            AppRatePreference.setIsSubscriptionPurchase(true);
        } catch (JSONException | CoreException e) {
            Log.d(TAG, "saveSubPurchaseResponse: " + e);
        }
    }

    /**
     * Caches a formatted price for each product id, with every requested id queried under the same
     * product type. Nothing is queried for an empty list, and a failed query caches nothing.
     */
    public static void getPurchaseDetail(ArrayList<String> productIdList, String productType) {
        // Query the product details.
        if (AppUtils.isEmpty(productIdList)) {
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productIdList) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !AppUtils.isEmpty(productDetailsList)) {
                        for (int i = 0; i < productDetailsList.size(); i++) {
                            String price = null;
                            ProductDetails details = productDetailsList.get(i);
                            // Subscription prices come from the pricing phases of the first offer
                            // only.
                            if (!AppUtils.isEmpty(details.getSubscriptionOfferDetails())) {
                                if (details.getProductType().equalsIgnoreCase("subs")) {
                                    price = GenericUtilsKt.getGPCSubscriptionFormattedPrice(details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList());
                                }
                            }
                            if (!AppUtils.isEmpty(details.getOneTimePurchaseOfferDetails())) {
                                if (details.getProductType().equalsIgnoreCase("inapp")) {
                                    price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                }
                            }
                            String productId = details.getProductId();
                            String description = details.getDescription();
                            // A product with neither a matching subscription offer nor a one-time
                            // offer caches a null price.
                            CachingManager.setPriceList(productId, price);
                        }
                    }
                }
        );
    }

    /**
     * Keeps the static reference, so a later initialize sees a state that is neither CONNECTED nor
     * CONNECTING and builds a fresh client.
     */
    public static void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }
}
