/*
 * Checks under Robolectric that AccessTokenKeeper stores each QQ login field and the expiry, that
 * clear removes them, and that a null context reads as null preferences and a zero expiry.
 */
package com.dorlatix.fuan510K;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessTokenKeeperTest {
	@Test
	public void keepsTheQQTokenUntilCleared() {
		Context context = RuntimeEnvironment.getApplication();
		AccessTokenKeeper.writeQQAccessToken(context, "token", "uid", "7776000", "pf", "paytoken", "pfkey");
		SharedPreferences pref = AccessTokenKeeper.readQQAccessToken(context);
		assertEquals("token", pref.getString(AccessTokenKeeper.QQKEY_ACCESS_TOKEN, null));
		assertEquals("uid", pref.getString(AccessTokenKeeper.QQKEY_UID, null));
		assertEquals("pf", pref.getString(AccessTokenKeeper.QQKEY_PF, null));
		assertEquals("pfkey", pref.getString(AccessTokenKeeper.QQKEY_PFKEY, null));
		assertEquals("paytoken", pref.getString(AccessTokenKeeper.QQKEY_PAYTOKEN, null));
		// The expiry is passed in as the string "7776000" and must come back as the long 7776000.
		assertEquals(7776000L, AccessTokenKeeper.readQQExpiresIn(context));

		AccessTokenKeeper.clear(context);
		// After clear, the preferences must hold no keys at all, not just empty values.
		assertTrue(AccessTokenKeeper.readQQAccessToken(context).getAll().isEmpty());
		assertEquals(0L, AccessTokenKeeper.readQQExpiresIn(context));

		// A null context must give null rather than throw, and its expiry must read as 0.
		assertNull(AccessTokenKeeper.readQQAccessToken(null));
		assertEquals(0L, AccessTokenKeeper.readQQExpiresIn(null));
	}
}
