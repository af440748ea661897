package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/** STAND-IN for the WeChat SDK: a message with a title, a thumbnail and a media object. */
public class WXMediaMessage {
	public String title;
	public IMediaObject mediaObject;
	public Bitmap thumbImage;

	/**
	 * Keeps the Bitmap itself; the SDK compresses it into thumbData bytes.
	 */
	public void setThumbImage(Bitmap bitmap) {
		this.thumbImage = bitmap;
	}
}
