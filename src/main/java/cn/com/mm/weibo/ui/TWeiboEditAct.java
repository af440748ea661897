/*
 * Compose screen that takes the text and image address from its intent and fills itself with its
 * own edit task. The base class's send path then asks it for the edited text and for the image
 * file, sent as the "pic" form part.
 */
package cn.com.mm.weibo.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;
import cn.com.mm.weibo.api.FileParameter;

import java.io.File;

/** 163 weibo compose screen (Android 3.x): the text and the image, saved to imageFile and sent as "pic". */
public class TWeiboEditAct extends WeiboEditAct {
	ImageView imageView;
	EditText editText;
	String content;
	String imageUrl;
	ImageLoader imageLoader = new ImageLoader();
	File imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content = getIntent().getStringExtra("content");
		imageUrl = getIntent().getStringExtra("imageUrl");
		editText = (EditText) findViewById(R.id.weibo_edit_text);
		// fill() is called last, after super.onCreate has set the layout that findViewById
		// searches. By then content, imageUrl and editText are set, so the task thread sees them.
		fill();
	}

	@Override
	Runnable editTask() {
		return new TEditTask(this);
	}

	@Override
	String status() {
		return editText.getText().toString();
	}

	/**
	 * Returns null until imageFile has been set, and the send task passes that null on to the
	 * upload as the picture.
	 */
	@Override
	FileParameter picture() throws Exception {
		return imageFile == null ? null : new FileParameter("pic", imageFile);
	}
}
