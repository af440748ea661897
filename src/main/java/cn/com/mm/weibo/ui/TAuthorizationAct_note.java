/*
 * Names TWeiboEditAct_note, through editActivity, as the compose screen this sign-in screen opens.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** 163 weibo sign-in: opens TWeiboEditAct_note. */
public class TAuthorizationAct_note extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return TWeiboEditAct_note.class;
	}
}
