package core2.maz.com.core2.features.ads;

import com.spotxchange.v4.SpotXAdPlayer;

/**
 * What the video screens hear of a SpotX ad break ({@link SpotxManager}).
 */
public interface AdHelper {

    void onLoadedAds(SpotXAdPlayer spotXAdPlayer, Exception exception);

    void onComplete();

    void onSkip();

    void onGroupComplete();

    void onError(Exception exception);
}
