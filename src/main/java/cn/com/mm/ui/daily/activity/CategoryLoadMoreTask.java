/*
 * Runnable that reports the result of a category load-more: the end of the list when every article
 * is loaded, otherwise a network-check toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.widget.Toast;

import cn.com.mm.uitz.R;

final class CategoryLoadMoreTask implements Runnable {
	final CategoryActivity activity;

	CategoryLoadMoreTask(final CategoryActivity categoryAct) {
		this.activity = categoryAct;
	}

	@Override
	public final void run() {
		try {
			// The total is a string on the first article, so 20 loaded with total "20" means the
			// end. An empty list or a non-numeric total throws and is caught below, so no toast
			// appears.
			if (activity.articles.size() == Integer.parseInt(activity.articles.get(0).getTotal())) {
				final Toast toast = Toast.makeText(activity, R.string.end, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				if (activity.showSecondList) {
					activity.secondListView.showNoMore();
				} else {
					activity.firstListView.showNoMore();
				}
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
