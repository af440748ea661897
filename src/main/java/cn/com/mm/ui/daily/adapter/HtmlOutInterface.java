/*
 * Bridge object for the article page's script: showImage passes the tapped image's url, its large
 * image and its size to DailyTouchPicAct as extras.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.com.mm.ui.daily.activity.DailyTouchPicAct;
import cn.com.mm.uitz.R;

/** window.HTMLOUT of the article page: a tapped image opens the picture viewer. */
final class HtmlOutInterface {
	final EntryAdapter adapter;

	HtmlOutInterface(EntryAdapter a) {
		adapter = a;
	}

	/**
	 * The annotation exposes this method to page script from API 17 on; the adapter's context must
	 * be an Activity for the transition.
	 */
	@JavascriptInterface
	public final void showImage(String imageUrl, String largeImage, int width, int height) {
		Intent intent = new Intent(adapter.context, DailyTouchPicAct.class);
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("largeImage", largeImage);
		intent.putExtra("imageWidth", width);
		intent.putExtra("imageHeight", height);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.alpha_plus, R.anim.stand);
	}
}
