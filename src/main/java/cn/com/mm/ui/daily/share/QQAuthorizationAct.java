/*
 * Confirmation screen for Tencent weibo login, using the shared auth_confirm layout. Its OK and
 * cancel buttons go to QQAuthConfirmListener and QQAuthCancelListener.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.mm.uitz.R;

/**
 * Asks before signing in to Tencent weibo. STAND-IN sign-in: no Tencent sign-in page is served
 * here, so confirming signs in the stand-in account of the weibo service (QQAuthTask) and keeps it
 * (prefs "sharesp", qq_username and qq_token).
 */
public class QQAuthorizationAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_confirm_dailymedia);
		((TextView) findViewById(R.id.auth_confirm_text)).setText("是否授权登录腾讯微博？");
		findViewById(R.id.auth_confirm_ok).setOnClickListener(new QQAuthConfirmListener(this));
		findViewById(R.id.auth_confirm_cancel).setOnClickListener(new QQAuthCancelListener(this));
	}

	/**
	 * Starts QQAuthTask on a new thread and returns at once; nothing here waits for the result or
	 * reports it.
	 */
	final void startAuthorization() {
		new Thread(new QQAuthTask(this)).start();
	}
}
