/*
 * Converts dips to pixels, rounded to the nearest pixel, using one static density shared by all
 * callers.
 */
package cn.com.mm.util;

import android.content.Context;

/** Dip to pixel conversion at the density of the display (set by the constructor). */
public class DensityUtil {
	private static float density = 1.0f;

	public DensityUtil(Context context) {
		// Every construction overwrites the shared density; before the first one it is 1.0.
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dipToPx(float dip) {
		// At density 1.5, 11 dip gives 16.5 + 0.5 = 17.
		return (int) (dip * density + 0.5f);
	}

	public static int dpToPx(float dp) {
		return dipToPx(dp);
	}

	public int toPx(int dip) {
		return dipToPx(dip);
	}

	/** The *_1280x720 layouts give their sizes in the same units. */
	public int toLargePx(int dip) {
		return dipToPx(dip);
	}
}
