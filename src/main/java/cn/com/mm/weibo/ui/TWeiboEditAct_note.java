/*
 * Keeps the parent's layout, extras and send path, and changes only the task that fill() starts.
 */
package cn.com.mm.weibo.ui;

/** 163 weibo compose screen: as the Android 3.x one, filled by its own task. */
public class TWeiboEditAct_note extends TWeiboEditAct {
	@Override
	Runnable editTask() {
		return new TNoteEditTask(this);
	}
}
