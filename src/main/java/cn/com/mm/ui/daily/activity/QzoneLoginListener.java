/*
 * Callback for the QQ zone sign-in. A completed sign-in stores the openid and access token in
 * prefs and posts a login-state refresh. An error shows a toast, and a cancel does nothing.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** Result of the QQ zone sign-in: the openid is kept as the user name of the row. */
final class QzoneLoginListener implements IUiListener {
	final SettingShareAct activity;

	QzoneLoginListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onComplete(final Object response) {
		JSONObject values = (JSONObject) response;
		// commit writes synchronously, so the posted refresh reads the new values.
		activity.prefs.edit().putString("qqzone_username", values.optString("openid"))
				.putString("qqzone_token", values.optString("access_token")).commit();
		activity.handler.post(new UpdateLoginStateRunnable(activity));
	}

	@Override
	public final void onError(final UiError error) {
		Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onCancel() {
	}
}
