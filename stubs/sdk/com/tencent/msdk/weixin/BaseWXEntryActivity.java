package com.tencent.msdk.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.msdk.api.WGPlatform;

/**
 * Stand-in for Tencent MSDK's Weixin entry: hands Weixin's intent to MSDK and finishes.
 */
public class BaseWXEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WGPlatform.handleCallback(getIntent());
		finish();
	}
}
