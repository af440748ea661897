/*
 * Names SINAWeiboEditAct_note, through editActivity, as the compose screen this sign-in screen
 * opens afterwards.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** Sina weibo sign-in: opens SINAWeiboEditAct_note. */
public class SINAAuthorizationAct_note extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return SINAWeiboEditAct_note.class;
	}
}
