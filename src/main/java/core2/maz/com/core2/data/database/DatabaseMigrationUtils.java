/*
 * Moves print-subscription rows from the local SQLite table "print_subscriptions" into the app's
 * purchase store, then empties the table. migrate opens a writable database and hands it to
 * printSubscriptionDataMigration, which counts the rows and, if there are any, reads them and then
 * deletes all of them. While reading, the first row whose end date is not before today becomes a
 * non-IAP "print" PurchaseBean. Its user_info JSON may be saved as print credentials. Unless
 * single sign-on is on, those stored credentials are then sent to the server in an asynchronous
 * call whose reply can store login data or trigger a logout.
 */
package core2.maz.com.core2.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.PrintCredentialsModel;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.data.model.PrintSubCredentialModel;
import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.data.model.SubscribeDataModel;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.DateUtils;
import core2.maz.com.core2.utills.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseMigrationUtils {
    /**
     * Builds a new SqlLiteDataBaseFile helper on each call and passes both the helper and its
     * writable database down.
     */
    public static void migrate(Context context) {
        SqlLiteDataBaseFile databaseHelper = new SqlLiteDataBaseFile(context);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        printSubscriptionDataMigration(databaseHelper, db);

    }

    /**
     * The delete runs after the reading pass whether or not any row was active, because
     * storeAllPrintSubcriptionRecordsInPreferece catches per-row exceptions and returns normally.
     * A table with zero rows is neither read nor deleted.
     */
    private static void printSubscriptionDataMigration(SqlLiteDataBaseFile databaseHelper, SQLiteDatabase db) {
        int recordCount = getPrintSubscriptionRecordCount(db);
        // The toast is shown on every run, including when the count is 0.
        AppUtils.showToast("printSubscriptionDataMigration - > Records Count " + recordCount);
        if (recordCount > 0) {
            storeAllPrintSubcriptionRecordsInPreferece(db);
            SqlLiteDataBaseFile.deleteAllRecord(db, "print_subscriptions");
        }
    }

    /**
     * Counts rows by querying every column and taking the cursor size. It returns 0 when the query
     * gives a null cursor.
     */
    public static int getPrintSubscriptionRecordCount(SQLiteDatabase db) {
        Cursor cursor = db.query("print_subscriptions", null, null, null, null, null, null);
        int rows = 0;

        if (cursor != null) {
            try {
                // Get the number of rows (records) in the cursor
                rows = cursor.getCount();
            } finally {
                // Close the cursor when done to free up resources
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * Walks the rows in cursor order and returns as soon as one active row has been migrated, so
     * later active rows are ignored.
     */
    public static void storeAllPrintSubcriptionRecordsInPreferece(SQLiteDatabase db) {
        Cursor cursor = db.query("print_subscriptions", null, null, null, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {

                        // Both the stored dates and AppUtils.getCurrentDate() are parsed with this
                        // pattern. If the current date string has another shape, parse throws, the
                        // catch below swallows it, and the row is skipped.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String startDateStr = cursor.getString(cursor.getColumnIndex("start_date"));
                        String endDateStr = cursor.getString(cursor.getColumnIndex("end_date"));

                        AppUtils.showToast(MyApplication.getAppContext().getString(R.string.text_read_print_start_date) + startDateStr +
                                MyApplication.getAppContext().getString(R.string.text_end_date) + endDateStr);

                        try {
                            // A null or malformed end_date throws here and lands in the catch at
                            // the bottom of the loop, which moves on to the next row.
                            Date endDate = dateFormat.parse(endDateStr);
                            Date currentDate = dateFormat.parse(AppUtils.getCurrentDate());

                            // Dates parse to midnight, so an end date equal to today gives
                            // compareTo 0 and still counts as active.
                            if (endDate != null && endDate.compareTo(currentDate) >= 0) {
                                AppUtils.showToast(MyApplication.getAppContext().getString(R.string.text_read_print_start_date) + startDateStr +
                                        MyApplication.getAppContext().getString(R.string.text_end_date) + endDateStr + MyApplication.getAppContext().getString(R.string.text_is_active));


                                // The bean is marked not IAP and active, with an empty SKU and
                                // provider "print". Its purchase and expiry times come from the
                                // same MM/dd/yyyy strings converted to long by DateUtils.
                                PurchaseBean purchaseBean = new PurchaseBean();
                                purchaseBean.setIap(false);
                                purchaseBean.setSkuCode("");
                                purchaseBean.setActive(true);
                                purchaseBean.setProvider("print");

                                long startDateFormat = DateUtils.getDateConversionToLong(startDateStr, "MM/dd/yyyy");
                                long endDateFormat = DateUtils.getDateConversionToLong(endDateStr, "MM/dd/yyyy");

                                purchaseBean.setPurchaseDateTime(startDateFormat);
                                purchaseBean.setExpiracyDateTime(endDateFormat);

                                PurchaseSynUtils.storePurchasesRecord(purchaseBean);


                                // user_info is read only for the active row.
                                String userInfoStr = cursor.getString(cursor.getColumnIndex("user_info"));

                                // Credentials are saved only when the user has not authenticated.
                                // A JSONException is printed and ignored after the purchase is
                                // already stored. A NumberFormatException from login_type is not
                                // caught here: it reaches the outer catch, the return below is
                                // skipped, and the loop goes on to later rows.
                                if (!PersistentManager.isUserAuthenticationDone()){
                                    try {
                                        PrintSubCredentialModel printSubCredentialModel = getPrintSubInfoObject(userInfoStr);
                                        PersistentManager.setPrintSubUserInfo(printSubCredentialModel);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // checkIfPrintExists uses whatever print credentials
                                // PersistentManager holds, which may not come from this row when
                                // the save above was skipped.
                                if (!AppUtils.isSingleSignOn()){
                                    checkIfPrintExists();
                                }



                                // Only the first active subscription is migrated
                                return ;
                            } else{
                                AppUtils.showToast(MyApplication.getAppContext().getString(R.string.text_read_print_start_date) + startDateStr +
                                        MyApplication.getAppContext().getString(R.string.text_end_date) + endDateStr + MyApplication.getAppContext().getString(R.string.text_is_active_false));
                            }
                        } catch (Exception exp) {
                            AppUtils.showToast(MyApplication.getAppContext().getString(R.string.text_exception) + exp.getStackTrace().toString());
                            Log.e("DataMigration",exp.getStackTrace().toString());
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Parses user_info as an object containing "subscriber_data" whose "login_type" is a numeric
     * string. Each supported type copies a different set of fields and leaves the rest as empty
     * strings. For example, "2" keeps zipCode and email. Types 3 use the String-typed constructor.
     * Any other type, such as 4, leaves the subscriber data null. A missing key throws
     * JSONException. The result is always marked combo and tagged with AppConfig.AppId.
     */
    private static PrintSubCredentialModel getPrintSubInfoObject(String userInfo) throws JSONException {
        JSONObject jsonObject = new JSONObject(userInfo);
        JSONObject subscribeData = jsonObject.getJSONObject("subscriber_data");

        int loginType = Integer.parseInt(subscribeData.getString("login_type"));

        SubscribeDataModel subscribeDataModel = null;

        switch (loginType) {

            case 1: {
                subscribeDataModel = new SubscribeDataModel(loginType, subscribeData.getString("account"), subscribeData.getString("zipCode"), "", "", "");
                break;
            }
            case 2: {
                subscribeDataModel = new SubscribeDataModel(loginType, "", subscribeData.getString("zipCode"), subscribeData.getString("email"), "", "");
                break;
            }
            case 3: {
                subscribeDataModel = new SubscribeDataModel(String.valueOf(loginType), subscribeData.getString("firstname"), subscribeData.getString("lastname"), subscribeData.getString("address1"), subscribeData.getString("address2"), subscribeData.getString("city"), subscribeData.getString("state"), subscribeData.getString("zipCode"), subscribeData.getString("email"));
                break;
            }
            case 5: {
                subscribeDataModel = new SubscribeDataModel(loginType, "", "", "", subscribeData.getString("user"), subscribeData.getString("password"));
                break;
            }
            case 6: {
                subscribeDataModel = new SubscribeDataModel(loginType, "", "", subscribeData.getString("email"), "", subscribeData.getString("password"));
                break;
            }
        }

        PrintSubCredentialModel printSubCredentialModel = new PrintSubCredentialModel();
        printSubCredentialModel.setCombo(true);
        printSubCredentialModel.setPublisherid(AppConfig.AppId);
        printSubCredentialModel.setSubscriberdata(subscribeDataModel);

        return printSubCredentialModel;
    }

    /**
     * Runs only when stored print info exists. Any exception, for example a NullPointerException
     * from null subscriber data, is only logged. The auth token stays null unless the user is
     * authenticated, and that null later decides whether login data is saved.
     */
    private static void checkIfPrintExists() {
        if (!AppUtils.isEmpty(PersistentManager.getPrintSubUserInfo())) {

            try {
                SubscribeDataModel subscribeData = PersistentManager.getPrintSubUserInfo().getSubscriberdata();
                PrintCredentialsModel printCredentialsModel = new PrintCredentialsModel(subscribeData.getEmail(), subscribeData.getPassword());

                String authToken = null;
                if (PersistentManager.isUserAuthenticationDone()) {
                    authToken = Utils.getAuthToken();
                }

                callCreateUserFromPrintCredentials(printCredentialsModel, authToken, subscribeData.getEmail());
            } catch (Exception e) {
                Log.d("PrintCredentials", "checkIfPrintExists: " + e.toString());
            }
        }
    }

    /**
     * The request is enqueued, so this returns at once and the callbacks run later.
     */
    private static void callCreateUserFromPrintCredentials(PrintCredentialsModel printCredentialsModel, String authToken, String email) {
        MazConnectAPIClient.getRequest().printCredentials(printCredentialsModel).enqueue(new MazConnectAPICallback<LoginResponseModel>() {

            @Override
            public void onSuccess(LoginResponseModel response) {
                Log.e(getClass().getSimpleName(), "onSuccess Response");
                // An empty response changes nothing. A non-empty one always sets the
                // print-credentials flag.
                if (!AppUtils.isEmpty(response)) {

                    PersistentManager.setIsPrintCredentials(true);
                    if (response.isSuccess()) {
                        // Login data is stored only for a successful reply when there was no auth
                        // token and the server reports the account as newly created. An
                        // unsuccessful reply logs the app out instead.
                        if (AppUtils.isEmpty(authToken) && !response.isAlready_exists()) {
                            AppUtils.storeDataInSharedPreference(response, "login", email, "Email");
                        }
                    } else {
                        makeLogoutApiCall();
                    }

                }


            }

            // Network or server errors are only logged, and no state changes.
            @Override
            public void onError(String errorMessage) {
                Log.d("onError", "onError: " + errorMessage);
            }
        });
    }

    private static void makeLogoutApiCall() {
        ApiManager.logoutFromApp(MyApplication.getAppContext(),null);
    }

}
