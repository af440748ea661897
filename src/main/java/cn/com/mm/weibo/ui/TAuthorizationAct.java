/*
 * Names TWeiboEditAct, through editActivity, as the compose screen this sign-in screen opens.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;

/** 163 weibo sign-in (Android 3.x): opens TWeiboEditAct. */
public class TAuthorizationAct extends WeiboAuthorizationAct {
	@Override
	Class<? extends Activity> editActivity() {
		return TWeiboEditAct.class;
	}
}
