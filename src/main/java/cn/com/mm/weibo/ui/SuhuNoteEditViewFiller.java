/*
 * Copies content into editText and shows the bitmap loaded for imageUrl in imageView when it is
 * non-null and not recycled. It hides imageView when there is no URL. Unlike the Qq and Sina
 * fillers, it builds no picturePart from the image.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.uitz.R;

final class SuhuNoteEditViewFiller implements Runnable {
	final SuhuNoteEditTask task;
	 SuhuNoteEditViewFiller(SuhuNoteEditTask editTask) {
		this.task = editTask;
	}

	public final void run() {
		task.activity.imageView = (ImageView) task.activity
				.findViewById(R.id.send_image);
		task.activity.editText.setText(task.activity.content);
		if (this.task.activity.imageUrl != null) {// 显示抓取图片
			Bitmap pic = this.task.activity.imageLoader.loadBitmap(this.task.activity.imageUrl,
					new SuhuNoteImageCallback(this));
			if (pic != null && !pic.isRecycled()) {
				this.task.activity.imageView.setImageBitmap(pic);
			}

		} else {
			this.task.activity.imageView.setVisibility(View.GONE);

		}
	}
}
