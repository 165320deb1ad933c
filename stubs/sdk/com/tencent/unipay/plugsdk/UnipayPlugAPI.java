package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for Tencent's payment service (Unipay). No payment is made here: a bound service
 * answers unpaid, unless a test's own call has set it to pay; an unbound one throws. It logs what
 * it is given under tag Unipay.
 */
public class UnipayPlugAPI {
	private static final String TAG = "Unipay";
	private static boolean pays = false;
	private IUnipayServiceCallBack callBack;
	private boolean bound = false;

	/** A test's own call: whether a bound service pays. */
	public static void setPays(boolean paid) {
		pays = paid;
	}

	public UnipayPlugAPI(Context context) {
	}

	public void setCallBack(IUnipayServiceCallBack unipayCallBack) {
		callBack = unipayCallBack;
	}

	public void bindUnipayService() {
		bound = true;
	}

	public void unbindUnipayService() {
		bound = false;
	}

	public void setEnv(String env) {
		Log.i(TAG, "setEnv " + env);
	}

	public void setOfferId(String offerId) {
		Log.i(TAG, "setOfferId " + offerId);
	}

	public void setLogEnable(boolean enable) {
	}

	public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId, String sessionType, String zoneId, String pf, String pfKey, String acctType, String saveValue, boolean isCanChange, byte[] resData) throws RemoteException {
		if (!bound) {
			throw new RemoteException("Unipay service is not bound");
		}
		Log.i(TAG, "SaveGameCoinsWithNum userId=" + userId + " userKey=" + userKey + " saveValue=" + saveValue + " resData=" + resData.length);
		if (pays) {
			callBack.UnipayCallBack(0, 0, 0, 0, Integer.parseInt(saveValue), "paid", "");
		} else {
			callBack.UnipayCallBack(-1, 0, -1, 0, 0, "unpaid", "");
		}
	}
}
