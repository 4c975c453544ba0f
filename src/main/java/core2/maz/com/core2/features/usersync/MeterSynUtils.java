/*
 * Keeps content-metering state in step with the server in both directions. The fetch path asks the
 * server for the user's meter. On success it clears the local CTA cache and rebuilds either
 * MeteringManager's viewed-item map or PersistentManager's per-feed unlock times, turning server
 * seconds into milliseconds. The save paths build a SaveMeterRequestModel and post it, turning
 * milliseconds back into seconds. Bloomberg builds skip both fetching and saving, and TVOD builds
 * also skip saving.
 */
package core2.maz.com.core2.features.usersync;

import android.text.TextUtils;
import android.util.Log;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.model.BaseModel;
import core2.maz.com.core2.data.model.GetMeterResponseModel;
import core2.maz.com.core2.data.model.MeterModel;
import core2.maz.com.core2.data.model.SaveMeterRequestModel;
import core2.maz.com.core2.data.model.SaveMeterResponseModel;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.DateUtils;
import core2.maz.com.core2.utills.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MeterSynUtils {

    /**
     * Bloomberg builds return before any request is made. A fresh BaseModel supplies the auth
     * token, token and platform query values, so they are whatever that model holds when newly
     * constructed.
     */
    public static void callRequestForGetMeterSyn() {
        if (AppConstants.isBloomberg())
            return;

        callGetSaveMeterStatusApi(new BaseModel());
    }

    /**
     * Posts under the current user id without waiting for the result. Success and error both log
     * an empty message, so a failed save is neither retried nor reported to the caller.
     */
    private static void callSaveMeterStatusApi(SaveMeterRequestModel baseModelSaveMeter) {
        // Not used for TVOD apps
        if (AppConstants.isTvodApp())
            return;

        MazConnectAPIClient.getRequest()
                .saveMeterStatus(Utils.getUserId(), baseModelSaveMeter)
                .enqueue(new MazConnectAPICallback<SaveMeterResponseModel>() {
                    @Override
                    public void onSuccess(SaveMeterResponseModel saveMeterResponseModel) {
                        Log.e("Result", "");
                    }

                    @Override
                    public void onError(String message) {
                        Log.e("Result", "");
                    }
                });
    }

    private static void callGetSaveMeterStatusApi(BaseModel baseModel) {
        MazConnectAPIClient.getRequest()
                .getMeterStatus(Utils.getUserId(), baseModel.getAuth_token(),
                        baseModel.getToken(), baseModel.getPlatform())
                .enqueue(new MazConnectAPICallback<GetMeterResponseModel>() {
                    @Override
                    public void onSuccess(GetMeterResponseModel getMeterResponseModel) {
                        // The cache is cleared before the meters are inspected, so a non-empty
                        // response with no usable views or times still wipes it.
                        if (!AppUtils.isEmpty(getMeterResponseModel)) {
                            // Clear old locally stored cta cache
                            MeteringManager.clearCtaCahceLocally(MyApplication.getAppContext());

                            MeterModel meterModel = getMeterResponseModel.getMeters();
                            // Views take precedence: time entries are read only when the views
                            // list is null or empty.
                            if (meterModel != null && meterModel.getViews() != null && meterModel.getViews().size() > 0) {
                                if (!TextUtils.isEmpty(meterModel.getMeterStartDate())) {
                                    DateUtils.getAutoFormattedDate(meterModel.getMeterStartDate(), "dd/MM/yy", "dd/MMM/yyyy");
                                }

                                // Store the viewed identifiers received from server in the MeteringManager
                                HashMap<String, Integer> localViewMeterListObject = new HashMap<>();
                                // Each identifier maps to a count of 1, so duplicates from the
                                // server collapse into a single entry before the map goes to
                                // MeteringManager.
                                for (String viewIdentifier : meterModel.getViews()) {
                                    localViewMeterListObject.put(viewIdentifier, 1);
                                }
                                MeteringManager.setViewCountObject(localViewMeterListObject);
                            } else if (meterModel != null && meterModel.getTime() != null && meterModel.getTime().size() > 0) {
                                ArrayList<HashMap<String, String>> list = meterModel.getTime();
                                if (list != null && list.size() > 0) {
                                    for (HashMap<String, String> map : list) {
                                        for (Map.Entry<String, String> entry : map.entrySet()) {
                                            // A server value of "0" is stored as "Expired" instead
                                            // of a time. Any other value goes from seconds to
                                            // milliseconds, so "30" becomes "30000".
                                            PersistentManager.setFeedUnLockedTime(entry.getKey(),
                                                    "0".equalsIgnoreCase(entry.getValue()) ? "Expired" : convertSecondToMilliSecond(entry.getValue()), false);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Only "app_views" and "feed_time" produce meters. Any other type leaves them null and sends
     * an empty payload. "app_views" sends MeteringManager's whole viewed list, while "feed_time"
     * sends one identifier-to-seconds map, so a value of "90000" milliseconds goes out as "90".
     * The Bloomberg check comes after the model is built, so nothing is sent there.
     */
    public static void sendRequestForSaveMeter(String type, String identifier, String value) {
        MeterModel meterModel = null;
        if ("app_views".equalsIgnoreCase(type)) {
            meterModel = new MeterModel(type, "", MeteringManager.getViewedIdentifierList());
        } else if ("feed_time".equalsIgnoreCase(type)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(identifier, convertMilliSecondToSecond(value));

            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            list.add(hashMap);

            meterModel = new MeterModel(type, list);
        }
        SaveMeterRequestModel baseModelSaveMeter = new SaveMeterRequestModel();
        baseModelSaveMeter.setMeters(meterModel);

        // Skip for Bloomberg
        if (AppConstants.isBloomberg())
            return;

        callSaveMeterStatusApi(baseModelSaveMeter);
    }

    // Send api request to server for reset views
    public static void sendRequestForResetViewMeterOnServer() {
        // An empty "app_views" list is what resets the view meter on the server; the Bloomberg and
        // TVOD skips still apply.
        ArrayList<String> list = new ArrayList<>();
        MeterModel meterModel = new MeterModel("app_views", "", list);
        SaveMeterRequestModel baseModelSaveMeter = new SaveMeterRequestModel();
        baseModelSaveMeter.setMeters(meterModel);

        // Skip for Bloomberg
        if (AppConstants.isBloomberg())
            return;

        callSaveMeterStatusApi(baseModelSaveMeter);
    }

    /**
     * Empty, "0" and unparsable input all give "0", the last through parsToLong's fallback, so
     * "abc" becomes "0".
     */
    private static String convertSecondToMilliSecond(String value) {
        if (TextUtils.isEmpty(value) || "0".equalsIgnoreCase(value))
            return "0";

        return String.valueOf(TimeUnit.SECONDS.toMillis(parsToLong(value)));
    }

    /**
     * Integer division truncates, so "1500" becomes "1" and "999" becomes "0".
     */
    private static String convertMilliSecondToSecond(String value) {
        if (TextUtils.isEmpty(value) || "0".equalsIgnoreCase(value))
            return "0";

        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(parsToLong(value)));
    }

    /**
     * Any parse failure, including a null value, returns 0 instead of throwing.
     */
    private static long parsToLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
