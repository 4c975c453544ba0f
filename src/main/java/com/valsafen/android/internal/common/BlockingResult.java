package com.valsafen.android.internal.common;

import java.util.concurrent.CountDownLatch;

/**
 * Allows you to block your thread until another thread set the result.
 * {@link #waitForResult()} will block until {@link #setResult(Object)}
 * or {@link #setException(Throwable)} is called.
 *
 * @param <T> type of the result
 */
public class BlockingResult<T> {

    /**
     * Counts down once: the first setResult or setException releases every current and later
     * waiter, and further calls have no effect on the latch.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    private T result;
    private Throwable exception;

    /**
     * Will block until {@link #setResult(Object)} or {@link #setException(Throwable)} is called.
     */
    public T waitForResult() throws Exception {
        latch.await();
        // A stored exception takes precedence over any result and is rethrown wrapped in a plain
        // Exception.
        if (exception != null) {
            throw new Exception(exception);
        }
        return result;

    }

    /**
     * Will unblock any current or subsequent call to {@link #waitForResult()}.
     */
    public void setResult(T result) {
        this.result = result;
        latch.countDown();

    }

    /**
     * Will unblock any current or subsequent call to {@link #waitForResult()}.
     */
    public void setException(Throwable exception) {
        this.exception = exception;
        latch.countDown();

    }
}
