/*
 * run posts a new SinaNoteEditViewFiller, built around this task, to the activity's handler for
 * the note screen.
 */
package cn.com.mm.weibo.ui;

/** Fills the SINAWeiboEditAct_note screen: posts SinaNoteEditViewFiller to the main thread. */
final class SinaNoteEditTask implements Runnable {
	final SINAWeiboEditAct_note activity;

	SinaNoteEditTask(SINAWeiboEditAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new SinaNoteEditViewFiller(this));
	}
}
