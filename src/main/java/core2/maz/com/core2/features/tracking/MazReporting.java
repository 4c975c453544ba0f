package core2.maz.com.core2.features.tracking;

import android.util.Log;

import androidx.annotation.NonNull;

import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.MazReportingRequestModel;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.utills.GenericUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MAZ's own usage reporting (configuration "kEnableMazReporting"): active users and subscribers, the time the app
 * is used and the time videos are streamed, posted to the MAZ server's reporting endpoint. The periods are the ones
 * the beacons keep in {@link PersistentManager}: each report counts from the end of the previous one.
 */
public class MazReporting {

    private static final String TAG = "MazReporting";
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static String getReportingUrl() {
        return AppConstants.getBaseUrl() + "/reporting/api/v1/events";
    }

    public static void sendActiveUser() {
        long now = System.currentTimeMillis();
        report("App Usage", "Active User", "", now, now, "1");
    }

    public static void sendActiveSubScriber() {
        long now = System.currentTimeMillis();
        report("App Usage", "Active Subscriber", "", now, now, "1");
    }

    /**
     * The time the app was used since the last report.
     */
    public static void sendAppUsage() {
        long start = PersistentManager.getAppUsageStartTime();
        long end = PersistentManager.getAppUsageEndTime();
        if (start <= 0 || end <= start) return;
        report("App Usage", "App Usage Time", "", start, end, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(end - start)));
        PersistentManager.setAppUsageStartTime(end);
    }

    /**
     * The seconds of video streamed since the last report ("0" when none).
     */
    public static String getVideoDuration() {
        long start = PersistentManager.getVideoStartTime();
        long end = PersistentManager.getVideoEndTime();
        if (start <= 0 || end <= start) return "0";
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(end - start));
    }

    /**
     * The time the video playing was streamed since the last report.
     */
    public static void reportVideoStreaming() {
        if (!AppConfig.IS_MAZ_REPORTING) return;
        String duration = getVideoDuration();
        if ("0".equals(duration)) return;
        long start = PersistentManager.getVideoStartTime();
        long end = PersistentManager.getVideoEndTime();
        send(new MazReportingRequestModel(AppConstants.APP_ID, AppConfig.kAppName, PersistentManager.getAppUniqueId(),
                "Video", "Video Streaming", PersistentManager.getEventLabel(), format(start), format(end), GenericUtilsKt.getPlatform(),
                duration, format(System.currentTimeMillis()), AppConstants.videoResolution, PersistentManager.getEventAction(),
                PersistentManager.getContentId(), PersistentManager.getContentUrl()));
        PersistentManager.setVideoStartTime(end);
    }

    private static void report(String category, String name, String label, long start, long end, String value) {
        if (!AppConfig.IS_MAZ_REPORTING) return;
        send(new MazReportingRequestModel(AppConstants.APP_ID, AppConfig.kAppName, PersistentManager.getAppUniqueId(),
                category, name, label, format(start), format(end), GenericUtilsKt.getPlatform(), value, format(System.currentTimeMillis())));
    }

    private static void send(MazReportingRequestModel request) {
        MazConnectAPIClient.getRequest().sendMazReports(getReportingUrl(), AppConstants.MAZ_API_KEY, request)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Log.d(TAG, "report: " + response.code());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.d(TAG, "report: " + t);
                    }
                });
    }

    private static String format(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}
