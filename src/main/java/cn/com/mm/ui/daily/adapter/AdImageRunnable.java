/*
 * Binds the first fetched ad to an ad view. run asks the adapter's cache for the image, and the
 * same imageLoaded path runs whether the bitmap comes back at once or later through the callback.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.daily.model.AdInfo;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

/**
 * Loads the first ad of ads into the top (primary) or bottom ad view; once the image is in, the
 * view is tagged ready and, when show is set, the page's ads are shown.
 */
final class AdImageRunnable implements Runnable, ImageLoader.ImageCallback {
	final EntryAdapter adapter;
	private final ArrayList ads;
	private final ImageView adView;
	private final boolean primary, show;

	AdImageRunnable(EntryAdapter a, ArrayList ads, ImageView adView, boolean primary, boolean show) {
		adapter = a;
		this.ads = ads;
		this.adView = adView;
		this.primary = primary;
		this.show = show;
	}

	@Override
	public final void run() {
		// A non-null result is applied right away; with null, the image is left to this object as
		// the callback passed in.
		Bitmap bitmap = adapter.cache.loadBitmap(((AdInfo) ads.get(0)).imageUrl, this);
		if (bitmap != null) {
			imageLoaded(bitmap, ((AdInfo) ads.get(0)).imageUrl);
		}
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// A failed load leaves the view as it is and marks no slot.
		if (bitmap == null) {
			return;
		}
		AdInfo ad = (AdInfo) ads.get(0);
		adView.setImageBitmap(bitmap);
		adView.setOnClickListener(new AdViewClickListener(adapter, ad));
		// Slot 1 tags the top ad and slot 2 the bottom one, each with the ad's name.
		AdAnalytics.setAdTag(primary ? 1 : 2, adView, ad.name);
		// The tag under the slot's id records that this view now holds its ad, and the adapter is
		// told which slot is filled.
		if (primary) {
			adView.setTag(R.id.entry_top_ad, Boolean.TRUE);
			EntryAdapter.markTopAdShown(adapter);
		} else {
			adView.setTag(R.id.entry_bottom_ad, Boolean.TRUE);
			EntryAdapter.markBottomAdShown(adapter);
		}
		if (show) {
			EntryAdapter.showAds(adapter);
		}
	}
}
