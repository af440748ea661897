package com.tencent.mm.sdk.openapi;

/** STAND-IN for the WeChat SDK: what a message carries. */
public interface IMediaObject {
}
