/*
 * Instapaper login form. Its submit, close and outside taps are handled by separate listener
 * classes. The fields are package-visible so those listeners, and the runnables posted by the
 * login task, can reach them.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import cn.com.mm.uitz.R;

/** Instapaper sign-in: user name and password, checked by Instapaper's authenticate call. */
public class InstapaperLoginAct extends Activity {
	EditText usernameEdit, passwordEdit;
	View progressView;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run there and may
	 * touch views.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instapaper_login_dailymedia);
		usernameEdit = (EditText) findViewById(R.id.instapaper_username_edit);
		passwordEdit = (EditText) findViewById(R.id.instapaper_password_edit);
		progressView = findViewById(R.id.instapaper_progress);
		findViewById(R.id.instapaper_submit).setOnClickListener(new InstapaperLoginSubmitListener(this));
		findViewById(R.id.instapaper_close).setOnClickListener(new InstapaperLoginCloseListener(this));
		findViewById(R.id.instapaper_outside).setOnClickListener(new InstapaperLoginDismissListener(this));
	}
}
