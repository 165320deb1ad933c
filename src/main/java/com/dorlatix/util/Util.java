package com.dorlatix.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {
	/**
	 * One dialog shared by the whole app; showing a second one would lose the first reference.
	 */
	private static ProgressDialog mProgressDialog = null;

	/**
	 * Shows the message as a toast on the UI thread, since login callbacks arrive off it.
	 */
	public static void toastMessage(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Cleared even when it was not showing, so the next dialog starts from nothing.
		mProgressDialog = null;
	}

	/**
	 * Downloads and decodes the image at the url; null when either fails.
	 */
	public static Bitmap getbitmap(String imageUri) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imageUri).openConnection();
			conn.setDoInput(true);
			conn.connect();
			// For an error status such as 404, getInputStream throws, which reaches the catch and
			// gives null.
			InputStream is = conn.getInputStream();
			// decodeStream gives null without throwing when the body is not a decodable image.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
