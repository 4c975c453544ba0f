package com.valsafen.android.internal.omid;

import com.valsafen.android.api.ads.OmidFriendlyObstruction;

/**
 * Notified when friendly obstructions are added to or removed from the Open Measurement of the ads.
 */
public interface OmidListener {
    void onFriendlyObstructionAdded(OmidFriendlyObstruction omidFriendlyObstruction);

    void onFriendlyObstructionsRemoved();
}
