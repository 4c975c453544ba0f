package com.valsafen.android.core.player;

import com.valsafen.android.api.error.ErrorCode;

/**
 * The result of an asynchronous call between the Java side and the player's JavaScript core.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(ErrorCode errorCode, String errorDescription);
}
