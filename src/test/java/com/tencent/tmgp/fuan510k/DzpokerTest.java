/*
 * Drives the dzpoker activity through login, payment, invite, image download, notice, vibration,
 * MAC address, update dialog, lifecycle and Weixin entry. The assertions read the logs the stub
 * SDK classes write, plus toasts and dialogs. startGame builds one resumed activity per test and
 * clears the log, so each logOf sees only what the test itself caused. stopGame puts back the
 * static answers of WGPlatform, UnipayPlugAPI, Tencent and platformSDK. logIn scripts a login
 * answer before asking for it, and idle drains work posted to the main looper.
 */
package com.tencent.tmgp.fuan510k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dorlatix.util.platformSDK;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.myapp.autoupdate.WGSaveUpdateObserver;
import com.tencent.tauth.Tencent;
import com.tencent.tmgp.fuan510k.wxapi.WXEntryActivity;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts dzpoker as its host does and makes the calls that native code makes; what the
 * game hears is read from the native game stand-in's log (tag game).
 */
@RunWith(RobolectricTestRunner.class)
public class DzpokerTest {
	/**
	 * Kept so lifecycle steps such as pause, stop, destroy and newIntent act on the same activity
	 * the test asserts on.
	 */
	private ActivityController<dzpoker> controller;
	private dzpoker game;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(dzpoker.class).create().start().resume();
		game = controller.get();
		// Drops whatever startup logged, so expected log texts start empty.
		ShadowLog.clear();
	}

	/** Static state outlives a test in Robolectric's sandbox, so what a test set is reset. */
	@After
	public void stopGame() {
		// Skipped when the test has already destroyed the activity, as
		// lifecycleReachesMsdkAndCameraPictureIsSaved does.
		if (!game.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		// Clears the scripted login; WGLogout then drops the kept login record that
		// WGGetLoginRecord would copy.
		WGPlatform.setLoginAnswer(null);
		WGPlatform.WGLogout();
		// Status 0 with method 0, which the stub logs as no update package.
		WGPlatform.setUpdateAnswer(0, 0);
		UnipayPlugAPI.setPays(false);
		// Tencent instances are cached per app id, so the shared session is voided here: a null
		// token and an expiry of "0" both make isSessionValid false.
		Tencent.createInstance("YOUR_QQ_APP_ID", game).setAccessToken(null, "0");
		// Puts platformSDK's static platform field back to ePlatform_None's value, 0, so no test
		// starts with an earlier test's platform.
		ReflectionHelpers.setStaticField(platformSDK.class, "platform", EPlatform.ePlatform_None.val());
	}

	/**
	 * Each message under the tag ends in a newline, so an empty result means nothing was logged
	 * since the last clear.
	 */
	private static String logOf(String tag) {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	/**
	 * Runs tasks queued on the main looper, which otherwise stay pending, as the empty log before
	 * idle() in noticeVibrationAndMacAddress shows.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The login stand-in answers with this login; then the game asks for it. */
	private static void logIn(int platformId, int nPlatform) {
		LoginRet ret = new LoginRet();
		ret.platform = platformId;
		ret.open_id = "open-id";
		ret.pf = "pf";
		ret.pf_key = "pf-key";
		// Token types 1, 2 and 3 are QQ access, QQ pay and Weixin access, so each callback shows
		// which token the game picked.
		ret.token.put(1, "qq-access");
		ret.token.put(2, "qq-pay");
		ret.token.put(3, "wx-access");
		// WGLogin answers with this login and also keeps it as the login record.
		WGPlatform.setLoginAnswer(ret);
		// nPlatform 0 logs in through QQ and 1 through Weixin, as the not-installed toasts in
		// loginTellsTheGame show.
		platformSDK.LoginByQQ(1, nPlatform);
	}

	@Test
	public void oneGameRunsAtATime() {
		assertSame(game, dzpoker.instance);
		assertFalse(game.isFinishing());
		// A second activity created while the first runs must finish itself at once and leave
		// dzpoker.instance on the first.
		dzpoker second = Robolectric.buildActivity(dzpoker.class).create().get();
		assertTrue(second.isFinishing());
		// the platform throws unless onCreate reached Activity.onCreate
		assertTrue(ReflectionHelpers.<Boolean>getField(second, "mCalled"));
		assertSame(game, dzpoker.instance);

		// Once the first activity is destroyed, a fresh one must be accepted as the new instance.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(dzpoker.class).create().start().resume();
		game = controller.get();
		assertFalse(game.isFinishing());
		assertSame(game, dzpoker.instance);
	}

	@Test
	public void loginTellsTheGame() {
		// With no answer scripted, the stub's WGLogin fails with flag 1004 for QQ or 2000 for
		// Weixin.
		platformSDK.LoginByQQ(1, 0);
		assertEquals("您未安装QQ客户端，无法使用登录 ", ShadowToast.getTextOfLatestToast());
		platformSDK.LoginByQQ(1, 1);
		assertEquals("您未安装微信客户端，无法使用登录 ", ShadowToast.getTextOfLatestToast());
		platformSDK.LoginByQQ(0, 0);
		// Each of the three calls, including the one with first argument 0, must report xxx, xxx
		// and platform -1.
		assertEquals("QQLoginCallBack(xxx, xxx, -1)\n".repeat(3), logOf("game"));

		logIn(WeGame.QQPLATID, 0);
		WGPlatform.setLoginAnswer(null);
		// The answer is cleared, yet this call must still report the QQ login, which only the kept
		// record holds.
		platformSDK.LoginByQQ(0, 0);
		logIn(WeGame.WXPLATID, 1);
		// A QQ login reports the type 1 token with platform 0, and a Weixin login reports the type
		// 3 token with platform 1.
		assertEquals("QQLoginCallBack(xxx, xxx, -1)\n".repeat(3)
				+ "QQLoginCallBack(qq-access, open-id, 0)\n".repeat(2)
				+ "QQLoginCallBack(wx-access, open-id, 1)\n", logOf("game"));
	}

	@Test
	public void payTellsTheGameOnlyWhenPaid() {
		logIn(WeGame.QQPLATID, 0);
		ShadowLog.clear();
		// QQPay(6) must ask Unipay for saveValue 60, ten times the argument, with the QQ pay token
		// as user key.
		platformSDK.QQPay(6);
		assertTrue(logOf("Unipay").contains("userId=open-id userKey=qq-pay saveValue=60 "));
		// An unpaid answer must tell the game nothing.
		assertEquals("", logOf("game"));

		UnipayPlugAPI.setPays(true);
		platformSDK.QQPay(6);
		// A paid QQ order passes both the QQ access token and the QQ pay token.
		assertEquals("OnPayFinish(60, open-id, qq-access, qq-pay, pf, pf-key)\n", logOf("game"));
		logIn(WeGame.WXPLATID, 1);
		ShadowLog.clear();
		// Under a Weixin login, the Weixin access token fills both key slots.
		platformSDK.QQPay(6);
		assertTrue(logOf("Unipay").contains("userId=open-id userKey=wx-access saveValue=60 "));
		assertEquals("OnPayFinish(60, open-id, wx-access, wx-access, pf, pf-key)\n", logOf("game"));

		// Once the activity is stopped, a pay call must reach the game no more; the Unipay stub
		// throws while it is unbound.
		controller.pause().stop();
		ShadowLog.clear();
		platformSDK.QQPay(6);
		assertEquals("", logOf("game"));
	}

	@Test
	public void inviteGoesThroughTheLoggedInPlatform() {
		// With no login and no valid QQ session, an invite must reach neither SDK.
		platformSDK.InviteFriend();
		assertEquals("", logOf("Tencent") + logOf("WGPlatform"));

		// Tencent instances are shared per app id, so this token, expiry and open id give the game
		// a valid QQ session.
		Tencent qq = Tencent.createInstance("YOUR_QQ_APP_ID", game);
		qq.setAccessToken("qq-access", "7776000");
		qq.setOpenId("open-id");
		platformSDK.InviteFriend();
		assertEquals("invite picurl=http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif desc=福安510K,大家都玩疯了! act=进入应用\n", logOf("Tencent"));
		// The stub's onError detail must appear as a toast.
		assertEquals("onError: no QQ client here", ShadowToast.getTextOfLatestToast());

		// After a Weixin login, the invite must go to the Weixin timeline share, even though the
		// QQ session is still valid.
		logIn(WeGame.WXPLATID, 1);
		ShadowLog.clear();
		platformSDK.InviteFriend();
		assertEquals("", logOf("Tencent"));
		// thumb must be a positive length, so some thumbnail bytes were sent.
		assertTrue(logOf("WGPlatform").matches("WGSendToWeixinWithUrl WechatScene_Timeline title=福安510k，大家都玩疯啦！ "
				+ "url=http://android.myapp.com/myapp/detail.htm\\?apkName=com.tencent.tmgp.fuan510k thumb=[1-9][0-9]*\n"));
	}

	@Test
	public void downloadSavesTheImageThenTellsTheGame() throws Exception {
		// The path is relative to the working directory, so the test must run from the module
		// folder.
		final byte[] image = Files.readAllBytes(new File("src/main/res/drawable/icon.png").toPath());
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/icon.png", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, image.length);
				OutputStream body = exchange.getResponseBody();
				body.write(image);
				body.close();
			}
		});
		server.start();
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		String savePath = game.getCacheDir() + "/faces";
		try {
			// No context matches /missing.png, so the server answers 404.
			platformSDK.DownLoadImage(site + "/missing.png", savePath, "missing.png");
			platformSDK.DownLoadImage(site + "/icon.png", savePath, "face.png");
			// Polls up to 200 times at 50 ms, about 10 s, until the game has logged something.
			for (int i = 0; i < 200 && logOf("game").isEmpty(); i++) {
				Thread.sleep(50);
			}
		} finally {
			// In finally, so the port is released even when a call throws.
			server.stop(0);
		}
		// Exactly one callback, for face.png: the failed download must tell the game nothing and
		// leave no file.
		assertEquals("DownloadImageCallBack(face.png)\n", logOf("game"));
		assertTrue(new File(savePath, "face.png").length() > 0);
		assertFalse(new File(savePath, "missing.png").exists());
	}

	@Test
	public void noticeVibrationAndMacAddress() throws Exception {
		// Called from a plain thread as native code would call it; the notice is expected only
		// after the main looper runs.
		Thread nativeThread = new Thread() {
			public void run() {
				platformSDK.OnShowNotice();
			}
		};
		nativeThread.start();
		nativeThread.join();
		assertEquals("", logOf("WGPlatform"));
		idle();
		assertEquals("WGShowNotice eMSG_NOTICETYPE_ALERT scene 1\n", logOf("WGPlatform"));

		platformSDK.AudioVibrate();
		// AudioVibrate must vibrate for 500 ms.
		assertEquals(500, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// The MAC address must come from WifiManager's connection info, set here through the
		// shadow.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("02:11:22:33:44:55", platformSDK.getClientMacString());
	}

	@Test
	public void updateDialogOpensForUpdateMethodsOneAndTwo() {
		// Status 0 with methods 1 and 2 must each show the dialog, with the small-size button, a
		// progress bar and the myapp download area hidden.
		for (int method = 1; method <= 2; method++) {
			WGPlatform.setUpdateAnswer(0, method);
			WGPlatform.WGCheckNeedUpdate();
			idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("省流量更新", ((Button) dialog.findViewById(R.id.smallSizeUpdate)).getText().toString());
			assertTrue(dialog.findViewById(R.id.gameUpdateProgress) instanceof ProgressBar);
			assertEquals(View.GONE, dialog.findViewById(R.id.dldMyApp).getVisibility());
		}
		// Method 3, or status 1, must add no dialog, so the count of shown dialogs stays the same.
		int shown = ShadowDialog.getShownDialogs().size();
		WGPlatform.setUpdateAnswer(0, 3);
		WGPlatform.WGCheckNeedUpdate();
		WGPlatform.setUpdateAnswer(1, 1);
		WGPlatform.WGCheckNeedUpdate();
		idle();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		ShadowDialog.getLatestDialog().findViewById(R.id.smallSizeUpdate).performClick();
		assertTrue(logOf("WGPlatform").endsWith("WGStartSaveUpdate\n"));
		// SaveUpdateDemoObserver is an inner class, so it needs the game as its outer instance.
		WGSaveUpdateObserver observer = game.new SaveUpdateDemoObserver();
		// Progress 30 of 120 must show the myapp area with bar max 120 and progress 30; the state
		// change must toast its state, error code and message.
		observer.OnDownloadYYBProgressChanged("myapp", 30, 120);
		observer.OnDownloadYYBStateChanged("myapp", 2, 5, "no space");
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dldMyApp).getVisibility());
		ProgressBar bar = dialog.findViewById(R.id.myapp_dld_process);
		assertEquals(120, bar.getMax());
		assertEquals(30, bar.getProgress());
		assertEquals("state =2; errorCode=5; errorMsg=no space", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleReachesMsdkAndCameraPictureIsSaved() {
		Intent wakeUp = new Intent("wake-up");
		controller.newIntent(wakeUp);
		controller.pause().resume();
		// The new intent must reach handleCallback before pause and resume reach MSDK.
		assertTrue(logOf("WGPlatform").startsWith("handleCallback " + wakeUp + "\nonPause\nonResume\n"));

		File picture = new File(game.getFilesDir(), "camera.png");
		Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// Only RESULT_OK may save camera.png, so a cancelled result carrying the same bitmap must
		// leave no file.
		game.onActivityResult(1, Activity.RESULT_CANCELED, camera);
		assertFalse(picture.exists());
		game.onActivityResult(1, Activity.RESULT_OK, camera);
		assertTrue(picture.length() > 0);

		// Opens an update dialog so the test can check that destroy dismisses it and hides the
		// assistant.
		WGPlatform.setUpdateAnswer(0, 1);
		WGPlatform.WGCheckNeedUpdate();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		controller.pause().stop().destroy();
		assertFalse(dialog.isShowing());
		assertEquals("hideAssistant\n", logOf("GameJoyAssistant"));
	}

	@Test
	public void weixinEntryHandsItsIntentToMsdk() {
		// The entry must hand this exact intent to handleCallback and finish at once.
		Intent fromWeixin = new Intent(game, WXEntryActivity.class).putExtra("_wxapi_command_type", 1);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeixin).create().get();
		assertEquals("handleCallback " + fromWeixin + "\n", logOf("WGPlatform"));
		assertTrue(entry.isFinishing());
	}
}
