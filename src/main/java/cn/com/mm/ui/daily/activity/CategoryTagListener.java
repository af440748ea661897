/*
 * Tag-selection callback for the category screen: when online it points the activity's request URL
 * at the chosen tag, records the tag and starts TagLoadTask on a new thread; offline it only shows
 * a network-error toast.
 */
package cn.com.mm.ui.daily.activity;

import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.ui.daily.adapter.TagSelectCallback;
import cn.com.mm.uitz.R;

final class CategoryTagListener implements TagSelectCallback {
	final CategoryActivity activity;

	CategoryTagListener(final CategoryActivity categoryAct) {
		this.activity = categoryAct;
	}
	
	@Override
	public final void onTagSelected(final String tag) {
		if (activity.networkState.isConnected()) {
			// Uri.encode keeps tags with spaces or non-ASCII characters valid inside the query
			// string.
			activity.url = "http://www.newsapp.example/api_app_ios_300.php?action=tag_article_list&tag=" + Uri.encode(tag);
			activity.tag = tag;
			activity.selectedTag = activity.tag;
			new Thread(new TagLoadTask(this)).start();
		} else {
			final Toast toast = Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
