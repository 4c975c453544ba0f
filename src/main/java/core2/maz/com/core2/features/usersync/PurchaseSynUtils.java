/*
 * Keeps the device's record of in-app purchases and subscriptions as one Gson-serialized list in
 * default SharedPreferences, and syncs it with the backend. storePurchasesRecord and
 * savePurchasesRecord write the list and getPurchasedStoredRecords reads it; every other method
 * reads a fresh copy, changes it and writes it back whole. Server sync goes two ways:
 * getPurchaseMadeByUser pulls purchases down into the list, while receipt and entitlement calls
 * push purchases up. For TVOD users, each entitlement request is first added to a fallback set in
 * preferences, then posted; a successful post removes it, so a failed post stays there. Print
 * subscriptions are tracked with an extra all-access flag in PersistentManager, and that flag
 * decides whether dates are stored and whether the subscription counts as active.
 */
package core2.maz.com.core2.features.usersync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.constants.SubscriptionHelperKt;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.responsemodel.Entitlements;
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel;
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.BaseModel;
import core2.maz.com.core2.data.model.DurationModel;
import core2.maz.com.core2.data.model.GetPrintSubStatusRequestModel;
import core2.maz.com.core2.data.model.PrintSubCredentialModel;
import core2.maz.com.core2.data.model.PrintSubDataModel;
import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.data.model.PurchaseModel;
import core2.maz.com.core2.data.model.PurchaseRecord;
import core2.maz.com.core2.data.model.ResponseModel;
import core2.maz.com.core2.data.model.SendReceiptToServerRequest;
import core2.maz.com.core2.data.model.SubscribeDataModel;
import core2.maz.com.core2.data.model.SubscriptionModel;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.purchases.google.GooglePurchaseManager;
import core2.maz.com.core2.features.tracking.MazReporting;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity;
import core2.maz.com.core2.ui.themes.interstitial.MorePurchaseOptionsActivity;
import core2.maz.com.core2.ui.themes.interstitial.SaveEntitlementCallback;
import core2.maz.com.core2.ui.themes.interstitial.SubscriptionsDurationsScreenActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.DateUtils;
import core2.maz.com.core2.utills.DirectoryUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Utils;
import core2.maz.com.core2.utills.asynctasks.FillNearestIssueToDuration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds no instance state; the only state it shares lives in SharedPreferences, PersistentManager
 * and the static entitlement request model in AppConstants.
 */
public class PurchaseSynUtils {

    /**
     * Used only as the log tag in getSubscriptionPurchase.
     */
    private static String TAG = "PurchaseSynUtils";

    /**
     * Merge rules depend on the kind of record: an IAP is added once per SKU, a non-print
     * subscription is rebuilt from SubscriptionHelperKt and kept only while active, and a print
     * subscription is always appended.
     */
    public static void storePurchasesRecord(PurchaseBean string) {
        ArrayList<PurchaseBean> purchasedStoredRecords = getPurchasedStoredRecords();
        // A null list means nothing has been saved yet, so start from an empty list and the record
        // is still written.
        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
            purchasedStoredRecords = new ArrayList<>();
        }
        if (string.isIap()) {
            // isIapExist reads preferences again. The SKU match ignores case, so a SKU differing
            // only in case is treated as a duplicate and is not added.
            if (!isIapExist(string)) {
                purchasedStoredRecords.add(string);
            }
        } else if (!string.isIap() && !"print".equalsIgnoreCase(string.getProvider())) {
            // Replaces the working list with whatever removeSubscriptionData returns for this SKU,
            // so the list read above is discarded on this path.
            purchasedStoredRecords = SubscriptionHelperKt.removeSubscriptionData(string.getSkuCode());
            // An inactive subscription is not re-added, so storing it with isActive false takes it
            // out of the stored list.
            if (string.isActive()) {
                purchasedStoredRecords.add(string);
            }
        } else {
            // Print records get no duplicate check, so each call adds another entry.
            purchasedStoredRecords.add(string);
        }

