/*
 * Shows the title at once and asks ImageLoader for the picture. A bitmap returned straight away
 * goes through imageLoaded directly; otherwise the loader calls imageLoaded later.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

/**
 * A big picture with its title (extras "url" and "title").
 */
public class PadPicAct extends Activity implements ImageLoader.ImageCallback {
	ImageView imageView;
	View progressBar;
	private final ImageLoader imageLoader = new ImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_pic);
		imageView = (ImageView) findViewById(R.id.p_pic_img);
		progressBar = findViewById(R.id.p_pic_load);
		((TextView) findViewById(R.id.p_pic_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.p_pic_back).setOnClickListener(new PicBackClickListener(this));
		String url = getIntent().getStringExtra("url");
		// Passing this registers the activity as the callback for a picture that is not ready at
		// once.
		Bitmap bitmap = imageLoader.loadBitmap(url, this);
		if (bitmap != null) {
			imageLoaded(bitmap, url);
		}
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// The progress bar is hidden even when the bitmap is null, so a failed load leaves the
		// placeholder without a spinner.
		progressBar.setVisibility(View.GONE);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
