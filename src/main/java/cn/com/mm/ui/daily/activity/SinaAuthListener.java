package cn.com.mm.ui.daily.activity;

import android.os.Bundle;

import cn.com.mm.ui.daily.share.SinaShareAuth;

/** Result of the Weibo sign-in: LoginAct logs in with it. */
final class SinaAuthListener implements SinaShareAuth.AuthListener {
	final LoginAct activity;

	SinaAuthListener(LoginAct a) {
		activity = a;
	}

	@Override
	public final void onComplete(Bundle values) {
		activity.startLogin(values.getString("uid"), values.getString("access_token"), values.getString("expires_in"));
	}

	@Override
	public final void onCancel() {
		activity.enableLogin();
	}
}
