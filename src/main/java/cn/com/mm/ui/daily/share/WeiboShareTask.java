/*
 * A background task that uploads one weibo post. It then posts a ShareDoneRunnable carrying the
 * outcome to the activity's handler, so the result is handled on that handler's thread.
 */
package cn.com.mm.ui.daily.share;

import cn.com.mm.weibo.api.FileParameter;
import cn.com.mm.weibo.api.WeiboApi;

import java.io.File;

/** Posts the share's text and picture (a local path, or null) to Sina (type 0) or Tencent (1) weibo. */
final class WeiboShareTask implements Runnable {
	final ShareActivity activity;
	private final String token, text, imagePath;

	WeiboShareTask(final ShareActivity act, final String token, final String text, final String imagePath) {
		this.activity = act;
		this.token = token;
		this.text = text;
		this.imagePath = imagePath;
	}

	@Override
	public final void run() {
		boolean ok;
		try {
			// The upload index is the activity's type plus one, so type 0 gives 1. A reply with an
			// "error" key counts as failure, and so does any exception.
			ok = !WeiboApi.upload(activity.type + 1, token, text,
					imagePath == null ? null : new FileParameter("pic", new File(imagePath))).has("error");
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		activity.handler.post(new ShareDoneRunnable(activity, ok));
	}
}
