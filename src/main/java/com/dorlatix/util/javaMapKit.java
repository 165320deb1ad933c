package com.dorlatix.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.tmgp.fuan510k.dzpoker;

public class javaMapKit {
	private static Location mLocation = null;

	/**
	 * Keeps the network provider's last known location, null when there is none.
	 */
	public static void initJavaMapKit() {
		LocationManager locationManager = (LocationManager) dzpoker.instance.getSystemService(Context.LOCATION_SERVICE);
		// Only a cached fix is read and no update is requested, so the value may be old or null.
		mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
