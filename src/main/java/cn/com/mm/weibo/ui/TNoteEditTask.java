/*
 * run posts a new TNoteEditViewFiller, built around this task, to the activity's handler for the
 * note screen.
 */
package cn.com.mm.weibo.ui;

/** Fills the TWeiboEditAct_note screen: posts TNoteEditViewFiller to the main thread. */
final class TNoteEditTask implements Runnable {
	final TWeiboEditAct_note activity;

	TNoteEditTask(TWeiboEditAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new TNoteEditViewFiller(this));
	}
}
