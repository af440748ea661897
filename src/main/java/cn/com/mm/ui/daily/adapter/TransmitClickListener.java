/*
 * Click handler that opens a ShareDialog on the adapter's context with the article's title, URL,
 * image URL and link id, and 0 as the fourth argument.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.share.ShareDialog;

/** The forward row: the article is shared through the share dialog. */
final class TransmitClickListener implements View.OnClickListener {
	final EntryAdapter adapter;

	TransmitClickListener(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void onClick(View v) {
		new ShareDialog(adapter.context).showShareDialog(adapter.bean.getTitle(), adapter.bean.getUrl(),
				adapter.bean.getImageUrl(), 0, adapter.bean.getLinkId());
	}
}
