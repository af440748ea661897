/*
 * Tag-selection callback that, when online, sets the request URL and tag, clears the activity's
 * articles, resets its list view and starts TagReloadTask on a new thread; offline it only shows a
 * network-error toast.
 */
package cn.com.mm.ui.daily.activity;

import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.ui.daily.adapter.TagSelectCallback;
import cn.com.mm.uitz.R;

final class CategoryTagPagingListener implements TagSelectCallback {
	final CategoryActivity activity;

	CategoryTagPagingListener(final CategoryActivity categoryAct) {
		this.activity = categoryAct;
	}
	
	@Override
	public final void onTagSelected(final String tag) {
		if (activity.networkState.isConnected()) {
			activity.url = "http://www.newsapp.example/api_app_ios_300.php?action=tag_article_list&tag=" + Uri.encode(tag);
			activity.tag = tag;
			activity.selectedTag = activity.tag;
			// Both resets run on the calling thread before the thread starts, so they are finished
			// before the reload task begins.
			activity.clearArticles();
			activity.resetListView();
			new Thread(new TagReloadTask(this)).start();
		} else {
			final Toast toast = Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
