/*
 * Base compose screen. Subclasses supply the text, the picture and the task that fills the screen,
 * and must call fill() in their onCreate after super.onCreate. A send click runs WeiboSendTask on
 * a new thread, which calls picture() there. That task posts WeiboSentTask back through handler,
 * so sent() runs on the main thread.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import cn.com.mm.uitz.R;
import cn.com.mm.weibo.api.FileParameter;

/**
 * Compose screen of a weibo service (extras "type", "access_token", "content", "imageUrl"). Its
 * edit task fills the text and image; send posts them to the service and reports the result.
 */
public abstract class WeiboEditAct extends Activity implements View.OnClickListener {
	/**
	 * Created on the main thread, so the send thread's result runs on the main thread.
	 */
	final Handler handler = new Handler();
	int type;
	String accessToken;
	Button sendButton;

	/** The task that fills the screen. */
	abstract Runnable editTask();

	/** The text to post. */
	abstract String status();

	/** The picture part to post, or null. */
	abstract FileParameter picture() throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_edit);
		// A missing extra gives 0. The value must index weibo_names, or the title lookup throws.
		type = getIntent().getIntExtra("type", 0);
		accessToken = getIntent().getStringExtra("access_token");
		((TextView) findViewById(R.id.weibo_edit_title))
				.setText(getResources().getStringArray(R.array.weibo_names)[type]);
		sendButton = (Button) findViewById(R.id.weibo_edit_send);
		sendButton.setOnClickListener(this);
		findViewById(R.id.weibo_edit_cancel).setOnClickListener(this);
	}

	/** Starts the edit task once the subclass has read its extras. */
	void fill() {
		new Thread(editTask()).start();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.weibo_edit_cancel) {
			finish();
			return;
		}
		// Stays disabled until sent() re-enables it, so a double click cannot post twice.
		sendButton.setEnabled(false);
		// status() is taken here, at click time on the main thread. picture() is only called later
		// on the send thread.
		new Thread(new WeiboSendTask(this, status())).start();
	}

	/** The service's answer, null when it could not be reached: an id means the post is up. */
	void sent(JSONObject answer) {
		sendButton.setEnabled(true);
		if (answer == null) {
			Toast.makeText(this, R.string.weibo_net_error, Toast.LENGTH_SHORT).show();
		} else if (!answer.has("id")) {
			Toast.makeText(this, getString(R.string.weibo_send_failed) + "：" + answer.optString("error"),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, R.string.weibo_sent, Toast.LENGTH_SHORT).show();
			// Only success finishes the screen, so after a failure the text stays for another try.
			finish();
		}
	}
}
