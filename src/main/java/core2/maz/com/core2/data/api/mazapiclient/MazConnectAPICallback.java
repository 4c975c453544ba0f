package core2.maz.com.core2.data.api.mazapiclient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A MAZ server call's answer: the body when the call succeeded, else the server's error text (or the network
 * error's).
 */
public abstract class MazConnectAPICallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(String errorMessage);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(ApiUtils.getErrorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }
}
