package core2.maz.com.core2.features.tvod;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The Retrofit client of the TVOD server ({@link AppConstants#getTvodBaseUrl()}); the Adobe Pass calls of TV
 * provider log-in go through it too, with full URLs. Its OkHttp client is shared so that a language change can
 * cancel the calls in flight.
 */
public class TvodConnectAPIClient {

    private static final long TIMEOUT_SECONDS = 60;

    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    private static Class<?> requestClass;
    private static TvodConnectAPIRequest request;

    public static <T> void init(Class<T> requestInterface) {
        requestClass = requestInterface;
        request = null;
    }

    public static synchronized TvodConnectAPIRequest getRequest() {
        if (request == null) {
            request = (TvodConnectAPIRequest) MazConnectAPIClient.buildRetrofit(AppConstants.getTvodBaseUrl(), okHttpClient)
                    .create((Class<?>) (requestClass != null ? requestClass : TvodConnectAPIRequest.class));
        }
        return request;
    }
}
