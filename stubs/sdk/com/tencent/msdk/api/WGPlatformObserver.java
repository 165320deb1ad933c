package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

/**
 * Stand-in for Tencent MSDK's observer of logins, shares and wake-ups.
 */
public interface WGPlatformObserver {
	void OnFeedbackNotify(int flag, String desc);

	void OnLoginNotify(LoginRet ret);

	void OnRelationNotify(RelationRet relationRet);

	void OnShareNotify(ShareRet shareRet);

	String OnCrashExtMessageNotify();

	void OnLocationNotify(RelationRet relationRet);

	void OnWakeupNotify(WakeupRet wakeupRet);

	void OnLocationGotNotify(LocationRet locationRet);
}
