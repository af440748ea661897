/*
 * Comment entry form for one link. onCreate reads the link id and sends clicks from the close and
 * submit buttons to onClick. Submit trims the text and shows a centered toast for empty input or a
 * missing network; otherwise it shows the progress view and runs SubmitCommentTask on a new thread
 * with the trimmed text. Close finishes the screen with a slide-right animation.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.uitz.R;

public class DiscussInputAct extends Activity implements View.OnClickListener {
	String linkId = "";
	Context context;
	private ActivityHelper networkHelper;
	private ImageView closeButton;
	private ImageView submitButton;
	private EditText contentInput;
	Handler handler = new Handler();
	View progressView;

	@Override
	public void onClick(View v) {

		if (v == submitButton) {
			Editable editable = contentInput.getText();
			// A null Editable makes submit do nothing.
			if (editable != null) {
				String contentStr = editable.toString().trim();
				// Because the text was trimmed, input made only of whitespace counts as empty.
				if (contentStr.equals("")) {
					Toast tip = Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT);
					tip.setGravity(Gravity.CENTER, 0, 0);
					tip.show();
				} else {
					if (!networkHelper.isNetworkAvailable()) {
						Toast tip = Toast.makeText(this, "检测不到网络，无法进行评论",
								500);
						tip.setGravity(Gravity.CENTER, 0, 0);
						tip.show();
					} else {
						// The progress view is shown before the thread starts; SubmitCommentTask
						// receives this activity along with the text.
						progressView.setVisibility(View.VISIBLE);
						new Thread(new SubmitCommentTask(this, contentStr)).start();
					}
				}
			}
		} else if (v == closeButton) {
			finish();
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_discuss_input_1280x720);
		else
			setContentView(R.layout.daily_discuss_input);
		context = this;

		Intent receivedIntent = getIntent();

		if (receivedIntent != null) {
			Bundle extras = receivedIntent.getExtras();
			if (extras != null) {
				this.linkId = extras.getString("linkid");
			}
		}
		closeButton = (ImageView) findViewById(R.id.close);
		submitButton = (ImageView) findViewById(R.id.submit);
		contentInput = (EditText) findViewById(R.id.content);
		progressView = findViewById(R.id.progressBar_rl);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		networkHelper = new ActivityHelper(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
