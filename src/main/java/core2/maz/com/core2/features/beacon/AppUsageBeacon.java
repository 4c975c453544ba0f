package core2.maz.com.core2.features.beacon;

import android.content.Context;
import android.os.CountDownTimer;

import core2.maz.com.core2.features.tracking.MazReporting;
import core2.maz.com.core2.managers.PersistentManager;

/**
 * Class to handle the repeating beacon call for app usage reporting
 */
public class AppUsageBeacon extends CountDownTimer {
    Context context;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until it is considered
     *                          completed, assuming {@link #cancel()} is not
     *                          called and has not yet been called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)}
     */
    public AppUsageBeacon(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }


    /**
     * Ticks are ignored; only the end of each period matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * The end time is stored before the usage report is sent. Restarting here repeats the beacon
     * every millisInFuture until cancel() is called.
     */
    @Override
    public void onFinish() {
        PersistentManager.setAppUsageEndTime(System.currentTimeMillis());
        MazReporting.sendAppUsage();
        start();
    }
}
