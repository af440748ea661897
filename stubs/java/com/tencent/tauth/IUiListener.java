package com.tencent.tauth;

/** STAND-IN for the Tencent Open SDK: the listener of a login or share. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
