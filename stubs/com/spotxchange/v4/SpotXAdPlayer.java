/*
 * Stand-in for the SpotX SDK (com.spotxchange.v4), which no registry here serves;
 * an ad player. There is no ad server here: load() asks each observer for its request and reports an empty ad
 * group, on the main thread, so playback goes on with no ad; there is never an ad to start.
 */
package com.spotxchange.v4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.spotxchange.v4.datamodel.SpotXAd;
import com.spotxchange.v4.datamodel.SpotXAdGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SpotXAdPlayer {

    private final List<Observer> observers = new ArrayList<>();

    public void registerObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(Observer observer) {
        observers.remove(observer);
    }

    public void load(Activity activity) {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.requestForPlayer(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onLoadedAds(this, new SpotXAdGroup(Collections.emptyList()), null);
            }
        });
    }

    /** No ad is ever loaded, so there is nothing to start. */
    public void start() {
    }

    /** No ad is ever playing, so there is nothing to stop. */
    public void stop() {
    }

    public void close() {
        observers.clear();
    }

    public interface Observer {
        SpotXAdRequest requestForPlayer(SpotXAdPlayer player);

        void onLoadedAds(SpotXAdPlayer player, SpotXAdGroup group, Exception exception);

        void onStart(SpotXAd ad);

        void onClick(SpotXAd ad);

        void onComplete(SpotXAd ad);

        void onSkip(SpotXAd ad);

        void onTimeUpdate(SpotXAd ad, double elapsed);

        void onGroupStart(SpotXAdGroup group);

        void onGroupComplete(SpotXAdGroup group);

        void onPause(SpotXAd ad);

        void onPlay(SpotXAd ad);

        void onUserClose(SpotXAd ad);

        void onError(SpotXAd ad, Exception exception);
    }
}
