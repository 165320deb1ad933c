package com.tencent.connect;

import android.content.Context;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for QQ connect's user info request: no QQ is here, so it answers with an error.
 */
public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		Log.i("Tencent", "getUserInfo");
		listener.onError(new UiError("no QQ client here"));
	}
}
