/*
 * Confirmation screen for Sina weibo login. It uses the same layout as the Tencent screen, with
 * its own listeners.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.mm.uitz.R;

/** Asks before signing in to Sina weibo; confirming starts the Weibo sign-in (SinaShareAuth). */
public class SINAAuthorizationAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_confirm_dailymedia);
		((TextView) findViewById(R.id.auth_confirm_text)).setText("是否授权登录新浪微博？");
		findViewById(R.id.auth_confirm_ok).setOnClickListener(new SinaAuthConfirmListener(this));
		findViewById(R.id.auth_confirm_cancel).setOnClickListener(new SinaAuthCancelListener(this));
	}

	/**
	 * The listener goes in the second slot, and authorize uses it because the first is null.
	 */
	final void startAuthorization() {
		new SinaShareAuth(this).authorize(null, new SinaShareResultListener(this));
	}
}
