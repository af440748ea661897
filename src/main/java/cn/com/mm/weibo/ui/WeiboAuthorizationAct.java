/*
 * Sign-in flow across threads. A click disables the button and runs WeiboSignInTask on a new
 * thread. That task posts WeiboSignInResultTask through handler, so signedIn runs on the main
 * thread, re-enables the button and decides what comes next. Subclasses only pick the compose
 * screen that a successful sign-in opens.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import cn.com.mm.uitz.R;

/**
 * Sign-in screen of a weibo service (extra "type": 1 Sina, 2 QQ, 3 163, 4 Sohu). The account and
 * password go to the service; its token opens the compose screen with the text and image.
 */
public abstract class WeiboAuthorizationAct extends Activity implements View.OnClickListener {
	/**
	 * Created on the main thread together with the activity, so runnables that the sign-in thread
	 * posts to it run on the main thread.
	 */
	final Handler handler = new Handler();
	int type;
	EditText accountEdit;
	EditText passwordEdit;
	Button authorizeButton;

	/** The compose screen this sign-in opens. */
	abstract Class<? extends Activity> editActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_authorization);
		// A missing extra gives 0. The value must be a valid index into weibo_names, or the title
		// lookup below throws.
		type = getIntent().getIntExtra("type", 0);
		((TextView) findViewById(R.id.weibo_auth_title))
				.setText(getResources().getStringArray(R.array.weibo_names)[type]);
		accountEdit = (EditText) findViewById(R.id.weibo_auth_account);
		passwordEdit = (EditText) findViewById(R.id.weibo_auth_password);
		authorizeButton = (Button) findViewById(R.id.weibo_auth_ok);
		authorizeButton.setOnClickListener(this);
		findViewById(R.id.weibo_auth_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.weibo_auth_cancel) {
			finish();
			return;
		}
		// Stays disabled until signedIn runs, so repeated clicks cannot start parallel sign-ins.
		authorizeButton.setEnabled(false);
		new Thread(new WeiboSignInTask(this, accountEdit.getText().toString(),
				passwordEdit.getText().toString())).start();
	}

	/** The service's answer, null when it could not be reached: a token opens the compose screen. */
	void signedIn(JSONObject answer) {
		authorizeButton.setEnabled(true);
		if (answer == null) {
			Toast.makeText(this, R.string.weibo_net_error, Toast.LENGTH_SHORT).show();
		} else if (!answer.has("access_token")) {
			Toast.makeText(this, answer.optString("error"), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, editActivity());
			// Copies every incoming extra (type, content, imageUrl) so the compose screen gets the
			// same service, text and image.
			intent.putExtras(getIntent());
			intent.putExtra("access_token", answer.optString("access_token"));
			startActivity(intent);
			// Finishing removes the sign-in screen, so going back from the compose screen skips
			// it.
			finish();
		}
	}
}
