package com.tencent.msdk.consts;

/**
 * Stand-in for Tencent MSDK's login platforms.
 */
public enum EPlatform {
	ePlatform_None, ePlatform_Weixin, ePlatform_QQ;

	public int val() {
		return ordinal();
	}
}
