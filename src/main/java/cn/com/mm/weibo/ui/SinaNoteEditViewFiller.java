/*
 * Fills the Sina note edit screen, putting content into blogEdit. When imageUrl is set, the loaded
 * bitmap is previewed and its bytes become the "pic" FileParameter in picturePart; with no URL the
 * preview is hidden. It sets views, so it must run on their owning thread.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.uitz.R;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.weibo.api.FileParameter;

final class SinaNoteEditViewFiller implements Runnable {
	final SinaNoteEditTask task;
	SinaNoteEditViewFiller(SinaNoteEditTask editTask) {
		this.task = editTask;
	}

	public final void run() {
		this.task.activity.imagePreview = (ImageView) task.activity
				.findViewById(R.id.send_image);
		task.activity.blogEdit.setText(task.activity.content);
		if (this.task.activity.imageUrl != null) {
			Bitmap pic = this.task.activity.imageLoader.loadBitmap(this.task.activity.imageUrl,
					new SinaNoteImageCallback(this));
			// A null or recycled result skips both the preview and the upload part.
			if (pic != null && !pic.isRecycled()) {
				this.task.activity.imagePreview.setImageBitmap(pic);
				byte[] rawData = BitmapUtil.toBytes(pic);
				// Encoded bytes go straight into the part. A failure is printed and leaves
				// picturePart as it was.
				try {
					this.task.activity.picturePart = new FileParameter(
							"pic", rawData);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {
			this.task.activity.imagePreview.setVisibility(View.GONE);

		}
	}

}
