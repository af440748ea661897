/*
 * Opens the picture viewer for the current article's main image on click, passing the title and
 * picture URL; unlike the JSCall path in EntryWebViewClient, it sets no pic_index.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.view.View;

import cn.com.mm.uitz.R;

final class OpenPicListener implements View.OnClickListener {
	final EntryActivity activity;

	OpenPicListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, PicActivity.class);
		intent.putExtra("title", activity.article.getTitle());
		intent.putExtra("url", activity.article.getPicUrl());

		// start new (sub) activity
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
