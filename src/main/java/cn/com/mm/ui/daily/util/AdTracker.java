/*
 * A thin static wrapper that passes ad-shown reports to AdAnalytics.trackTaggedAd with the same
 * context, position and view.
 */
package cn.com.mm.ui.daily.util;

import android.content.Context;
import android.widget.ImageView;

import cn.com.mm.ui.daily.update.AdAnalytics;

/** Reports that an ad of the article screen is shown: position 1 is the top ad, 2 the bottom one. */
public final class AdTracker {
	public static void trackShown(Context context, int position, ImageView adView) {
		AdAnalytics.trackTaggedAd(context, position, adView);
	}
}
