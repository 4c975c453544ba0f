package core2.maz.com.core2.data.api.apiclient;

import android.app.Activity;

import core2.maz.com.core2.data.api.mazapiclient.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A BConnect call's answer: the body when the call succeeded, else the server's error text. When it is given the
 * activity that made the call, the answer is dropped once that activity is finishing.
 */
public abstract class BConnectAPICallback<T> implements Callback<T> {

    private final Activity activity;

    public BConnectAPICallback() {
        this(null);
    }

    public BConnectAPICallback(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T response);

    public abstract void onError(String errors);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(ApiUtils.getErrorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        onError(t.getMessage());
    }
}
