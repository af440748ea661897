/*
 * Names SINAWeiboEditAct, through editActivity, as the compose screen this sign-in screen opens
 * afterwards.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** Sina weibo sign-in (Android 3.x): opens SINAWeiboEditAct. */
public class SINAAuthorizationAct extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return SINAWeiboEditAct.class;
	}
}
