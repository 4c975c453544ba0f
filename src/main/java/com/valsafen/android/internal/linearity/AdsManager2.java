package com.valsafen.android.internal.linearity;

import com.valsafen.android.internal.InternalIntegration;
import com.valsafen.android.internal.ads.AdsIntegration;
import com.valsafen.android.internal.adsmanager.AdsManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads of the player, with the ad integrations (Google IMA, Google DAI) added to the player.
 */
public class AdsManager2 extends AdsManager {
    private final List<AdsIntegration> integrations = new CopyOnWriteArrayList<>();

    public void addIntegration(InternalIntegration integration) {
        if (integration instanceof AdsIntegration) {
            integrations.add((AdsIntegration) integration);
        }
    }

    public void removeIntegration(InternalIntegration integration) {
        integrations.remove(integration);
    }

    public List<AdsIntegration> getIntegrations() {
        return integrations;
    }
}
