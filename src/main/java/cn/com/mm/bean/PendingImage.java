package cn.com.mm.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;

/** An image view waiting for its image, with the progress bar shown meanwhile. */
public class PendingImage {
	public ImageView imageView;
	public String url;
	public ProgressBar progressBar;

	public PendingImage(ImageView imageView, String url, ProgressBar progressBar) {
		this.imageView = imageView;
		this.url = url;
		this.progressBar = progressBar;
	}
}