        savePurchasesRecord(purchasedStoredRecords);

        // Only on staging builds with the alert test switch on does it append the record to the
        // API detail log file.
        if (AppConfig.IS_STAGING && PersistentManager.isAlertTestEnableOnStaging()) {
            FileManager.writeContentInFile(DirectoryUtils.getApiDetailDirectoryFileObject(), DirectoryUtils.getApiDetailLogFileObject(), "\n\n" + "Purchase Details : " + string.toString() + "\n\n");

        }
    }


    /**
     * Returns true when a stored IAP record has the same SKU, compared without case. It returns
     * false when nothing is stored.
     */
    private static boolean isIapExist(PurchaseBean iapId) {
        boolean isExist = false;
        ArrayList<PurchaseBean> purchaseBeanArrayList = getPurchasedStoredRecords();
        if (purchaseBeanArrayList != null && purchaseBeanArrayList.size() != 0) {
            for (PurchaseBean purchaseBean : purchaseBeanArrayList) {
                if (purchaseBean.isIap() && iapId.getSkuCode().equalsIgnoreCase(purchaseBean.getSkuCode())) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Matches only stored non-print subscriptions by SKU, ignoring case. IAPs and print records
     * never match.
     */
    private static boolean isSubscriptionExist(PurchaseBean subscription) {
        boolean isExist = false;
        ArrayList<PurchaseBean> purchaseBeanArrayList = getPurchasedStoredRecords();
        if (purchaseBeanArrayList != null && purchaseBeanArrayList.size() != 0) {
            for (PurchaseBean purchaseBean : purchaseBeanArrayList) {
                if (!purchaseBean.isIap() && !"print".equalsIgnoreCase(purchaseBean.getProvider()) && subscription.getSkuCode().equalsIgnoreCase(purchaseBean.getSkuCode())) {
                    isExist = true;
                    break;
                }

            }
        }
        return isExist;
    }

    /**
     * Replaces the whole stored list in one write. Passing null or an empty list also resets the
     * stored Amazon purchased SKU to an empty string.
     */
    public static void savePurchasesRecord(ArrayList<PurchaseBean> purchaseModels) {
        if (AppUtils.isEmpty(purchaseModels)) {
            PersistentManager.setAmazonPurchasedSKU("");
        }
        Context context = MyApplication.getAppContext();
        Gson gson = new Gson();
        PurchaseRecord purchaseRecord = new PurchaseRecord();
        // With a null list, Gson omits the null field by default, so a later read gives a record
        // whose list is null.
        purchaseRecord.setPurchasesList(purchaseModels);
        final String json = gson.toJson(purchaseRecord);
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString("iap_sub_purchase_data", json);
        // commit() writes synchronously, so a read made right after this call sees the new list.
        editor.commit();
    }

    /**
     * Returns a newly deserialized list on each call, so changes to it are lost unless passed back
     * to savePurchasesRecord.
     */
    public static ArrayList<PurchaseBean> getPurchasedStoredRecords() {
        Context context = MyApplication.getAppContext();
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String content = defaultSharedPreferences.getString("iap_sub_purchase_data", "");
        Gson gson = new Gson();
        // When nothing has been saved, content is the empty string, Gson returns null, and this
        // method returns null.
        PurchaseRecord purchaseRecord = gson.fromJson(content, PurchaseRecord.class);
        if (purchaseRecord == null) {
            return null;
        } else {
            return purchaseRecord.getPurchasesList();

        }
    }

    /**
     * Only the IAP case does anything; a call with isIap false returns without changing storage.
     */
    public static void cancelIapOrSubscription(String skuCode, boolean isIap) {

        if (TextUtils.isEmpty(skuCode)) {
            return;
        }

        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
        if (purchasedStoredRecords == null) {
            return;
        }

        if (isIap) {
            int expiredOrCanceledRecord = -1;
            // There is no break, so the last matching index wins. The match ignores both case and
            // the record's own isIap flag, and only that one entry is removed. Example: SKUs [a,
            // A, b] with "a" removes index 1.
            for (int index = 0; index < purchasedStoredRecords.size(); index++) {
                if (skuCode.equalsIgnoreCase(purchasedStoredRecords.get(index).getSkuCode())) {
                    expiredOrCanceledRecord = index;
                }
            }
            Log.e("PurchaseUtils", "Cancel type : IsIAP : " + isIap + " expiredOrCanceledRecord Position : " + expiredOrCanceledRecord);
            if (expiredOrCanceledRecord != -1) {
                Log.e("PurchaseUtils", "Cancel type : IsIAP : " + isIap + " expiredOrCanceledRecord Details : " + purchasedStoredRecords.get(expiredOrCanceledRecord).toString());
                purchasedStoredRecords.remove(expiredOrCanceledRecord);
                Log.e("PurchaseUtils", "Cancel type : IsIAP : " + isIap + " expiredOrCanceledRecord Record deleted");
            }

            // Saves even when nothing matched, which rewrites the same list.
            PurchaseSynUtils.savePurchasesRecord(purchasedStoredRecords);
        }
    }


    /**
     * TVOD users go through the entitlement flow, which fills the shared AppConstants request
     * model. Everyone else sends the receipt to the Maz Connect endpoint.
     */
    public static void callSendReceiptToServer(SendReceiptToServerRequest request, Activity activity) {
        if (AppUtils.isTvodUserLoggedIn()) {
            // With no pending entitlement request model, a TVOD user's receipt is dropped and no
            // request is made.
            if (AppConstants.getEntitlementRequestModel() != null) {
                final SignatureResponseModel signatureResponseModel = PersistentManager.getSignatureInfo();
                if (signatureResponseModel != null) {
                    AppConstants.getEntitlementRequestModel().setLanguage(GenericUtilsKt.getAppLanguage(signatureResponseModel));
                    AppConstants.getEntitlementRequestModel().setLocale_id(signatureResponseModel.getLocale_id());
                }
                // Amazon receipts carry a receipt and customer id, and Google receipts carry a
                // purchase token and order id, so only one pair is set on the model.
                if (AppConstants.isAmazon) {
                    AppConstants.getEntitlementRequestModel().setReceipt_id(request.getReceipt_id());
                    AppConstants.getEntitlementRequestModel().setCustomer_id(request.getCustomer_id());
                } else {
                    AppConstants.getEntitlementRequestModel().setPurchase_token(request.getPurchase_token());
                    AppConstants.getEntitlementRequestModel().setOrder_id(request.getOrder_id());
                }
                Log.e("Entitlement Request:- ", AppConstants.getEntitlementRequestModel().toString());
                // The request joins the persisted fallback set before the network call, so it
                // survives a failure or a process kill and can be retried with the fallback flag
                // set.
                final HashSet<SaveEntitlementRequestModel> hashSet = GenericUtilsKt.getEntitlementFallBackDataFromPreference();
                hashSet.add(AppConstants.getEntitlementRequestModel());
                Log.e("Temp FallBack:- ", hashSet.toString());
                PersistentManager.setSavedFallBackEntitlementData(new Gson().toJson(hashSet));
                callSaveEntitlementAPI(AppConstants.getEntitlementRequestModel(), activity, false);
            }


        } else {
            // Both callbacks are empty, so the outcome of this request has no effect on local
            // state.
            MazConnectAPIClient.getRequest()
                    .sendReceiptToServer(Utils.getUserId(), request)
                    .enqueue(new MazConnectAPICallback<ResponseModel>() {
                        @Override
                        public void onSuccess(ResponseModel response) {
                        }

                        @Override
                        public void onError(String errorMsg) {
                        }
                    });
        }
    }

    /**
     * Takes the same persist-then-post route as the TVOD branch above, but with no Activity, so no
     * screen reacts to the result.
     */
    public static void postPurchases(SaveEntitlementRequestModel model) {
        final HashSet<SaveEntitlementRequestModel> hashSet = GenericUtilsKt.getEntitlementFallBackDataFromPreference();
        hashSet.add(model);
        Log.e("Temp FallBack:- ", hashSet.toString());
        PersistentManager.setSavedFallBackEntitlementData(new Gson().toJson(hashSet));
        callSaveEntitlementAPI(model, null, false);
    }

    /**
     * On success, appends the returned entitlement to the saved list, removes the request from the
     * fallback set and refreshes the purchases list. Screen navigation happens only for a
     * first-time call that has an Activity, not for a fallback retry.
     */
    public static void callSaveEntitlementAPI(final SaveEntitlementRequestModel saveEntitlementRequestModel, final Activity activity, final Boolean isEntitlementFallBackSaveCall) {
        Log.e("Post Entitlement:- ", isEntitlementFallBackSaveCall.toString());
        Log.e("ERequest:- ", saveEntitlementRequestModel.toString());
        System.out.println("PostEntitlementRequest:- " + new Gson().toJson(saveEntitlementRequestModel));
        TvodApiManager.INSTANCE.saveEntitlement(saveEntitlementRequestModel, new SaveEntitlementCallback() {
            @Override
            public void onEntitlementSaveSuccess(SaveEntitlementResponseModel entitlementResponseModel) {
                Log.e("Response:- ", entitlementResponseModel.toString());
                if (entitlementResponseModel.getEntitlement() != null) {
                    // The saved list is read, extended and re-serialized, so the new entitlement
                    // is added to earlier ones rather than replacing them.
                    final ArrayList<Entitlements> entitlements = (ArrayList<Entitlements>) GenericUtilsKt.getEntitlementDataFromPreference();
                    entitlements.add(entitlementResponseModel.getEntitlement());
                    PersistentManager.setSavedEntitlementList(new Gson().toJson(entitlements));

                    // On Google builds only, a rental or event entitlement triggers
                    // consumeAllPurchases for that product id.
                    if (!AppConstants.isAmazon && entitlementResponseModel.getEntitlement().getType() != null && (entitlementResponseModel.getEntitlement().getType().equals(AppConstants.RENTALS) || entitlementResponseModel.getEntitlement().getType().equals(AppConstants.EVENTS))) {
                        GooglePurchaseManager.consumeAllPurchases(entitlementResponseModel.getEntitlement().getProductId());
                    }
                }
                // The request leaves the fallback set whether or not the response carried an
                // entitlement.
                GenericUtilsKt.removeSuccessfulEntitlementFromPreference(saveEntitlementRequestModel);
                if (activity != null && AppConstants.isAmazon) {
                    Log.d("Amazon PSuccess:- ", activity.getLocalClassName());
                    Log.d("EServerResponse:- ", entitlementResponseModel.getEntitlement().toString());
                    Log.d("EPreferenceData:- ", GenericUtilsKt.getEntitlementDataFromPreference().toString());
                }
                if (activity != null && !isEntitlementFallBackSaveCall) {
                    // The shared request model is cleared only here and in the failure path with
                    // the same condition, so a fallback retry leaves a pending model in place.
                    AppConstants.setEntitlementRequestModel(null);
                    // MainActivity and InterstitialActivity refresh their TVOD state, while the
                    // two purchase-option screens close themselves.
                    if (activity instanceof MainActivity) {
                        final MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.callSetTvod();
                    } else if (activity instanceof MorePurchaseOptionsActivity || activity instanceof SubscriptionsDurationsScreenActivity) {
                        activity.onBackPressed();
                    } else if (activity instanceof InterstitialActivity) {
                        final InterstitialActivity interstitialActivity = (InterstitialActivity) activity;
                        interstitialActivity.callSetTvod();
                    }
                }
                // Runs on every success, including fallback retries and calls with no Activity.
                DynamicListUtils.getPurchasesDynamicList();
            }

            @Override
            public void onEntitlementSaveFailed(String errorCode) {
                // On failure the request stays in the fallback set. MainActivity stays open, and
                // the two purchase-option screens are closed.
                if (activity != null && !isEntitlementFallBackSaveCall) {
                    AppConstants.setEntitlementRequestModel(null);
                    if (!(activity instanceof MainActivity)) {
                        if (activity instanceof MorePurchaseOptionsActivity || activity instanceof SubscriptionsDurationsScreenActivity) {
                            activity.onBackPressed();
                        }
                    }
                }
                Log.e("Error Code:- ", errorCode);
            }
        });
    }

    /**
     * Acts only for an authenticated user on a non-Bloomberg build; otherwise the receipt is not
     * sent.
     */
    public static void createRequestForSendReceiptOnServer(boolean isContent, String purchaseToken, String productId, String orderId, Activity activity) {
        if (PersistentManager.isUserAuthenticationDone() && !AppConstants.isBloomberg()) {

            SendReceiptToServerRequest sendReceiptToServerRequest = new SendReceiptToServerRequest();
            sendReceiptToServerRequest.setPurchase_token(purchaseToken);
            // isContent true marks the receipt as a one-off content purchase, false as a
            // subscription.
            sendReceiptToServerRequest.setProduct_type(isContent ? "content" : "subscription");
            sendReceiptToServerRequest.setProduct_id(productId);
            sendReceiptToServerRequest.setOrder_id(orderId);
            callSendReceiptToServer(sendReceiptToServerRequest, activity);
        }

    }

    /**
     * TVOD apps skip this sync; their purchases are handled through entitlements.
     */
    public static void callGetPurchasesMadeByUser(boolean isReceipts) {

        if (AppConstants.isTvodApp()) {
            return;
        }
        getPurchaseMadeByUser(isReceipts);
    }

    /**
     * Writes server content SKUs as IAP records and server subscriptions as subscription records,
     * then has PurchaseHelper fetch store purchases and report an active subscriber. Those last
     * steps run after any successful response, empty or not.
     */
    public static void getPurchaseMadeByUser(boolean isReceipts) {
        BaseModel baseModel = new BaseModel();

        MazConnectAPIClient.getRequest().getPurchasesMadeByUser(Utils.getUserId(), baseModel)
                .enqueue(new MazConnectAPICallback<PurchaseModel>() {
                    @Override
                    public void onSuccess(PurchaseModel purchaseModel) {
                        if (!AppUtils.isEmpty(purchaseModel)) {
                            if (purchaseModel.getContent() != null && purchaseModel.getContent().size() > 0) {
                                for (String skuCode : purchaseModel.getContent()) {
                                    PurchaseBean purchaseBean = new PurchaseBean();
                                    purchaseBean.setIap(true);
                                    purchaseBean.setSkuCode(skuCode);
                                    // Server content purchases carry no date, so their purchase
                                    // time is stored as 0.
                                    purchaseBean.setPurchaseDateTime(0l);
                                    PurchaseSynUtils.storePurchasesRecord(purchaseBean);
                                }
                            }
                            if (purchaseModel.getSubscriptions() != null && purchaseModel.getSubscriptions().size() > 0) {
                                boolean isSubscriptionStored = false;
                                for (SubscriptionModel subscriptionModel : purchaseModel.getSubscriptions()) {
                                    PurchaseBean purchaseBean = new PurchaseBean();
                                    purchaseBean.setIap(false);
                                    purchaseBean.setSkuCode(subscriptionModel.getProduct_id());
                                    purchaseBean.setActive(subscriptionModel.isIs_active());
                                    purchaseBean.setProvider(subscriptionModel.getProvider());
                                    if (subscriptionModel.isIs_active()) {
                                        isSubscriptionStored = true;
                                    }

                                    // Each duration overwrites the same bean's dates, so the last
                                    // duration listed is the one whose dates are stored.
                                    for (DurationModel durationModel : subscriptionModel.getDurations()) {

                                        if ("print".equalsIgnoreCase(subscriptionModel.getProvider())) {
                                            // The all-access flag is set from any duration of an
                                            // active print subscription. Once set, it also stops
                                            // date parsing for later durations and later
                                            // subscriptions, whose dates stay 0.
                                            if (durationModel.isAllAccess() && subscriptionModel.isIs_active()) {
                                                PersistentManager.setPrintSubAllAccessValue(true);
                                            }
                                        }

                                        long startTime = 0;
                                        long endTime = 0;

                                        // Dates are only stored while print all-access is not granted
                                        if (!PersistentManager.getPrintSubAllAccessValue()) {
                                            String startDate = durationModel.getStart_date();
                                            String endDate = durationModel.getEnd_date();

                                            // Non-print dates use the ISO-style pattern with
                                            // milliseconds, and print dates use MM/dd/yyyy. An
                                            // empty string is stored as 0.
                                            startTime = (TextUtils.isEmpty(startDate) ? 0 : DateUtils.getDateConversionToLong(startDate, !"print".equalsIgnoreCase(subscriptionModel.getProvider()) ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "MM/dd/yyyy"));
                                            endTime = TextUtils.isEmpty(endDate) ? 0 : DateUtils.getDateConversionToLong(endDate, !"print".equalsIgnoreCase(subscriptionModel.getProvider()) ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "MM/dd/yyyy");
                                            purchaseBean.setPurchaseDateTime(startTime);
                                            purchaseBean.setExpiracyDateTime(endTime);
                                        }
                                    }
                                    PurchaseSynUtils.storePurchasesRecord(purchaseBean);
                                }
                                // When no subscription in the response is active, the whole stored
                                // list is cleared, including IAP records saved just above, and the
                                // all-access flag is reset. Example: two subscriptions, both
                                // inactive, leave nothing stored.
                                if (!isSubscriptionStored) {
                                    PurchaseSynUtils.savePurchasesRecord(null);
                                    PersistentManager.setPrintSubAllAccessValue(false);
                                }
                            }
                        }

                        PurchaseHelper.getInstance().fetchAllPurchases("", isReceipts);
                        if (PurchaseHelper.getInstance().checkSubscriber()) {
                            MazReporting.sendActiveSubScriber();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On error only a toast is shown; PurchaseHelper's store fetch is skipped.
                        AppUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Removes only print records marked active; inactive print records and all other records stay.
     */
    public static void logoutPrintSubscription() {
        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while looping
        // over the list.
        Iterator<PurchaseBean> purchaseBeanIterator = purchasedStoredRecords.iterator();
        while (purchaseBeanIterator.hasNext()) {
            PurchaseBean purchaseBean = purchaseBeanIterator.next();
            if (purchaseBean.isActive() && "print".equalsIgnoreCase(purchaseBean.getProvider())) {
                purchaseBeanIterator.remove();
            }
        }
        PurchaseSynUtils.savePurchasesRecord(purchasedStoredRecords);
    }

    /**
     * Describes only the first non-IAP print record, as start and end dates in the ISO-style
     * pattern. It returns an empty string when there is none.
     */
    public static String getPrintSubscriptionList() {
        String stringBuilder = "";
        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
            return stringBuilder;
        }

        for (PurchaseBean purchaseBean : purchasedStoredRecords) {
            if (purchaseBean.isIap()) {
                continue;
            }
            if ("print".equalsIgnoreCase(purchaseBean.getProvider())) {
                return stringBuilder = MyApplication.getAppContext().getString(R.string.text_print_subscriber) + DateUtils.convertLongToDate(purchaseBean.getPurchaseDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS") + " " + MyApplication.getAppContext().getString(R.string.text_end) + DateUtils.convertLongToDate(purchaseBean.getExpiracyDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
            }

        }

        return stringBuilder;
    }

    /**
     * Describes the first active record, which can be an IAP as well. Any exception is logged and
     * gives an empty string.
     */
    public static String getSubscriptionPurchase() {
        String stringBuilder = "";
        try {
            ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
            if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
                return "";
            }

            for (PurchaseBean purchaseBean : purchasedStoredRecords) {
                if (purchaseBean.isActive()) {
                    String skuCode = purchaseBean.getSkuCode();
                    long startDate = purchaseBean.getPurchaseDateTime();
                    long endDate = purchaseBean.getExpiracyDateTime();
                    String sStartFreeTrial = AppUtils.getDateFromMillis(startDate);
                    // An expiry of 0 or -1 is treated as open-ended, so only the start date is
                    // shown. Example: allowFakePurchase stores 0, so only its start appears.
                    if ((endDate == -1 || endDate == 0) && skuCode != null) {
                        return stringBuilder = MyApplication.getAppContext().getString(R.string.text_subscription_purchase) + skuCode + "\n" + MyApplication.getAppContext().getString(R.string.text_start) + sStartFreeTrial;
                    } else {
                        if (skuCode != null) {
                            String sEndFreeTrial = AppUtils.getDateFromMillis(endDate);
                            return stringBuilder = MyApplication.getAppContext().getString(R.string.text_subscription_purchase) + skuCode + "\n" + MyApplication.getAppContext().getString(R.string.text_start) + sStartFreeTrial + " " + MyApplication.getAppContext().getString(R.string.text_end_optional) + sEndFreeTrial + ")";
                        }
                        // An active record with a null SKU ends the search and returns an empty
                        // string, so later records are not checked.
                        return stringBuilder;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getSubscriptionPurchase : " + e.getStackTrace().toString());
        }
        return stringBuilder;
    }


    /**
     * Builds one line per IAP record, in stored order. The result is empty when there are none.
     */
    public static String getProductPurchase() {
        String stringBuilder = "";
        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
            return stringBuilder;
        }

        for (PurchaseBean purchaseBean : purchasedStoredRecords) {
            if (purchaseBean.isIap()) {
                stringBuilder += MyApplication.getAppContext().getString(R.string.text_purchased_product) +
                        purchaseBean.getSkuCode() + "\n";
            }
        }

        return stringBuilder;
    }


    /**
     * Order of checks: the print feature must be enabled, and the all-access flag wins at once;
     * otherwise an active print record must not have expired before today.
     */
    public static boolean isPrintSubActive() {

        if (!AppUtils.hasPrintSubscription()) {
            return false;
        }

        if (PersistentManager.getPrintSubAllAccessValue()) {
            return true;
        }

        // The current date is formatted without time and parsed back, giving today at midnight. An
        // expiry at any time today therefore still counts as active.
        String currentDate = DateUtils.getCurrentDateTime("MM/dd/yyyy");

        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();

        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
            return false;
        }

        for (PurchaseBean purchaseBean : purchasedStoredRecords) {
            if (purchaseBean != null) {
                if (purchaseBean.isIap()) {
                    continue;
                } else {
                    if (purchaseBean.isActive() && "print".equalsIgnoreCase(purchaseBean.getProvider())) {
                        long endDateMillis = purchaseBean.getExpiracyDateTime();
                        Date endDate = new Date(endDateMillis);
                        // A stored expiry of 0 becomes a date at the Unix epoch, which is before
                        // today, so that record is not counted as active.
                        int checkIsEndAfter = endDate.compareTo(DateUtils.getDateObject(currentDate, "MM/dd/yyyy"));
                        if (checkIsEndAfter >= 0) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }


    /**
     * Runs only on non-Bloomberg, non-TVOD builds that still hold print-subscriber info from an
     * earlier print login. Any exception while building the request is swallowed and no request is
     * sent.
     */
    public static void linkPrintSubToLoginAppUserRequest() {
        if (AppConstants.isBloomberg()) {
            return;
        }
        if (AppConstants.isTvodApp()) {
            return;
        }
        if (!AppUtils.isEmpty(PersistentManager.getPrintSubUserInfo())) {
            try {
                SubscribeDataModel subscribeDataModel = PersistentManager.getPrintSubUserInfo().getSubscriberdata();
                GetPrintSubStatusRequestModel requestModel = new GetPrintSubStatusRequestModel();
                PrintSubCredentialModel printSubCredentialModel = new PrintSubCredentialModel();
                // Sends the stored subscriber data as combo credentials under this app's publisher
                // id.
                printSubCredentialModel.setCombo(true);
                printSubCredentialModel.setPublisherid(AppConfig.AppId);
                printSubCredentialModel.setSubscriberdata(subscribeDataModel);
                requestModel.setCredentials(printSubCredentialModel);
                callLinkPrintStubCredentialToAppUser(requestModel);
            } catch (Exception e) {
            }
        }

    }

    /**
     * A success that returns a start date clears the stored print-sub info and re-syncs purchases;
     * errors are ignored, so the stored info is kept.
     */
    public static void callLinkPrintStubCredentialToAppUser(GetPrintSubStatusRequestModel requestModel) {
        MazConnectAPIClient.getRequest()
                .linkPrintSubCredentialToAppUser(Utils.getUserId(), requestModel)
                .enqueue(new MazConnectAPICallback<PrintSubDataModel>() {
                    @Override
                    public void onSuccess(PrintSubDataModel printSubDataModel) {
                        if (printSubDataModel.getStartdate() != null && printSubDataModel.getStartdate() != null) {
                            PurchaseSynUtils.handlingAfterPrintSubHandling();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Clearing the stored print-sub info first means a later call to
     * linkPrintSubToLoginAppUserRequest sends nothing. The re-sync passes isReceipts as true.
     */
    private static void handlingAfterPrintSubHandling() {
        PersistentManager.setPrintSubUserInfo(null);
        if (PersistentManager.isUserAuthenticationDone() && !AppConstants.isBloomberg()) {
            PurchaseSynUtils.callGetPurchasesMadeByUser(true);
        }
    }

    /**
     * Records a purchase locally without any store or server step. It is marked active, starts now
     * and has expiry 0, which the getters treat as open-ended.
     */
    public static void allowFakePurchase(String id, boolean isIAP) {
        PurchaseBean purchaseBean = new PurchaseBean();
        purchaseBean.setIap(isIAP);
        purchaseBean.setSkuCode(id);
        purchaseBean.setPurchaseDateTime(Calendar.getInstance().getTimeInMillis());
        purchaseBean.setExpiracyDateTime(0l);
        purchaseBean.setActive(true);
        if (!CachingManager.getAppFeed().isSubscriptionAllAccess()) {
            // doInBackground is called directly, so this work runs on the calling thread before
            // the record is stored.
            FillNearestIssueToDuration fillNearestIssueToDuration = new FillNearestIssueToDuration(Calendar.getInstance().getTimeInMillis());
            fillNearestIssueToDuration.doInBackground();
        }
        // With isIAP false and no provider set, this goes through the non-print subscription
        // branch of storePurchasesRecord.
        PurchaseSynUtils.storePurchasesRecord(purchaseBean);
    }

    /**
     * Marks every non-print subscription inactive and writes the list back. IAPs and print records
     * are left as they were.
     */
    public static void resetIsActiveForAllSubscriptionExceptPrintSub() {
        ArrayList<PurchaseBean> purchasedStoredRecords = PurchaseSynUtils.getPurchasedStoredRecords();
        if (purchasedStoredRecords == null || purchasedStoredRecords.size() == 0) {
            return;
        }

        for (PurchaseBean purchaseBean : purchasedStoredRecords) {

            if (!purchaseBean.isIap()) {
                if (!"print".equalsIgnoreCase(purchaseBean.getProvider())) {
                    purchaseBean.setActive(false);
                }
            }
        }
        PurchaseSynUtils.savePurchasesRecord(purchasedStoredRecords);
    }

}
