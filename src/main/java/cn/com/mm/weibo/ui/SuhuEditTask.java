/*
 * run posts a new SuhuEditViewFiller, built around this task, to the activity's handler.
 */
package cn.com.mm.weibo.ui;

/** Fills the SUHUWeiboEditAct screen: posts SuhuEditViewFiller to the main thread. */
final class SuhuEditTask implements Runnable {
	final SUHUWeiboEditAct activity;

	SuhuEditTask(SUHUWeiboEditAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new SuhuEditViewFiller(this));
	}
}
