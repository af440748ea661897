/*
 * PageScrollListener posts this before each next-page fetch. On the UI thread it shows the
 * screen's page number in a toast, then advances pageNumber.
 */
package cn.com.mm.ui.phone.browse;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * 翻页指示
 */
final class ListPageNumberToast implements Runnable {
	
	//引用此类的外部类
	final PageScrollListener scrollListener;

	//构造函数
	ListPageNumberToast(PageScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		// R.string.page is formatted with the current pageNumber.
		String hintStr = scrollListener.screen.context.getString(R.string.page,
				scrollListener.screen.pageNumber);
		Toast.makeText(scrollListener.screen.context, hintStr,
				200).show();
		// The toast shows the value before the increment, e.g. "2" is shown and 3 is stored.
		scrollListener.screen.pageNumber ++;
	}

}
