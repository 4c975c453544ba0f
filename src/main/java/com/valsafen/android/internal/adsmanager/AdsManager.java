package com.valsafen.android.internal.adsmanager;

import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.ads.Omid;
import com.valsafen.android.api.event.ads.AdEvent;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.omid.OmidAdapter;

/**
 * The ads of the player: the ad integrations dispatch their ad events through it to the listeners of the app.
 */
public class AdsManager extends EventDispatcher2<AdEvent> implements Ads {
    private final OmidAdapter omid = new OmidAdapter();

    @Override
    public Omid getOmid() {
        return omid;
    }
}
