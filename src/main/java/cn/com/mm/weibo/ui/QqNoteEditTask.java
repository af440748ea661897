/*
 * run posts a new QqNoteEditViewFiller, built around this task, to the activity's handler for the
 * note screen.
 */
package cn.com.mm.weibo.ui;

/** Fills the QQWeiboEditAct_note screen: posts QqNoteEditViewFiller to the main thread. */
final class QqNoteEditTask implements Runnable {
	final QQWeiboEditAct_note activity;

	QqNoteEditTask(QQWeiboEditAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new QqNoteEditViewFiller(this));
	}
}
