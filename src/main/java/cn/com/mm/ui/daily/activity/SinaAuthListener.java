/*
 * Sina auth callback shared by two screens: the constructor decides which field is set, and the
 * other stays null. For the share settings, the uid prefixed with 微博用户 and the token are stored
 * and the rows refreshed. For LoginAct, the uid, token and expiry start a login, and a cancel
 * re-enables login.
 */
package cn.com.mm.ui.daily.activity;

import android.os.Bundle;

import cn.com.mm.ui.daily.share.SinaShareAuth;

/** Result of the Weibo sign-in: LoginAct logs in with it; the share settings keep the account. */
final class SinaAuthListener implements SinaShareAuth.AuthListener {
	final LoginAct activity;
	final SettingShareAct settings;

	SinaAuthListener(LoginAct a) {
		activity = a;
		settings = null;
	}

	SinaAuthListener(SettingShareAct a) {
		activity = null;
		settings = a;
	}

	@Override
	public final void onComplete(Bundle values) {
		if (settings != null) {
			settings.prefs.edit().putString("sina_v2_username", "微博用户" + values.getString("uid"))
					.putString("sina_v2_token", values.getString("access_token")).commit();
			settings.updateLoginState();
			return;
		}
		activity.startLogin(values.getString("uid"), values.getString("access_token"), values.getString("expires_in"));
	}

	@Override
	public final void onCancel() {
		if (activity != null) {
			activity.enableLogin();
		}
	}
}
