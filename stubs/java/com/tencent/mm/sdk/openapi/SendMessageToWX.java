package com.tencent.mm.sdk.openapi;

/** STAND-IN for the WeChat SDK: sending a message to a chat (scene 0) or to the moments (1). */
public final class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
