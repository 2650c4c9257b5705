/*
 * Keeps one process-wide holder of Google Analytics trackers, creating each tracker type lazily
 * and caching it in a map. initialize must run exactly once before any getInstance call; a second
 * initialize or an early getInstance throws IllegalStateException. The static methods lock on the
 * class and getTracker locks on the instance, so the cache is only touched under a lock.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;

import com.vipspar.androidapp.R;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTrackerManager {
	public enum TrackerType {
		APP
	}

	private static AnalyticsTrackerManager instance;

	private final Context context;
	private final Map<TrackerType, com.google.android.gms.analytics.Tracker> trackers = new HashMap<>();

	private AnalyticsTrackerManager(Context context) {
		// Stores the application context so the singleton holds no shorter-lived context that
		// callers pass in.
		this.context = context.getApplicationContext();
	}

	public static synchronized AnalyticsTrackerManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Call initialize() before getInstance()");
		}
		return instance;
	}

	public static synchronized void initialize(Context context) {
		if (instance != null) {
			throw new IllegalStateException(
					"Extra call to initialize analytics trackers");
		}
		instance = new AnalyticsTrackerManager(context);
	}

	public synchronized com.google.android.gms.analytics.Tracker getTracker(
			TrackerType trackerType) {
		// A tracker is built only on the first request for its type, and later calls return the
		// cached one; APP reads its settings from the app_tracker XML resource.
		if (!trackers.containsKey(trackerType)) {
			com.google.android.gms.analytics.Tracker tracker;
			switch (trackerType) {
			case APP:
				tracker = com.google.android.gms.analytics.GoogleAnalytics
						.getInstance(context).newTracker(R.xml.app_tracker);
				trackers.put(trackerType, tracker);
				break;
			default:
				throw new IllegalArgumentException("Unhandled Exception"
						+ trackerType);
			}
		}
		return trackers.get(trackerType);
	}
}
