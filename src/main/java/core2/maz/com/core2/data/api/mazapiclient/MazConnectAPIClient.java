package core2.maz.com.core2.data.api.mazapiclient;

import android.os.Handler;
import android.os.Looper;

import core2.maz.com.core2.constants.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the MAZ server (feeds, user_sync, analytics): {@link AppConstants#getBaseUrl()}.
 * Feed and other full URLs are passed to the request methods as they are.
 */
public class MazConnectAPIClient {

    private static final long TIMEOUT_SECONDS = 60;

    private static Class<?> requestClass;
    private static MazConnectAPIRequest request;

    /**
     * Says which request interface the client serves; the client itself is built on first use, once the
     * configuration is read.
     */
    public static <T> void init(Class<T> requestInterface) {
        requestClass = requestInterface;
        request = null;
    }

    public static synchronized MazConnectAPIRequest getRequest() {
        if (request == null) {
            request = (MazConnectAPIRequest) buildRetrofit(AppConstants.getBaseUrl(), new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build())
                    .create((Class<?>) (requestClass != null ? requestClass : MazConnectAPIRequest.class));
        }
        return request;
    }

    /**
     * A Retrofit on a base URL, reading and writing the models with Gson (their field names are the JSON keys),
     * calling back on the main thread as Retrofit does on Android (the callbacks update views), also where it can't
     * tell it runs on Android.
     */
    public static Retrofit buildRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        if (baseUrl == null) {
            throw new IllegalStateException("No server address: set it in configuration.json or as a system property");
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
