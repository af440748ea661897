/*
 * Encodes bitmaps as lossless PNG, either into memory or into a file. The quality argument of 100
 * has no effect on PNG.
 */
package cn.com.mm.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/** Bitmap encoding: to PNG bytes and to a PNG file. */
public final class BitmapUtil {

	/** The bitmap as PNG bytes, or null when it cannot be encoded. */
	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
			return null;
		}
		return out.toByteArray();
	}

	public static void save(Bitmap bitmap, String path) {
		// The stream is closed on every path. Failures are printed, not thrown, so callers cannot
		// tell that a save failed.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
