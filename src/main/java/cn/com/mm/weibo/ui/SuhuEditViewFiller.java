/*
 * Fills the edit screen, putting content into editText. When imageUrl is set, a usable loaded
 * bitmap is shown in imageView; with no URL the view is hidden. No upload part or file is prepared
 * here, only the preview.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.uitz.R;

final class SuhuEditViewFiller implements Runnable {
	final SuhuEditTask task;
	SuhuEditViewFiller(SuhuEditTask editTask) {
		this.task = editTask;
	}

	public final void run() {
		task.activity.imageView = (ImageView) this.task.activity
				.findViewById(R.id.send_image);
		task.activity.editText.setText(task.activity.content);
		if (this.task.activity.imageUrl != null) {// 显示抓取图片
			Bitmap pic = this.task.activity.imageLoader.loadBitmap(this.task.activity.imageUrl,
					new SuhuImageCallback(this));
			if (pic != null && !pic.isRecycled()) {
				this.task.activity.imageView.setImageBitmap(pic);
			}

		} else {
			this.task.activity.imageView.setVisibility(View.GONE);

		}
	}
}
