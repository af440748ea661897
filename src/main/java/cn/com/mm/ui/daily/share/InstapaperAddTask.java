/*
 * Runnable for a worker thread. It calls Instapaper's add endpoint with the stored credentials,
 * the activity's URL and the edited text as title, then posts the outcome to the activity's
 * handler.
 */
package cn.com.mm.ui.daily.share;

import cn.com.mm.net.HttpUtil;

import java.net.URLEncoder;

/** Instapaper's add call: body "201" when the page was saved. */
final class InstapaperAddTask implements Runnable {
	final ShareActivity activity;
	private final String username, password, title;

	InstapaperAddTask(final ShareActivity act, final String username, final String password, final String title) {
		this.activity = act;
		this.username = username;
		this.password = password;
		this.title = title;
	}

	@Override
	public final void run() {
		// String.valueOf turns a null url or title into the text "null", so encode is never given
		// null.
		String result = HttpUtil.getString("https://www.instapaper.com/api/add?username=" + URLEncoder.encode(username)
				+ "&password=" + URLEncoder.encode(password) + "&url=" + URLEncoder.encode(String.valueOf(activity.url))
				+ "&title=" + URLEncoder.encode(String.valueOf(title)));
		// shareDone touches views, so it goes through the activity's handler. Any result other
		// than "201", null included, counts as failure.
		activity.handler.post(new ShareDoneRunnable(activity, "201".equals(result)));
	}
}
