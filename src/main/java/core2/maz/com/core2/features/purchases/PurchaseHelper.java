/*
 * Decides whether a content item is locked and drives purchases for the app, as a lazily created
 * singleton over whichever store is active. AppConstants.isAmazon picks the store: Amazon builds
 * register an AmazonListner with PurchasingService, and other builds go through
 * GooglePurchaseManager. Store purchases, print subscriptions and restores become PurchaseBean
 * records in PurchaseSynUtils storage, and the lock checks (isLocked, checkSubscriber,
 * checkDurationBased, checkPrintSub) read those same records back. startPurchaseProcess saves the
 * SKU and type in fields so that the login wall it may show can forward them to LoginActivity.
 */
package core2.maz.com.core2.features.purchases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazon.device.iap.PurchasingService;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.AddSubscriptionModel;
import core2.maz.com.core2.data.api.requestmodel.AdditionalProviderData;
import core2.maz.com.core2.data.api.requestmodel.GoogleModel;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.GooglePurchase;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.PrintSubCredentialModel;
import core2.maz.com.core2.data.model.PrintSubDataModel;
import core2.maz.com.core2.data.model.PrintSubscribeData;
import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.data.model.ResponseModel;
import core2.maz.com.core2.data.model.SubscribeDataModel;
import core2.maz.com.core2.data.model.Subscriptions;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.purchases.amazon.AmazonIapManager;
import core2.maz.com.core2.features.purchases.amazon.AmazonListner;
import core2.maz.com.core2.features.purchases.google.GooglePurchaseManager;
import core2.maz.com.core2.features.secretunlock.SecretUnlock;
import core2.maz.com.core2.features.tvod.TvodApiManager;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.BaseActivity;
import core2.maz.com.core2.ui.activities.ImageViewActivity;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.activities.PdfViewerActivity;
import core2.maz.com.core2.ui.activities.SubscriptionActivity;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.BConnectPreference;
import core2.maz.com.core2.utills.CtaUtils;
import core2.maz.com.core2.utills.DateUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.asynctasks.FillNearestIssueToDuration;
import core2.maz.com.core2.utills.exception.CoreException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseHelper {
    private String TAG = PurchaseHelper.class.getSimpleName();
    public static PurchaseHelper instance;
    private AmazonIapManager amazonIapManager;
    private AmazonListner purchasingListener;
    private boolean mIsShowInApp = false;

    /**
     * Set only by the Amazon branch of startPurchaseProcess. insertEntitlement and
     * insertSubscription send their broadcasts only while it is non-null, and
     * insertGoogleAppPurchase passes it to addBBDigitalSub.
     */
    Activity activity;

    public PurchaseHelper() {

    }

    /**
     * Creates the shared instance on first use and returns the same object afterwards; the
     * constructor holds no state, so setup happens in purchasesSetup.
     */
    public static PurchaseHelper getInstance() {
        if (instance == null) {
            instance = new PurchaseHelper();
        }
        return instance;
    }

    /**
     * On Amazon builds the listener registered here receives PurchasingService callbacks.
     * Otherwise a new GooglePurchaseManager is initialised with the configured license key and not
     * kept in a field.
     */
    public void purchasesSetup(Context context) {
        if (AppConstants.isAmazon) {
            amazonIapManager = new AmazonIapManager(context);
            purchasingListener = new AmazonListner(amazonIapManager);
            PurchasingService.registerListener(context, purchasingListener);

        } else {
            String licenseKey = AppConfig.KGOOGLE_LICENSE_KEY;
            GooglePurchaseManager googlePurchaseManager = new GooglePurchaseManager();
            googlePurchaseManager.initialize(context, licenseKey);
        }
    }

    /**
     * Same result as isLocked(menu, checkForMenu); it adds no extra check.
     */
    public boolean isLockedCheckedForDisplayCta(Menu menu, boolean checkForMenu) {
        return isLocked(menu, checkForMenu);
    }

    /*
     * if return is false than doc can be opened or else return true to display cta
     * */
    public boolean isLocked(Menu menu) {
        return isLocked(menu, false);
    }

    /*
     * if return is false than doc can be opened or else return true to display cta
     * */
    public boolean isLocked(Menu menu, boolean checkForMenu) {
        // A valid secret code unlocks everything, before the menu or the build type is even looked
        // at.
        if (hasSecretCode()) return false;
        // For AppConstants.isBloomberg() builds the menu is ignored: an active flag in
        // BConnectPreference unlocks, else the item is locked unless checkSubscriber finds a
        // digital subscription.
        if (AppConstants.isBloomberg()) {
            BConnectPreference conPref = BConnectPreference.get();
            if ((conPref != null) && (conPref.getIsActiveSub())) {
                return false;
            } else {
                return !checkSubscriber();
            }
        }
        // False when no app feed is cached, which sends locked items down the duration-based
        // checks instead of the all-access one.
        boolean isAllAccess = CachingManager.getAppFeed() != null && CachingManager.getAppFeed().isSubscriptionAllAccess();
        String nearestUnlockedFeed = PersistentManager.getNearestUnlockFeedIdentifiers();

        // A null menu counts as unlocked rather than failing.
        if (menu == null) {
            return false;
        }


        if (!menu.isLocked()) {
            return false;
        } else if (CtaUtils.isRegisterWallUnLocked(menu)) {
            Log.d(TAG, "isRegisterWallUnLocked: true");
            return false;
        } else if (PersistentManager.getPrintSubAllAccessValue() && !menu.isSpecial()) {
            //a logged in print sub unlocks every doc that is not special

            return false;
        } else {

            Log.e(TAG, "isLocked: " + nearestUnlockedFeed);
            // Matched with String.contains on the stored identifier string, so any substring hit
            // counts: with a stored value of "a12,b7", a menu with identifier "b7" is unlocked.
            if (nearestUnlockedFeed != null && !nearestUnlockedFeed.isEmpty() && nearestUnlockedFeed.contains(menu.getIdentifier())) {
                return false;
            }

            String productId = "";
            // productId ends up non-empty only when a stored purchase record has this item's IAP
            // SKU (see checkDatabase).
            if (menu.getMenuAccess() != null && menu.getMenuAccess().getIap() != null) {
                String sku = menu.getMenuAccess().getIap().getIdentifier();
                productId = checkDatabase(sku);
            }

            // For menus, individual SKU ownership is ignored, so only subscriptions or print
            // access can unlock them.
            if (checkForMenu) {
                productId = "";     // for menu's, do not check for purchases with sku code
            }

            if (productId.equals("")) {
                // A special item that is not owned by SKU stays locked; subscriptions and print
                // access don't open it.
                if (menu.isSpecial()) {
                    return true;
                }



                // Print-subscription or single-sign-on path. A print record covering the cover
                // date unlocks first, and an unparsable cover date just skips that test.
                if (AppUtils.hasPrintSubscription() || MyApplication.getInstance().getResources().getBoolean(R.bool.kSingleSignOn)) {

                    if (menu.getCoverDate() != null && !menu.getCoverDate().equals("")) {
                        try {
                            if (checkPrintSub(menu.getCoverDate())) {
                                return false;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // In all-access mode any digital subscription unlocks every item, whatever its
                    // cover date.
                    if (isAllAccess) {
                        return !checkSubscriber();
                    } else {
                        try {
                            // Side effect: refreshes the static MainActivity.isActiveSubscription
                            // flag each time this path runs.
                            MainActivity.isActiveSubscription = checkSubscriber();
                            // checkDurationBased returns true for locked, so its result is
                            // returned as is.
                            return checkDurationBased(menu.getCoverDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (!CachingManager.getAppFeed().isSubscriptionAllAccess()) {
                    try {
                        MainActivity.isActiveSubscription = checkSubscriber();
                        return checkDurationBased(menu.getCoverDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    return !checkSubscriber();
                }
            } else {
                // The item's SKU was found in stored purchases, so it is unlocked.
                return false;
            }
        }
        // Reached only after checkDurationBased threw a ParseException, so an unparsable cover
        // date leaves the item locked.
        return true;
    }

    /**
     * check the existence of SKU in database
     *
     * @return the SKU if it is stored, otherwise an empty string
     */
    public String checkDatabase(String sku) {

        // Null or empty SKU returns "" without reading storage.
        if (TextUtils.isEmpty(sku)) {
            return "";
        }
        ArrayList<PurchaseBean> activeList = PurchaseSynUtils.getPurchasedStoredRecords();
        if (activeList != null && activeList.size() != 0) {
            for (PurchaseBean bean : activeList) {
                // Compared without case, and the argument is returned rather than the stored code:
                // asking for "PRO_Monthly" when "pro_monthly" is stored returns "PRO_Monthly".
                if (bean != null && bean.getSkuCode().equalsIgnoreCase(sku)) {
                    return sku;
                }

            }
        }
        return "";

    }

    /**
     * Overload that sends false for both isFromNews and isConsumable to the Google purchase call.
     */
    public boolean startPurchaseProcess(Activity activity, String skuData, String type, boolean isConsumable) {
        // Saved before the login check so the login wall can hand them to LoginActivity.
        this.skuData = skuData;
        this.typeData = type;
        // When login is required first, no store request is made and false is returned.
        if (checkLoginBeforePurchase()) {
            showLoginBeforePurchase(activity);
            return false;
        }
        BaseActivity.sku = skuData;
        if (AppConstants.isAmazon) {
            this.activity = activity;
            // The manager and listener are rebuilt around the current activity on every purchase,
            // replacing those from purchasesSetup.
            amazonIapManager = new AmazonIapManager(activity);
            purchasingListener = new AmazonListner(amazonIapManager);
            PurchasingService.registerListener(activity, purchasingListener);

            // The Amazon result arrives later through the listener, so true only means the request
            // was sent.
            PurchasingService.purchase(skuData);
            return true;
        } else {
            // Return value is whatever GooglePurchaseManager.startPurchase reports, with the fixed
            // "combo" argument.
            return GooglePurchaseManager.startPurchase(activity, skuData, type, "combo", false, false);
        }

    }

    public boolean startPurchaseProcess(Activity activity, String skuData, String type, boolean isFromNews, boolean isConsumable) {
        this.skuData = skuData;
        this.typeData = type;
        if (checkLoginBeforePurchase()) {
            showLoginBeforePurchase(activity);
            return false;
        }
        BaseActivity.sku = skuData;
        // Stored before either store path runs, from the isFromNews argument.
        mIsShowInApp = isFromNews;
        if (AppConstants.isAmazon) {
            this.activity = activity;
            amazonIapManager = new AmazonIapManager(activity);
            purchasingListener = new AmazonListner(amazonIapManager);
            PurchasingService.registerListener(activity, purchasingListener);

            PurchasingService.purchase(skuData);

            return true;
        } else {

            // Unlike the other overload, isFromNews and isConsumable are passed through to the
            // Google purchase.
            return GooglePurchaseManager.startPurchase(activity, skuData, type, "combo", isFromNews, isConsumable);
        }
    }

    /**
     * Pending purchase details for the login wall; set by startPurchaseProcess and set to null by
     * performCTAButtonClickAction after use.
     */
    private String skuData = "";
    private String typeData = "";

    private boolean checkLoginBeforePurchase() {
        // Login is required when it is forced before purchase or the app is a TVOD app, and only
        // while the user is not yet authenticated.
        return (AppUtils.isForcedLoginBeforePurchase() || AppConstants.isTvodApp()) && !PersistentManager.isUserAuthenticationDone();
    }

    /*
     * Showing Login Wall
     * */
    private void showLoginBeforePurchase(Activity activity) {

        // Register and Login both open LoginActivity with the pending SKU; Cancel only closes the
        // dialog.
        AlertDialog.Builder alertDialogBuilder = GenericUtilsKt.getAlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(activity.getString(R.string.txt_login));
        alertDialogBuilder.setMessage(activity.getString(R.string.txt_login_before_purchase));
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.txt_register), (dialog, which) -> performCTAButtonClickAction(activity, false));
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.login), (dialog, which) -> performCTAButtonClickAction(activity, true));
        alertDialogBuilder.setNeutralButton(activity.getString(R.string.kCancel), (dialog, which) -> {

        });
        AlertDialog dialog = alertDialogBuilder.create();
        // The dialog must be shown before getButton returns its buttons, so the layout changes
        // come after show.
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // All three buttons get the same LayoutParams object with weight 10, so they share the row
        // equally.
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.weight = 10;
        positiveButton.setLayoutParams(positiveButtonLL);
        negativeButton.setLayoutParams(positiveButtonLL);
        neutralButton.setLayoutParams(positiveButtonLL);


    }

    /*
     * Opens the login or registration screen before the purchase
     * */
    private void performCTAButtonClickAction(Activity activity, boolean isLogin) {
        // Both the login and the registration button land here. keyIsLogin decides which form
        // opens, and the two wall flags mark the launch as coming from the purchase login wall.
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("isRegistrationWall", true);
        extras.putBoolean("isRegistrationLoginWall", true);
        extras.putBoolean("keyIsLogin", isLogin);
        extras.putString(AppConstants.IS_SKU_DATA, skuData);
        extras.putString(AppConstants.IS_TYPE_DATA, typeData);
        intent.putExtras(extras);
        // The result comes back to this activity's onActivityResult with request code 222.
        activity.startActivityForResult(intent, 222);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        Log.e("Extra DialogData:- ", skuData + " , " + typeData);
        // Cleared after the extras are built; the Bundle keeps its own references, so this launch
        // still carries the values, but later walls forward null until startPurchaseProcess runs
        // again.
        skuData = null;
        typeData = null;
    }

    public void sendPurchasesToMazServer() {
        // Expects stored print-subscription credentials; a null model would throw at
        // getPublisherid before any request is made.
        PrintSubCredentialModel printSubCredentialModel = PersistentManager.getPrintSubUserInfo();
        PrintSubscribeData data = new PrintSubscribeData(true, printSubCredentialModel.getPublisherid(), printSubCredentialModel.getSubscriberdata());
        String postFixUrl = AppConstants.getMazPostOrderAPIUrl();
        // Posts asynchronously; both callback bodies are empty, so neither outcome changes local
        // state.
        MazConnectAPIClient.getRequest().sendReceiptToForbesServer(postFixUrl, data).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

            }

            @Override
            public void onFailure(Call<ResponseModel> call, java.lang.Throwable e) {

            }
        });
    }

    private boolean isPurchaseFromSubscriptionWindow(Context context) {
        // A SubscriptionActivity always counts. A MainActivity counts only on its last pager page:
        // with 5 pages, current item 4 returns true and 3 returns false.
        if (context instanceof SubscriptionActivity) {
            return true;
        } else if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            return (mainActivity.viewPager.getAdapter().getItemCount() - 1 == mainActivity.viewPager.getCurrentItem());
        }
        return false;
    }

    /*
     * after a purchase, opens the login window so that a new subscriber can authenticate with the app
     * */
    public void callLoginWallInCaseOfBloomberg(Context context) {
        // The context must be an Activity or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Bundle extras = new Bundle();
        Intent intent = new Intent(context, LoginActivity.class);
        // Non-isBloomberg builds open the new-subscriber login only when user sync is on and the
        // user is not yet authenticated; isBloomberg builds need only the missing authentication.
        if (!AppConstants.isBloomberg() && !PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
            extras.putBoolean("isNewSubscriber", true);
            intent.putExtras(extras);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        } else if (AppConstants.isBloomberg() && !PersistentManager.isUserAuthenticationDone()) {
            extras.putBoolean("isNewSubscriber", true);
            extras.putBoolean("isBb", true);
            intent.putExtras(extras);
            // Only these four activity types get the request-code-1 launch; from any other
            // activity the isBloomberg branch opens nothing.
            if (context instanceof MainActivity) {
                ((MainActivity) context).startActivityForResult(intent, 1);
            } else if (context instanceof PdfViewerActivity) {
                ((PdfViewerActivity) context).startActivityForResult(intent, 1);
            } else if (context instanceof ImageViewActivity) {
                ((ImageViewActivity) context).startActivityForResult(intent, 1);
            } else if (context instanceof SubscriptionActivity) {
                ((SubscriptionActivity) context).startActivityForResult(intent, 1);
            }
        }
    }

    public void insertEntitlement(PurchaseBean bean) {

        // isSub is false here, marking a one-off entitlement rather than a subscription for
        // receivers of "purchase-success".
        Intent intent = new Intent("purchase-success");
        intent.putExtra("message", "Purchase has been successful, db updated!");
        intent.putExtra("isSub", false);
        // Broadcast only on Amazon builds after startPurchaseProcess set the activity; the record
        // is stored either way, after the broadcast goes out.
        if (AppConstants.isAmazon && activity != null) {

            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        }

        PurchaseSynUtils.storePurchasesRecord(bean);
    }

    public void insertSubscription(PurchaseBean bean) {
        Intent intent = new Intent("purchase-success");
        intent.putExtra("message", "Purchase has been successful, db updated!");
        intent.putExtra("isSub", true);
        if (AppConstants.isAmazon && activity != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
        }
        if (!AppUtils.isEmpty(CachingManager.getAppFeed()) && !CachingManager.getAppFeed().isSubscriptionAllAccess()) {
            // Skipped when no feed is cached or the feed is all-access. doInBackground is called
            // directly, so it runs on the calling thread before the record is stored.
            new FillNearestIssueToDuration(bean.getPurchaseDateTime()).doInBackground();
        }


        PurchaseSynUtils.storePurchasesRecord(bean);
    }

    public void insertPrintSubscription(String startDate, String expiracy) {
        // Print records have iap false, an empty SKU and provider "print". That makes
        // checkPrintSub match them and keeps checkSubscriber from counting them as digital.
        PurchaseBean bean = new PurchaseBean();
        bean.setIap(false);
        bean.setSkuCode("");
        bean.setActive(true);
        bean.setProvider("print");
        // Both strings must be MM/dd/yyyy. The first argument becomes the purchase time and the
        // second the expiry, whatever the local names say.
        long enddate = DateUtils.getDateConversionToLong(startDate, "MM/dd/yyyy");
        long startdate = DateUtils.getDateConversionToLong(expiracy, "MM/dd/yyyy");

        bean.setPurchaseDateTime(enddate);
        bean.setExpiracyDateTime(startdate);

        PurchaseSynUtils.storePurchasesRecord(bean);
    }

    public void insertPrintSubscription(PrintSubCredentialModel printSubCredentialModel, String startDate, String expiracy) {
        insertPrintSubscription(startDate, expiracy);
        // Stores the record first, then the credentials that sendPurchasesToMazServer later reads.
        PersistentManager.setPrintSubUserInfo(printSubCredentialModel);
    }

    public void insertPrintSubscription(PrintSubDataModel printSubDataModel, SubscribeDataModel subscribeDataModel) {
        PurchaseBean bean = new PurchaseBean();
        bean.setIap(false);
        bean.setSkuCode("");
        bean.setActive(true);
        bean.setProvider("print");
        // Same record as the string overload, with start and end taken from printSubDataModel.
        long enddate = DateUtils.getDateConversionToLong(printSubDataModel.getStartdate(), "MM/dd/yyyy");
        long startdate = DateUtils.getDateConversionToLong(printSubDataModel.getEnddate(), "MM/dd/yyyy");

        bean.setPurchaseDateTime(enddate);
        bean.setExpiracyDateTime(startdate);

        PurchaseSynUtils.storePurchasesRecord(bean);
    }

    public boolean checkOnlyDigitalSubscriber() {

        try {
            ArrayList<PurchaseBean> activeList = PurchaseSynUtils.getPurchasedStoredRecords();
            if (activeList != null && activeList.size() != 0) {
                for (PurchaseBean bean : activeList) {
                    // Any exception during the scan is logged and the result is false.
                    if (bean != null
                            && !bean.isIap()
                            && !"print".equalsIgnoreCase(bean.getProvider())
                            && bean.isActive()) {
                        return true;

                    }
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "checkOnlyDigitalSubscriber : " + e.getStackTrace().toString());
        }
        return false;
    }

    /**
     * True for an active isBloomberg preference, for print all-access, or for any active non-IAP
     * record whose provider isn't "print"; print records never count here.
     */
    public boolean checkSubscriber() {
        if (AppConstants.isBloomberg() && BConnectPreference.get().getIsActiveSub()) {
            return true;
        }
        if (PersistentManager.getPrintSubAllAccessValue()) {
            return true;
        }

        try {
            ArrayList<PurchaseBean> activeList = PurchaseSynUtils.getPurchasedStoredRecords();
            if (activeList != null && activeList.size() != 0) {
                for (PurchaseBean bean : activeList) {
                    if (bean != null
                            && !bean.isIap()
                            && !"print".equalsIgnoreCase(bean.getProvider())
                            && bean.isActive()) {
                        return true;

                    }
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "checkSubscriber() : " + e.getStackTrace().toString());
        }
        return false;
    }

    public void insertGoogleAppPurchase(GooglePurchase purchase, boolean shouldSendBbServer, boolean shouldSendReceiver) throws CoreException {

        try {
            if (purchase != null) {

                //register the digital subscription with the server only when requested
                if (AppConstants.isBloomberg() && shouldSendBbServer) {
                    AddSubscriptionModel addModel = new AddSubscriptionModel();
                    addModel.setProvider("GOOGLE");
                    addModel.setType("DIGITAL");
                    addModel.setSubscriptionId(purchase.getToken());
                    AdditionalProviderData data = new AdditionalProviderData();
                    GoogleModel googleModel = new GoogleModel();
                    googleModel.setPackageName(purchase.getPackageName());
                    googleModel.setProductId(purchase.getSku());
                    data.setGoogle(googleModel);
                    addModel.setAdditionalProviderData(data);
                    AppUtils.addBBDigitalSub(activity, addModel);
                }
                PurchaseBean bean = new PurchaseBean();
                bean.setIap(false);
                bean.setSkuCode(purchase.getSku());
                bean.setPurchaseDateTime(purchase.getPurchaseTime());
                // An expiry of 0 marks the subscription as open-ended, which checkDurationBased
                // treats as covering every issue from the purchase date on.
                bean.setExpiracyDateTime(0);
                bean.setActive(true);
                bean.setProductId(purchase.getSku());
                bean.setOrderId(purchase.getOrderId());
                bean.setPurchaseToken(purchase.getToken());

                PurchaseSynUtils.storePurchasesRecord(bean);
                Intent intent = new Intent("purchase-success");
                intent.putExtra("message", "Purchase has been successful, db updated!");
                intent.putExtra("isSub", true);
                // Receivers of "purchase-success" are notified only when the caller asks; the
                // record is stored before this either way.
                if (shouldSendReceiver) {
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                }

                Log.e(TAG, "insertGoogleAppPurchase: purchaseSuccessfulBroadcast");
            }

        } catch (Exception e) {
            Log.d(TAG, "insertGoogleAppPurchase: ");
        }

    }

    /**
     * Returns true for locked. Every non-IAP record is tried, active or not. The start goes
     * through AppUtils.getDate, while the expiry is compared raw and is exclusive: with start 1000
     * and end 5000, an issue at 3000 unlocks and one at 5000 does not.
     */
    public boolean checkDurationBased(String issueDate) throws ParseException {
        ArrayList<PurchaseBean> activeList = PurchaseSynUtils.getPurchasedStoredRecords();
        // With no stored records the item is locked.
        if (activeList != null && activeList.size() != 0) {

            long issueDateInMs = AppUtils.getMilliSeconds(issueDate);
            for (PurchaseBean bean : activeList) {
                if (bean != null && !bean.isIap()) {
                    long starTime = bean.getPurchaseDateTime();
                    long endTime = bean.getExpiracyDateTime();
                    long startDateInMs = AppUtils.getDate(starTime);
                    // An expiry of 0 or -1 means no end date, so any issue on or after the start
                    // unlocks.
                    if (endTime == -1 || endTime == 0) {
                        if (issueDateInMs >= startDateInMs) {
                            return false;
                        }
                    } else if (issueDateInMs >= startDateInMs && issueDateInMs < endTime) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true when an active print record covers the issue date: issue on or after the
     * purchase time and strictly before the expiry. With purchase 100 and expiry 200, issue 100
     * matches and 200 doesn't.
     */
    public boolean checkPrintSub(String issueDate) throws ParseException {
        ArrayList<PurchaseBean> activeList = PurchaseSynUtils.getPurchasedStoredRecords();
        if (activeList != null && activeList.size() != 0) {
            // The date is first reformatted to MM/dd/yyyy and then parsed, so only the calendar
            // day is compared against the stored times.
            Date issue = DateUtils.getDateObject(AppUtils.parseDateToMMddyyyy(issueDate), "MM/dd/yyyy");
            for (PurchaseBean bean : activeList) {
                if (bean != null
                        && !bean.isIap()
                        && bean.isActive()
                        && "print".equalsIgnoreCase(bean.getProvider())) {

                    long startdate = bean.getPurchaseDateTime();
                    Date sub_enddate = new Date(startdate);
                    long enddate = bean.getExpiracyDateTime();
                    Date sub_startdate = new Date(enddate);
                    if (issue.compareTo(sub_enddate) >= 0 && sub_startdate.compareTo(issue) > 0) {
                        return true;
                    }
                }

            }
        }
        return false;//default
    }

    public boolean isPrintSubActive() {
        return PurchaseSynUtils.isPrintSubActive();
    }

    public void deleteAllRecordFromPrintSubTable() {
        // Clears stored print records and also resets the print all-access flag that isLocked and
        // checkSubscriber read.
        PurchaseSynUtils.logoutPrintSubscription();
        PersistentManager.setPrintSubAllAccessValue(false);

    }

    public void logOutPrintSub() {
        // The analytics event is logged when all-access was on, which is also switched off, or
        // when single sign-on is off.
        if (PersistentManager.getPrintSubAllAccessValue()) {
            GoogleAnalyaticHandler.logEventToGA("Subscriptions", "Authenticated Access Log Out", "");
            PersistentManager.setPrintSubAllAccessValue(false);
        } else if (!AppUtils.isSingleSignOn()) {
            GoogleAnalyaticHandler.logEventToGA("Subscriptions", "Authenticated Access Log Out", "");
        }


        // Authenticated users outside isBloomberg builds get their records rebuilt from the
        // server; everyone else has print records cleared locally.
        if (PersistentManager.isUserAuthenticationDone() && !AppConstants.isBloomberg()) {
            PurchaseSynUtils.callGetPurchasesMadeByUser(true);
        } else {
            PurchaseSynUtils.logoutPrintSubscription();
        }
    }

    public void updatePrintSubInfo(PrintSubCredentialModel printSubCredentialModel, String startDate, String expiracy) {
        PersistentManager.setPrintSubUserInfo(printSubCredentialModel);

        // Rewrites the dates of every active print record in place and saves the whole list back;
        // an empty date string is stored as 0.
        ArrayList<PurchaseBean> activeList = PurchaseSynUtils.getPurchasedStoredRecords();
        for (PurchaseBean bean : activeList) {
            if (bean.isActive()
                    && "print".equalsIgnoreCase(bean.getProvider())) {
                bean.setPurchaseDateTime(TextUtils.isEmpty(startDate) ? 0 : DateUtils.getDateConversionToLong(startDate, "MM/dd/yyyy"));
                bean.setExpiracyDateTime(TextUtils.isEmpty(expiracy) ? 0 : DateUtils.getDateConversionToLong(expiracy, "MM/dd/yyyy"));
            }
        }
        PurchaseSynUtils.savePurchasesRecord(activeList);
    }

    public void fetchAllPurchases(String fromScreen,boolean isFromReceipt) {
        Log.d(TAG, "fetchAllPurchases: Restore Called");
        if (AppConstants.isAmazon) {
            // Amazon results arrive through the listener later, so the screen name and receipt
            // flag are saved for it; Google receives them as arguments.
            PersistentManager.setRestorePurchaseFromScreenName(fromScreen);
            PersistentManager.setRestorePurchaseIsReceipt(isFromReceipt);
            // Passing true asks Amazon for the full purchase history rather than only changes
            // since the last call.
            PurchasingService.getPurchaseUpdates(true);
        } else {
            GooglePurchaseManager.restorePurchases(fromScreen,isFromReceipt);
        }

        // TVOD entitlements are refreshed as well, independent of the store restore.
        if (AppUtils.isTvodUserLoggedIn()) {
            TvodApiManager.INSTANCE.getEntitlement(null);
        }
    }

    public void getSubDetail() {
        // Collects the IAP identifier of each subscription in the cached feed and asks Google for
        // their "subs" details; with no feed the request goes out with an empty list.
        ArrayList<String> subscription = new ArrayList<>();
        ArrayList<Subscriptions> subscriptions = new ArrayList<>();
        if (CachingManager.getAppFeed() != null)
            subscriptions = CachingManager.getAppFeed().getSubscriptions();

        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Subscriptions sub : subscriptions) {
                subscription.add(sub.getIap().getIdentifier());
            }
        }

        GooglePurchaseManager.getPurchaseDetail(subscription, "subs");
    }

    /*
     * Check for subscription or secret code is verified or not
     * if return true than user has active subscription or secret code is unlocked
     * */
    public boolean isAnySubcriptionPurchasedByUser() {

        // Checks print access first, then digital subscriptions, then a secret code; any one is
        // enough.
        if (isPrintSubActive()) {
            return true;
        }

        return (checkSubscriber() || hasSecretCode());
    }

    public boolean hasSecretCode() {
        // Builds a new SecretUnlock on each call, so the current stored code is read every time.
        return new SecretUnlock(MyApplication.getAppContext()).isCodeValid();
    }
}
