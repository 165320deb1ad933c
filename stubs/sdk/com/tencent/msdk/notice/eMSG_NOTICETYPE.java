package com.tencent.msdk.notice;

/**
 * Stand-in for Tencent MSDK's notice types.
 */
public enum eMSG_NOTICETYPE {
	eMSG_NOTICETYPE_ALERT
}
