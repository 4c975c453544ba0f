/*
 * Internal contract for a cast integration, built on InternalIntegration. Implementations drive a
 * cast session's lifecycle, report its state, error, receiver name and cast strategy, say whether
 * casting is under way, and accept a callback for connection changes.
 */
package com.valsafen.android.internal.cast.chromecast;

import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.InternalIntegration;

public interface InternalCastIntegration extends InternalIntegration {
    void exit();

    CastError getError();

    CastStrategy getCastStrategy();

    String getReceiverName();

    PlayerCastState getState();

    boolean isCasting();

    void join();

    void leave();

    void setConnectionCallback(ChromecastConnectionCallback chromecastConnectionCallback);

    void start();

    void stop();
}
