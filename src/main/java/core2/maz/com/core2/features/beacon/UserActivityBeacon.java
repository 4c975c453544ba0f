package core2.maz.com.core2.features.beacon;

import android.os.CountDownTimer;

import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;

/**
 * class to send a user activity hit each time the timer finishes
 */
public class UserActivityBeacon extends CountDownTimer {

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until it is considered
     *                          completed, assuming {@link #cancel()} is not
     *                          called and has not yet been called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)}
     */
    public UserActivityBeacon(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {
    }

    /**
     * Logs a screen view named "User Activity Beacon" once per period, then restarts so it keeps
     * firing until cancel() is called.
     */
    @Override
    public void onFinish() {
        GoogleAnalyaticHandler.logScreenView( "User Activity Beacon","");
        start();
    }
}
