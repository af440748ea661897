/*
 * run posts a new TEditViewFiller, built around this task, to the activity's handler.
 */
package cn.com.mm.weibo.ui;

/** Fills the TWeiboEditAct screen: posts TEditViewFiller to the main thread. */
final class TEditTask implements Runnable {
	final TWeiboEditAct activity;

	TEditTask(TWeiboEditAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new TEditViewFiller(this));
	}
}
