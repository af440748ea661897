/*
 * Fills the edit screen. When imageUrl yields a usable bitmap, it shows the bitmap and writes a
 * copy through BitmapUtil.save, storing its File in imageFile, so the image is passed on as a file
 * rather than as in-memory bytes. With no URL, imageView is hidden.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.uitz.R;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.util.FileUtil;

import java.io.File;

final class TEditViewFiller implements Runnable {
	final TEditTask task;
	TEditViewFiller(TEditTask editTask) {
		this.task = editTask;
	}

	public final void run() {
		task.activity.imageView = (ImageView) task.activity
				.findViewById(R.id.send_image);
		task.activity.editText.setText(task.activity.content);
		if (this.task.activity.imageUrl != null) {
			Bitmap pic = this.task.activity.imageLoader.loadBitmap(this.task.activity.imageUrl,
					new TImageCallback(this));
			if (pic != null && !pic.isRecycled()) {
				task.activity.imageView.setImageBitmap(pic);
				// The name is the URL's local path plus ".png": if the local path is /c/abc, the
				// file is /c/abc.png.
				String tweibo_image_file=FileUtil.getLocalPath(this.task.activity.imageUrl)+ ".png";
				BitmapUtil.save(pic, tweibo_image_file);// 保存到本地
				this.task.activity.imageFile = new File(tweibo_image_file);
			}

		} else {
			task.activity.imageView.setVisibility(View.GONE);

		}
	}
}
