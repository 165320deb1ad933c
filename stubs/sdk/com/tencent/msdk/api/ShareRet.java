package com.tencent.msdk.api;

/**
 * Stand-in for Tencent MSDK's share answer.
 */
public class ShareRet {
	public int flag;
}
