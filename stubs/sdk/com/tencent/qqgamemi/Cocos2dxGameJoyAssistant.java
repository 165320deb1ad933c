package com.tencent.qqgamemi;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Tencent's screen-recording assistant: logs under tag GameJoyAssistant.
 */
public class Cocos2dxGameJoyAssistant {
	public static void showAssistant(Activity activity) {
		Log.i("GameJoyAssistant", "showAssistant");
	}

	public static void hideAssistant(Activity activity) {
		Log.i("GameJoyAssistant", "hideAssistant");
	}
}
