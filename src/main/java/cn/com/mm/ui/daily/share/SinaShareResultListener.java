/*
 * Saves a completed Weibo sign-in into the "sharesp" preferences as a display name and an access
 * token for later shares; a cancelled sign-in changes nothing.
 */
package cn.com.mm.ui.daily.share;

import android.content.Context;
import android.os.Bundle;

/** Result of the Weibo sign-in started from the share screen: the account is kept for sharing. */
final class SinaShareResultListener implements SinaShareAuth.AuthListener {
	final SINAAuthorizationAct activity;

	SinaShareResultListener(final SINAAuthorizationAct act) {
		this.activity = act;
	}

	@Override
	public final void onComplete(final Bundle values) {
		// The display name is a fixed prefix followed by the uid. commit writes synchronously, so
		// the token is stored once onComplete returns.
		activity.getSharedPreferences("sharesp", Context.MODE_PRIVATE).edit().putString("sina_v2_username", "微博用户" + values.getString("uid"))
				.putString("sina_v2_token", values.getString("access_token")).commit();
	}

	@Override
	public final void onCancel() {
	}
}
