/*
 * Reads the content and imageUrl extras and binds weibo_edit_text, and only then calls fill;
 * status gives the edited text. No upload part is stored: picture encodes whatever bitmap
 * imageView shows at the moment it is called. So the picture sent is the one shown when the post
 * is made.
 */
package cn.com.mm.weibo.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.weibo.api.FileParameter;

/** Sohu weibo compose screen (Android 3.x): the text and the image preview, sent as "pic". */
public class SUHUWeiboEditAct extends WeiboEditAct {
	ImageView imageView;
	EditText editText;
	String content;
	String imageUrl;
	ImageLoader imageLoader = new ImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getIntent().getStringExtra("content");
		imageUrl = getIntent().getStringExtra("imageUrl");
		editText = (EditText) findViewById(R.id.weibo_edit_text);
		fill();
	}

	@Override
	Runnable editTask() {
		return new SuhuEditTask(this);
	}

	@Override
	String status() {
		return editText.getText().toString();
	}

	/** The previewed image, if one is shown. */
	@Override
	FileParameter picture() {
		// A null drawable, or one that is not a bitmap, means no picture is sent.
		if (!(imageView.getDrawable() instanceof BitmapDrawable))
			return null;
		return new FileParameter("pic", BitmapUtil.toBytes(((BitmapDrawable) imageView.getDrawable()).getBitmap()));
	}
}
