/*
 * Writes a bitmap as a PNG file named photoName inside path, creating the folder first, and
 * deletes the file again when writing fails.
 */
package com.dorlatix.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTools {
	/**
	 * Writes the bitmap as path/photoName, making the folder when it is missing.
	 */
	public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File photoFile = new File(dir, photoName);
		try {
			FileOutputStream out = new FileOutputStream(photoFile);
			// PNG is lossless, so Android ignores the quality value of 100 here.
			photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			photoFile.delete();
			e.printStackTrace();
		}
	}
}
