package com.valsafen.android.internal.util.lifecycle;

/**
 * Notified when the activity holding the player view resumes or pauses.
 */
public interface LifeCycleListener {
    void onTPVActivityResume();

    void onTPVActivityPause();
}
