/*
 * Keeps all of SINAWeiboEditAct's behaviour but fills the screen through SinaNoteEditTask.
 */
package cn.com.mm.weibo.ui;

/** Sina weibo compose screen: as the Android 3.x one, filled by its own task. */
public class SINAWeiboEditAct_note extends SINAWeiboEditAct {
	@Override
	Runnable editTask() {
		return new SinaNoteEditTask(this);
	}
}
