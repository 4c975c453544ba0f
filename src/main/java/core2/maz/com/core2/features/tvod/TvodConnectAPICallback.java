package core2.maz.com.core2.features.tvod;

import java.net.HttpURLConnection;

import core2.maz.com.core2.data.api.mazapiclient.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A TVOD server call's answer: the body when the call succeeded, {@link #onAuthorizationFailed()} when the server
 * refused the user's token (HTTP 401), else the server's error text (or the network error's).
 */
public abstract class TvodConnectAPICallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(String error);

    /**
     * The user's token was refused; by default an error like any other.
     */
    public void onAuthorizationFailed() {
        onError("Unauthorized");
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            onAuthorizationFailed();
        } else {
            onError(ApiUtils.getErrorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) {
            onError(t.getMessage());
        }
    }
}
