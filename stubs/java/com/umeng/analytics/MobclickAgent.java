package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK: logs page pauses and resumes, sends nothing. */
public final class MobclickAgent {
	public static void onPause(Context context) {
		com.umeng.a.a_2.a(context);
	}

	public static void onResume(Context context) {
		com.umeng.a.a_2.b(context);
	}
}
