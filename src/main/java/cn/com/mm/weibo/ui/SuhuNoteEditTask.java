/*
 * run posts a new SuhuNoteEditViewFiller, built around this task, to the activity's handler for
 * the note screen.
 */
package cn.com.mm.weibo.ui;

/** Fills the SUHUWeiboEditAct_note screen: posts SuhuNoteEditViewFiller to the main thread. */
final class SuhuNoteEditTask implements Runnable {
	final SUHUWeiboEditAct_note activity;

	SuhuNoteEditTask(SUHUWeiboEditAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new SuhuNoteEditViewFiller(this));
	}
}
