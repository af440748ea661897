package com.tencent.mm.sdk.openapi;

/** STAND-IN for the WeChat SDK: a request sent to WeChat. */
public abstract class BaseReq {
	public String transaction;
}
