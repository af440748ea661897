/*
 * Names QQWeiboEditAct, through editActivity, as the compose screen this sign-in screen opens.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** QQ weibo sign-in (Android 3.x): opens QQWeiboEditAct. */
public class QQAuthorizationAct extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return QQWeiboEditAct.class;
	}
}
