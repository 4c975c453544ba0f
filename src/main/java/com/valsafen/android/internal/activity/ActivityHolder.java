package com.valsafen.android.internal.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the last resumed activity of the application, without keeping it alive.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {

	private WeakReference<Activity> activity = new WeakReference<>(null);

	public ActivityHolder(Context context) {
		if (context instanceof Activity) {
			activity = new WeakReference<>((Activity) context);
		}
		Context applicationContext = context.getApplicationContext();
		if (applicationContext instanceof Application) {
			((Application) applicationContext).registerActivityLifecycleCallbacks(this);
		}
	}

	public Activity getActivity() {
		return activity.get();
	}

	@Override
	public void onActivityResumed(Activity resumed) {
		activity = new WeakReference<>(resumed);
	}

	@Override
	public void onActivityDestroyed(Activity destroyed) {
		if (activity.get() == destroyed) {
			activity = new WeakReference<>(null);
		}
	}

	@Override
	public void onActivityCreated(Activity created, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity started) {
	}

	@Override
	public void onActivityPaused(Activity paused) {
	}

	@Override
	public void onActivityStopped(Activity stopped) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
