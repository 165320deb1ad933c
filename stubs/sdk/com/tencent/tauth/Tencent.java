package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import java.util.HashMap;

/**
 * Stand-in for QQ connect (sign-in): one instance per app id, holding a session. No QQ is here, so
 * an invite is logged under tag Tencent and answered with an error.
 */
public class Tencent {
	private static final HashMap<String, Tencent> instances = new HashMap<String, Tencent>();
	private String accessToken;
	private String openId;
	private long expiresAt;

	public static synchronized Tencent createInstance(String appId, Context context) {
		Tencent tencent = instances.get(appId);
		if (tencent == null) {
			tencent = new Tencent();
			instances.put(appId, tencent);
		}
		return tencent;
	}

	public void setAccessToken(String token, String expiresIn) {
		accessToken = token;
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public void setOpenId(String id) {
		openId = id;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
	}

	public QQToken getQQToken() {
		return new QQToken();
	}

	public int invite(Activity activity, Bundle params, IUiListener listener) {
		Log.i("Tencent", "invite picurl=" + params.getString("picurl") + " desc=" + params.getString("desc") + " act=" + params.getString("act"));
		listener.onError(new UiError("no QQ client here"));
		return 0;
	}
}
