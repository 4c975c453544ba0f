package com.valsafen.android.internal.util;

/**
 * Receives the result of an asynchronous operation.
 *
 * @param <T> type of the result
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
