/*
 * run posts a new QqEditViewFiller, built around this task, to the activity's handler.
 */
package cn.com.mm.weibo.ui;

/** Fills the QQWeiboEditAct screen: posts QqEditViewFiller to the main thread. */
final class QqEditTask implements Runnable {
	final QQWeiboEditAct activity;

	QqEditTask(QQWeiboEditAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new QqEditViewFiller(this));
	}
}
