package com.dorlatix.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.tmgp.fuan510k.dzpoker;

public class cameraImage {
	public static final String IMAGE_NAME = "camera.png";

	/**
	 * Saves the picture that a camera returned (a Bitmap under "data") in the game's files folder;
	 * any other result is left alone.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked here; any result carrying a Bitmap under
		// "data" is saved.
		Bundle extras = data == null ? null : data.getExtras();
		Object photo = extras == null ? null : extras.get("data");
		if (photo instanceof Bitmap) {
			// The fixed name means each picture overwrites the previous camera.png.
			ImageTools.savePhotoToSDCard((Bitmap) photo, dzpoker.instance.getFilesDir().getPath(), IMAGE_NAME);
		}
	}
}
