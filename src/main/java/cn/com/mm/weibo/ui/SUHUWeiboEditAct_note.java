/*
 * Keeps all of SUHUWeiboEditAct's behaviour, including its live picture, but fills the screen
 * through SuhuNoteEditTask.
 */
package cn.com.mm.weibo.ui;

/** Sohu weibo compose screen: as the Android 3.x one, filled by its own task. */
public class SUHUWeiboEditAct_note extends SUHUWeiboEditAct {
	@Override
	Runnable editTask() {
		return new SuhuNoteEditTask(this);
	}
}
