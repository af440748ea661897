/*
 * Names QQWeiboEditAct_note, through editActivity, as the compose screen this sign-in screen
 * opens.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** QQ weibo sign-in: opens QQWeiboEditAct_note. */
public class QQAuthorizationAct_note extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return QQWeiboEditAct_note.class;
	}
}
