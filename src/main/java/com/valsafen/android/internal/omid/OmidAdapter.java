package com.valsafen.android.internal.omid;

import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.valsafen.android.api.ads.Omid;
import com.valsafen.android.api.ads.OmidFriendlyObstruction;
import com.valsafen.android.api.ads.OmidFriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Open Measurement of the ads: keeps the friendly obstructions and passes them on to the ad integrations
 * listening to it.
 */
public class OmidAdapter implements Omid {
    private final List<OmidListener> listeners = new CopyOnWriteArrayList<>();
    private final List<OmidFriendlyObstruction> friendlyObstructions = new ArrayList<>();

    public void addListener(OmidListener listener) {
        listeners.add(listener);
        for (OmidFriendlyObstruction obstruction : friendlyObstructions) {
            listener.onFriendlyObstructionAdded(obstruction);
        }
    }

    public void removeListener(OmidListener listener) {
        listeners.remove(listener);
    }

    public void addFriendlyObstruction(OmidFriendlyObstruction obstruction) {
        friendlyObstructions.add(obstruction);
        for (OmidListener listener : listeners) {
            listener.onFriendlyObstructionAdded(obstruction);
        }
    }

    public void removeAllFriendlyObstructions() {
        friendlyObstructions.clear();
        for (OmidListener listener : listeners) {
            listener.onFriendlyObstructionsRemoved();
        }
    }

    /**
     * The IMA purpose of a friendly obstruction's purpose.
     */
    public static FriendlyObstructionPurpose transformObstructionPurpose(OmidFriendlyObstructionPurpose purpose) {
        switch (purpose) {
            case VIDEO_CONTROLS:
                return FriendlyObstructionPurpose.VIDEO_CONTROLS;
            case CLOSE_AD:
                return FriendlyObstructionPurpose.CLOSE_AD;
            case NOT_VISIBLE:
                return FriendlyObstructionPurpose.NOT_VISIBLE;
            case OTHER:
            default:
                return FriendlyObstructionPurpose.OTHER;
        }
    }
}
