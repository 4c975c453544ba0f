package com.valsafen.android.internal.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the thread of a looper: directly when already on it, else posted to it.
 */
public class ThreadGuard {

    private final Handler handler;

    public ThreadGuard(Looper looper) {
        this.handler = new Handler(looper);
    }

    public static ThreadGuard createMainThreadUtil() {
        return new ThreadGuard(Looper.getMainLooper());
    }

    public boolean isOnThread() {
        return Looper.myLooper() == handler.getLooper();
    }

    /**
     * Runs the runnable now when on the guarded thread, else posts it there.
     */
    public void runOrPost(Runnable runnable) {
        if (isOnThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Like {@link #runOrPost(Runnable)}, but waits until the posted runnable has run.
     */
    public void runOrPostBlocking(final Runnable runnable) {
        if (isOnThread()) {
            runnable.run();
            return;
        }
        final BlockingResult<Void> result = new BlockingResult<>();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                    result.setResult(null);
                } catch (Throwable e) {
                    result.setException(e);
                }
            }
        });
        try {
            result.waitForResult();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
