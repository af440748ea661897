/*
 * Reads the content extra into sharedContent, reads the imageUrl extra and binds weibo_edit_text,
 * and only then calls fill. For WeiboEditAct it supplies QqNoteEditTask as the edit task, the
 * edited text as status, and picturePart as picture.
 */
package cn.com.mm.weibo.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;
import cn.com.mm.weibo.api.FileParameter;

/** QQ weibo compose screen: the shared text, the image preview and its "pic" part. */
public class QQWeiboEditAct_note extends WeiboEditAct {
	ImageView imagePreview;
	EditText blogEdit;
	String sharedContent;
	String imageUrl;
	ImageLoader imageLoader = new ImageLoader();
	/**
	 * This stays null, so picture returns null, until QqNoteImageCallback builds it.
	 */
	FileParameter picturePart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedContent = getIntent().getStringExtra("content");
		imageUrl = getIntent().getStringExtra("imageUrl");
		blogEdit = (EditText) findViewById(R.id.weibo_edit_text);
		fill();
	}

	@Override
	Runnable editTask() {
		return new QqNoteEditTask(this);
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
