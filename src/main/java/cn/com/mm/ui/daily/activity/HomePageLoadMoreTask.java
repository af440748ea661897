/*
 * Runnable that reports a home-page load-more result: when the adapter's sub-item count equals the
 * total carried by its first article it shows the end toast and hides the more view, otherwise a
 * network-check toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

final class HomePageLoadMoreTask implements Runnable {
	final HomePageAct activity;

	HomePageLoadMoreTask(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}
	
	@Override
	public final void run() {
		try {
			// An empty list, a first item that is not an Article or a non-numeric total throws and
			// is caught below.
			if (activity.articleAdapter.getSubItems().size() == Integer.valueOf(((Article) activity.articleAdapter.getSubItems().get(0)).getTotal())) {
				final Toast toast = Toast.makeText(activity, R.string.end, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				activity.articleAdapter.hideCategoryMoreView();
			} else {
				final Toast toast = Toast.makeText(activity, "无法加载,请确认网络状态", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
