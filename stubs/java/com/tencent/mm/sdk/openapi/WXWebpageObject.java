package com.tencent.mm.sdk.openapi;

/** STAND-IN for the WeChat SDK: a web page link. */
public class WXWebpageObject implements IMediaObject {
	public String webpageUrl;
}
