/*
 * Works like the other edit fillers but writes to blogEdit and reads sharedContent. With no
 * imageUrl the preview is hidden. Because it sets views, it must run on the thread that owns them.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.uitz.R;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.weibo.api.FileParameter;

/**
 * Fills the QQ note edit screen from sharedContent, with the image preview and the "pic" upload
 * part stored in picturePart.
 */
final class QqNoteEditViewFiller implements Runnable {
	final QqNoteEditTask task;
	QqNoteEditViewFiller(QqNoteEditTask editTask) {
		this.task = editTask;
	}

	public final void run() {
		task.activity.imagePreview = (ImageView) task.activity
				.findViewById(R.id.send_image);
		task.activity.blogEdit.setText(task.activity.sharedContent);
		if (this.task.activity.imageUrl != null) {
			Bitmap pic = this.task.activity.imageLoader.loadBitmap(this.task.activity.imageUrl,
					new QqNoteImageCallback(this));
			// A null or recycled bitmap is neither shown nor encoded, so the preview and
			// picturePart stay as they were here.
			if (pic != null && !pic.isRecycled()) {
				task.activity.imagePreview.setImageBitmap(pic);
				byte[] rawData = BitmapUtil.toBytes(pic);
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
