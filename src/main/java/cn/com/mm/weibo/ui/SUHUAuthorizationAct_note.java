/*
 * Names SUHUWeiboEditAct_note, through editActivity, as the compose screen this sign-in screen
 * opens afterwards.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** Sohu weibo sign-in: opens SUHUWeiboEditAct_note. */
public class SUHUAuthorizationAct_note extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return SUHUWeiboEditAct_note.class;
	}
}
