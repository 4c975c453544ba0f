package core2.maz.com.core2.data.api.apiclient;

import android.content.Context;

import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;

import okhttp3.OkHttpClient;

/**
 * The Retrofit client of Bloomberg's BConnect server (log-in and subscriptions): {@link AppConstants#getBConnectBaseUrl()}.
 */
public class BConnectAPIClient {

    private static Class<?> requestClass;
    private static BConnectAPIRequest request;

    public static <T> void init(Class<T> requestInterface, Context context) {
        requestClass = requestInterface;
        request = null;
    }

    public static synchronized BConnectAPIRequest getRequest() {
        if (request == null) {
            request = (BConnectAPIRequest) MazConnectAPIClient.buildRetrofit(AppConstants.getBConnectBaseUrl(), new OkHttpClient())
                    .create((Class<?>) (requestClass != null ? requestClass : BConnectAPIRequest.class));
        }
        return request;
    }
}
