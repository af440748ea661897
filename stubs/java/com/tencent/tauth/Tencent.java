package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * STAND-IN for the Tencent Open SDK (QQ zone). No QQ app or server is reachable here: login signs
 * the user in at once with an openid kept on this device and a new token, and a share succeeds at
 * once; both tell the listener on the main thread, as the SDK does.
 */
public class Tencent {
	private final String appId;
	private final Context context;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		String openId = context.getSharedPreferences("tencent_" + appId, 0).getString("openid", "");
		if (openId.equals("")) {
			openId = Long.toHexString(System.nanoTime()).toUpperCase();
			context.getSharedPreferences("tencent_" + appId, 0).edit().putString("openid", openId).commit();
		}
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
			response.put("access_token", Long.toHexString(System.currentTimeMillis()));
			response.put("expires_in", "7776000");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
		return 0;
	}

	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	/**
	 * Does nothing, so the openid kept by login stays in the preferences; the SDK's logout ends
	 * its session.
	 */
	public void logout(Context context) {
	}

	/**
	 * Empty, unlike the SDK's, which passes a login result on to its listener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
