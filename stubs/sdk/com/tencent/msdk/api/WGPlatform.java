package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.myapp.autoupdate.WGSaveUpdateObserver;
import com.tencent.msdk.notice.eMSG_NOTICETYPE;

/**
 * Stand-in for Tencent MSDK's sign-in, share, notice and update services. No QQ or Weixin client
 * and no update server are here: a login answers "not installed" and the update check "no update
 * package", unless a test's own call has set another answer. The rest logs what it is given under
 * tag WGPlatform.
 */
public class WGPlatform {
	private static final String TAG = "WGPlatform";
	private static Activity activity;
	private static WGPlatformObserver observer;
	private static WGSaveUpdateObserver saveUpdateObserver;
	private static LoginRet loginAnswer;
	private static LoginRet record;
	private static int updateStatus = 0;
	private static int updateMethod = 0;

	/** A test's own call: the login that WGLogin answers with, or null for none. */
	public static void setLoginAnswer(LoginRet ret) {
		loginAnswer = ret;
	}

	/** A test's own call: what WGCheckNeedUpdate answers. */
	public static void setUpdateAnswer(int status, int method) {
		updateStatus = status;
		updateMethod = method;
	}

	public static void Initialized(Activity game, MsdkBaseInfo info) {
		activity = game;
		Log.i(TAG, "Initialized qqAppId=" + info.qqAppId + " wxAppId=" + info.wxAppId + " offerId=" + info.offerId);
	}

	public static boolean IsDifferentActivity(Activity game) {
		return activity != null && activity != game;
	}

	public static void onDestory(Activity game) {
		if (activity == game) {
			activity = null;
		}
	}

	public static void WGSetObserver(WGPlatformObserver platformObserver) {
		observer = platformObserver;
	}

	public static void WGSetSaveUpdateObserver(WGSaveUpdateObserver updateObserver) {
		saveUpdateObserver = updateObserver;
	}

	public static void WGCheckNeedUpdate() {
		Log.i(TAG, "WGCheckNeedUpdate: status " + updateStatus + ", update method " + updateMethod
				+ (updateMethod == 0 ? " (no update package)" : ""));
		saveUpdateObserver.OnCheckNeedUpdateInfo(0, "", 0, updateStatus, "", updateMethod);
	}

	public static void WGLogin(EPlatform platform) {
		Log.i(TAG, "WGLogin " + platform);
		LoginRet ret = loginAnswer;
		if (ret == null) {
			ret = new LoginRet();
			ret.flag = platform == EPlatform.ePlatform_Weixin ? 2000 : 1004;
		} else {
			record = ret;
		}
		observer.OnLoginNotify(ret);
	}

	public static void WGGetLoginRecord(LoginRet ret) {
		if (record != null) {
			ret.flag = record.flag;
			ret.platform = record.platform;
			ret.open_id = record.open_id;
			ret.pf = record.pf;
			ret.pf_key = record.pf_key;
			ret.token.putAll(record.token);
		}
	}

	public static String WGGetPfKey() {
		return record == null ? "" : record.pf_key;
	}

	public static void WGLogout() {
		Log.i(TAG, "WGLogout");
		record = null;
	}

	public static void WGSetPermission(int permissions) {
		Log.i(TAG, "WGSetPermission " + permissions);
	}

	public static void handleCallback(Intent intent) {
		Log.i(TAG, "handleCallback " + intent);
	}

	public static boolean wakeUpFromHall(Intent intent) {
		return false;
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void WGStartSaveUpdate() {
		Log.i(TAG, "WGStartSaveUpdate");
	}

	public static void WGShowNotice(eMSG_NOTICETYPE type, String scene) {
		Log.i(TAG, "WGShowNotice " + type + " scene " + scene);
	}

	public static void WGSendToWeixinWithUrl(eWechatScene scene, String title, String desc, String url, String mediaTagName, byte[] thumbImgData, int thumbImgDataLen, String messageExt) {
		Log.i(TAG, "WGSendToWeixinWithUrl " + scene + " title=" + title + " url=" + url + " thumb=" + thumbImgDataLen);
	}
}
