/*
 * Worker-side comment post: without a nickname or login cookie, it posts LoginPromptRunnable and
 * stops. Otherwise it sends linkid, content and cookie to add_comment, then posts
 * FinishWithResultRunnable on code 0, or ToastReloginRunnable with the server's msg and code.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.update.AccountStore;

/** Posts a comment with the login cookie; asks to log in first when nobody is logged in. */
final class SubmitCommentTask implements Runnable {
	final DiscussInputAct activity;
	private final String content;

	SubmitCommentTask(DiscussInputAct a, String content) {
		activity = a;
		this.content = content;
	}

	@Override
	public final void run() {
		if (AccountStore.getNickname().equals("") || AccountStore.getLoginCookie().equals("")) {
			activity.handler.post(new LoginPromptRunnable(this));
			return;
		}
		Map<String, String> form = new HashMap<String, String>();
		form.put("linkid", activity.linkId);
		form.put("content", content);
		form.put("login_cookie", AccountStore.getLoginCookie());
		String reply = HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=add_comment", form);
		try {
			JSONObject json = new JSONObject(reply);
			if ("0".equals(json.optString("code"))) {
				activity.handler.post(new FinishWithResultRunnable(this));
			} else {
				activity.handler.post(new ToastReloginRunnable(this, json.optString("msg"), json.optString("code")));
			}
		} catch (Exception e) {
			// A missing or unparsable reply passes a null code, while a server refusal passes its
			// own code.
			activity.handler.post(new ToastReloginRunnable(this, "评论失败,请确认网络状态", null));
		}
	}
}
