/*
 * A runnable that, when posted, shows the end-of-list string as a toast using the listener's
 * screen context.
 */
package cn.com.mm.ui.phone.browse;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * 提示已到了最底部
 */
final class PageEndToast implements Runnable {
	
	//引用此类的外部类
	final PageScrollListener scrollListener;

	//构造函数
	PageEndToast(PageScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		Toast.makeText(scrollListener.screen.context, R.string.end, 200).show();
	}
}
