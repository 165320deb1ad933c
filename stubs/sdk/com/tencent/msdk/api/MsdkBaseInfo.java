package com.tencent.msdk.api;

/**
 * Stand-in for Tencent MSDK's app ids and keys, given at initialisation.
 */
public class MsdkBaseInfo {
	public String qqAppId;
	public String qqAppKey;
	public String wxAppId;
	public String wxAppKey;
	public String offerId;
}
