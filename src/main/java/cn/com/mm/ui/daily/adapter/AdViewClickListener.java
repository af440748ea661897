/*
 * Forwards a tap on an ad view to the adapter's listener, with the page's article and the ad's
 * link; with no listener set, the tap does nothing.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.model.AdInfo;

/** An ad of the article page opens its link through the screen. */
final class AdViewClickListener implements View.OnClickListener {
	final EntryAdapter adapter;
	private final AdInfo ad;

	AdViewClickListener(EntryAdapter a, AdInfo ad) {
		adapter = a;
		this.ad = ad;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.adapterListener != null) {
			adapter.adapterListener.onAdClick(adapter.bean, ad.link);
		}
	}
}
