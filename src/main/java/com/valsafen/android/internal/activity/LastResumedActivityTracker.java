package com.valsafen.android.internal.activity;

import android.app.Activity;
import android.content.Context;

/**
 * Process-wide access point to the last resumed activity, kept in an ActivityHolder built from the
 * context given at initialization.
 */
public class LastResumedActivityTracker {

	private final ActivityHolder lastResumedActivityHolder;

	private static LastResumedActivityTracker singleton;

	/**
	 * Returns null until initialize has been called with a non-null context.
	 */
	public static LastResumedActivityTracker getInstance() {
		return singleton;
	}

	/**
	 * Creates the singleton tracker for the given context.
	 *
	 * @param context Application android context. When null, or when already initialized, nothing happens.
	 */
	public static void initialize(final Context context) {
		// Only the first call with a non-null context takes effect; later contexts are ignored.
		if (singleton == null && context != null) {
			singleton = new LastResumedActivityTracker(context);
		}
	}

	public LastResumedActivityTracker(Context context) {
		lastResumedActivityHolder = new ActivityHolder(context);
	}

	public Activity getLastResumedActivity() {
		return lastResumedActivityHolder.getActivity();
	}
}
