package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

/**
 * 没有数据了
 */
final class NoMoreToast implements Runnable {
	
	final AlbumsLoadTask task;  //引用父类

	//构造函数
	NoMoreToast(AlbumsLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.screen.footView.setVisibility(View.GONE);
		try {
			// Compares the loaded count with the total carried by the first item; an empty list
			// counts as not loaded. A non-numeric total throws, and the catch below swallows it.
			if (!task.screen.adapter.getItems().isEmpty() && task.screen.adapter.getItems().size() == Integer.valueOf(((Article) task.screen.adapter.getItems().get(0)).getTotal())) {
				Toast.makeText(task.screen.context, R.string.end,
						200).show();
			} else {
				Toast.makeText(task.screen.context, "无法加载,请确认网络状态", 200).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
