package com.tencent.msdk.api;

/**
 * Stand-in for Tencent MSDK's Weixin share scenes.
 */
public enum eWechatScene {
	WechatScene_Timeline
}
