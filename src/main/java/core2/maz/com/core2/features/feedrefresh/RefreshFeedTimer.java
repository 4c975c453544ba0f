/*
 * Triggers the refresh-feed worker in a loop: each finish calls the worker and restarts the
 * countdown.
 */
package core2.maz.com.core2.features.feedrefresh;

import android.content.Context;
import android.os.CountDownTimer;

import core2.maz.com.core2.features.workmanager.WorkerHelperKt;

public class RefreshFeedTimer extends CountDownTimer {

    private Context context;

    public RefreshFeedTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    /**
     * Calling onFinish here runs the worker once right away and starts the first countdown.
     */
    public void setContext(Context context) {
        this.context = context;
        onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        WorkerHelperKt.callRefreshFeedWorker(context);
        this.start();

    }
}
