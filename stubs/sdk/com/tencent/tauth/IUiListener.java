package com.tencent.tauth;

/**
 * Stand-in for QQ connect's answer listener.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
