package com.tencent.mm.sdk.openapi;

/** STAND-IN for the WeChat SDK: the app's handle on WeChat. */
public interface IWXAPI {
	boolean registerApp(String appId);

	int getWXAppSupportAPI();

	boolean sendReq(BaseReq req);
}
