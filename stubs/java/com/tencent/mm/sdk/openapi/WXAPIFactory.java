package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the WeChat SDK. No WeChat app runs here: the handle accepts every request (a share
 * succeeds) and keeps the requests sent, and it reports an API level that offers the moments.
 */
public final class WXAPIFactory {
	/** The requests sent through any handle, oldest first. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public int getWXAppSupportAPI() {
				return 0x21020001 + 1;
			}

			// Makes no check of the request's arguments, which the SDK does, and always returns
			// true.
			public boolean sendReq(BaseReq req) {
				sent.add(req);
				return true;
			}
		};
	}
}
