/*
 * Fills the QQ edit screen from the activity's fields. The shared text goes into editText. When
 * imageUrl is set, the loaded bitmap is previewed and its bytes become the "pic" FileParameter in
 * picturePart; with no URL the preview is hidden. It changes views, so it must run on the thread
 * that owns them.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.uitz.R;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.weibo.api.FileParameter;

final class QqEditViewFiller implements Runnable {
	final QqEditTask task;
		QqEditViewFiller(QqEditTask editTask) {
		this.task = editTask;
	}

	public final void run() {
		task.activity.imagePreview = (ImageView) task.activity
				.findViewById(R.id.send_image);
		task.activity.editText.setText(task.activity.content);
		if (this.task.activity.imageUrl != null) {
			Bitmap pic = this.task.activity.imageLoader.loadBitmap(this.task.activity.imageUrl, new QqImageCallback(this));
			if (pic != null && !pic.isRecycled()) {
				task.activity.imagePreview.setImageBitmap(pic);
				byte[] rawData = BitmapUtil.toBytes(pic);
				// An encoding failure is only printed, and picturePart keeps its old value.
				try {
					this.task.activity.picturePart=new FileParameter("pic", rawData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			}else {
			this.task.activity.imagePreview.setVisibility(View.GONE);
		}
	}
}
