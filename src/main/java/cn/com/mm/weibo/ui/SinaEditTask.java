/*
 * run posts a new SinaEditViewFiller, built around this task, to the activity's handler.
 */
package cn.com.mm.weibo.ui;

/** Fills the SINAWeiboEditAct screen: posts SinaEditViewFiller to the main thread. */
final class SinaEditTask implements Runnable {
	final SINAWeiboEditAct activity;

	SinaEditTask(SINAWeiboEditAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new SinaEditViewFiller(this));
	}
}
