package com.tencent.tauth;

/**
 * Stand-in for QQ connect's error answer.
 */
public class UiError {
	public String errorDetail;

	public UiError(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
