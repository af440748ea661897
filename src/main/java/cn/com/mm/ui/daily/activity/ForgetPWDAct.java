/*
 * Password-reset confirmation. onCreate shows the email passed in the Intent extras, and cancel
 * closes the screen with a fade. Submit checks the network: without one it shows a centered toast
 * with the network-error string; with one it shows the progress view and runs ResetPasswordTask on
 * a new thread with the trimmed email.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.uitz.R;

public class ForgetPWDAct extends Activity implements View.OnClickListener {
	private View cancelButton;

	private View submitButton;
	Context context;
	private TextView emailText;
	private ActivityHelper networkHelper;
	private String email = "";
	Handler handler = new Handler();
	View progressView;

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			finish();
			overridePendingTransition(R.anim.stand, R.anim.alpha_reduce);
		} else if (v == submitButton) {
			if (!networkHelper.isNetworkAvailable()) {
				Toast tip = Toast.makeText(this,
						this.getString(R.string.net_error), 500);
				tip.setGravity(Gravity.CENTER, 0, 0);
				tip.show();
			} else {
				// An empty email reaches the task as an empty string.
				String trimmedEmail = email.trim();
				progressView.setVisibility(View.VISIBLE);
				// The progress view is made visible before the thread starts; ResetPasswordTask
				// receives this activity.
				new Thread(new ResetPasswordTask(this, trimmedEmail)).start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_forget_pwd_1280x720);
		else
			setContentView(R.layout.daily_forget_pwd);
		context = this;

		Intent receivedIntent = getIntent();

		if (receivedIntent != null) {
			Bundle extras = receivedIntent.getExtras();
			if (extras != null) {
				// With the default, email becomes "" both when the key is missing and when it maps
				// to null, so the trim in onClick cannot fail on null.
				this.email = extras.getString("email", "");
			}
		}
		cancelButton = findViewById(R.id.cancle);
		submitButton = findViewById(R.id.submit);
		emailText = (TextView) findViewById(R.id.email_text);
		progressView = findViewById(R.id.progressbar);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		emailText.setText("" + email);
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
