/*
 * Reads the content and imageUrl extras and binds weibo_edit_text, and only then calls fill. For
 * WeiboEditAct it supplies SinaEditTask as the edit task, the edited text as status, and
 * picturePart as picture.
 */
package cn.com.mm.weibo.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;
import cn.com.mm.weibo.api.FileParameter;

/** Sina weibo compose screen (Android 3.x): the text, the image preview and its "pic" part. */
public class SINAWeiboEditAct extends WeiboEditAct {
	ImageView imagePreview;
	EditText blogEdit;
	String content;
	String imageUrl;
	ImageLoader imageLoader = new ImageLoader();
	/**
	 * This stays null, so picture returns null, until SinaImageCallback builds it.
	 */
	FileParameter picturePart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getIntent().getStringExtra("content");
		imageUrl = getIntent().getStringExtra("imageUrl");
		blogEdit = (EditText) findViewById(R.id.weibo_edit_text);
		fill();
	}

	@Override
	Runnable editTask() {
		return new SinaEditTask(this);
	}

	@Override
	String status() {
		return blogEdit.getText().toString();
	}

	@Override
	FileParameter picture() {
		return picturePart;
	}
}
