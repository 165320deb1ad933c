package game;

import android.util.Log;

import com.dorlatix.util.platformSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (libgame), which is not rebuilt here: a Robolectric shadow of the
 * native methods of platformSDK that Java calls, logging what native code would have heard under
 * tag game.
 */
@Implements(platformSDK.class)
public class NativeGame {
	@Implementation
	protected static void QQLoginCallBack(String strAccessToken, String openid, int platform) {
		Log.i("game", "QQLoginCallBack(" + strAccessToken + ", " + openid + ", " + platform + ")");
	}

	@Implementation
	protected static void OnPayFinish(int payAmount, String openid_m, String openkey_m, String sessionId_m, String pf_m, String pfkey_m) {
		Log.i("game", "OnPayFinish(" + payAmount + ", " + openid_m + ", " + openkey_m + ", " + sessionId_m + ", " + pf_m + ", " + pfkey_m + ")");
	}

	@Implementation
	protected static void DownloadImageCallBack(String szFileName) {
		Log.i("game", "DownloadImageCallBack(" + szFileName + ")");
	}
}
