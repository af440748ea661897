/*
 * Logout worker for LoginAct that notifies the server and then clears the stored cookie.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import cn.com.mm.net.HttpUtil;

/** Tells the account server that the login cookie is no longer used; the login form works again. */
final class LogoutTask implements Runnable {
	final LoginAct activity;

	LogoutTask(LoginAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.enableLogin();
		Map<String, String> form = new HashMap<String, String>();
		form.put("login_cookie", activity.loginCookie);
		HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=logout", form);
		// The reply is ignored, so loginCookie ends up empty whether or not the request succeeded.
		activity.loginCookie = "";
	}
}
