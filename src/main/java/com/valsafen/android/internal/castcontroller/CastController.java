package com.valsafen.android.internal.castcontroller;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.chromecast.Chromecast;
import com.valsafen.android.internal.cast.chromecast.InternalCastIntegration;
import com.valsafen.android.internal.cast2.ChromecastProxy;

/**
 * The casting of a player once its cast integration is added: the Chromecast the integration dispatches on.
 */
public class CastController implements Cast {
    private final InternalCastIntegration integration;
    private final ChromecastProxy chromecast = new ChromecastProxy();

    public CastController(InternalCastIntegration integration) {
        this.integration = integration;
    }

    public InternalCastIntegration getIntegration() {
        return integration;
    }

    @Override
    public Chromecast getChromecast() {
        return chromecast;
    }
}
