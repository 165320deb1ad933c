package com.tencent.stat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent's analytics: logs each event under tag StatService.
 */
public class StatService {
	public static void trackCustomEvent(Context context, String event, String... args) {
		Log.i("StatService", "trackCustomEvent " + event);
	}
}
