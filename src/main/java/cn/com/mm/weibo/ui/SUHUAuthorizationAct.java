/*
 * Names SUHUWeiboEditAct, through editActivity, as the compose screen this sign-in screen opens
 * afterwards.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** Sohu weibo sign-in (Android 3.x): opens SUHUWeiboEditAct. */
public class SUHUAuthorizationAct extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return SUHUWeiboEditAct.class;
	}
}
