package com.tencent.mm.sdk.openapi;

/** STAND-IN for the WeChat SDK: an image from a local file. */
public class WXImageObject implements IMediaObject {
	public String imagePath;

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
