/*
 * Connects the native game code to the Tencent MSDK and QQ SDKs. initSDK creates mTencent,
 * initializes WGPlatform and registers an observer, so it must run first. Login results, from that
 * observer or from the cached record read in LoginByQQ, are copied into the static fields openid,
 * pf, pfkey, pay_token, access_token and platform. They are then reported to native
 * QQLoginCallBack with 0 for QQ, 1 for WeChat and -1 for failure. QQPay and JavaOnPayFinish later
 * read those same fields, so their values depend on the last login. Work that touches the UI is
 * posted to dzpoker.instance's UI thread, and image downloads run on a new thread.
 */
package com.dorlatix.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.notice.eMSG_NOTICETYPE;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;
import com.tencent.stat.StatService;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tmgp.fuan510k.dzpoker;
import com.dorlatix.fuan510K.AccessTokenKeeper;

import org.json.JSONObject;

public class platformSDK {  
	private static int      PLATFORMSDK_ACTIVITYRESULT = 199 ;  
	private static String 	exOrderNo           = "ex1101"; 						//订单号
	private static String   waresID             = "10189200000001101892";
	/**
	 * Stays null until initSDK runs, so InviteFriend and updateUserInfo depend on initSDK having
	 * been called.
	 */
	private static Tencent  mTencent            = null;
	private static String   pf                  = "";
	private static String   access_token        = "";
	private static String   openid              = "";
	private static String   pay_token           = "";
	private static String   pfkey               = "";
	private static String   APP_ID              = "YOUR_QQ_APP_ID";
	private static String   SinaAccessToken     = null;
	private static UserInfo mInfo               = null;
	/**
	 * Holds an EPlatform value once a login succeeds. While it is still ePlatform_None, QQPay
	 * takes its else branch (access_token with "wc_actoken"), the same branch WeChat uses.
	 */
	private static int      platform            = EPlatform.ePlatform_None.val();
	
	public static void AudioVibrate()
	{
		// Vibrates for 500 milliseconds and needs the activity in dzpoker.instance to exist.
		Vibrator vibrator=(Vibrator)dzpoker.instance.getSystemService(Context.VIBRATOR_SERVICE); 
	    vibrator.vibrate(500);
	}		
	public static void initSDK()
	{
        mTencent = Tencent.createInstance(APP_ID, dzpoker.instance);  

        MsdkBaseInfo pInfo = new MsdkBaseInfo();
		pInfo.qqAppId  = "YOUR_QQ_APP_ID";
		pInfo.qqAppKey = "YOUR_QQ_APP_KEY";
		pInfo.wxAppId  = "YOUR_WX_APP_ID";
		pInfo.wxAppKey = "YOUR_WX_APP_KEY";
		pInfo.offerId = "YOUR_OFFER_ID";
		
		WGPlatform.Initialized(dzpoker.instance, pInfo);
		// request all permissions
		WGPlatform.WGSetPermission(16777215);
		WGPlatform.handleCallback(dzpoker.instance.getIntent());     
		
	    // If the launch intent did not come from the hall, the same intent is passed to
	    // handleCallback a second time.
	    if(WGPlatform.wakeUpFromHall(dzpoker.instance.getIntent()))  
		{
			Logger.d("LoginPlatform is Hall");
		}
		else
		{
			Logger.d("LoginPlatform is not Hall");
			WGPlatform.handleCallback(dzpoker.instance.getIntent());     
		}
		StatService.trackCustomEvent(dzpoker.instance, "onCreate", "");
		
	   	// The observer receives MSDK results asynchronously, and only OnLoginNotify acts on them.
	   	WGPlatform.WGSetObserver(
	   			new WGPlatformObserver()
	   			{
		   			@Override
		   			public void OnFeedbackNotify(int flag, String desc)
		   			{			
		   			}
		   			
		   		 	//腾讯帐号登录 回调 
		   			@Override
		   			public void OnLoginNotify(LoginRet ret)
		   			{
		   				Logger.d("called");
		   				Logger.d("ret.flag" + ret.flag);
		   				Logger.d("called");
		   				Logger.d("ret.flag" + ret.flag);
		   				// Flag 0 copies the tokens into the static fields, reports 0 for QQ or
		   				// hall and 1 for WeChat, then returns so the -1 call below is skipped. A
		   				// success from any other platform returns without calling native code at
		   				// all. Every non-zero flag shows a toast, closes the dialog and falls
		   				// through to the -1 report.
		   				switch (ret.flag)
		   				{
						case 0:
						{
							// token types: 1 = QQ access, 2 = QQ pay, 3 = WX access
							if(ret.platform == WeGame.QQPLATID || ret.platform == WeGame.QQHALL) {
								openid       = ret.open_id;
								pf           = ret.pf;
								pfkey        = WGPlatform.WGGetPfKey();
								pay_token    = ret.getTokenByType(2);
								access_token = ret.getTokenByType(1);
								platform     = EPlatform.ePlatform_QQ.val();
	                            QQLoginCallBack(access_token, openid, 0);
							}
							else if(ret.platform == WeGame.WXPLATID) {
								openid       = ret.open_id;
								pf           = ret.pf;
								pfkey        = WGPlatform.WGGetPfKey();
								// WeChat gives only token type 3, so pay_token and access_token
								// hold the same value.
								pay_token    = ret.getTokenByType(3);
								access_token = ret.getTokenByType(3);
								platform     = EPlatform.ePlatform_Weixin.val();
								
                               QQLoginCallBack(access_token, openid, 1);
							}
							return;
						}
						// Both flags are treated as the user cancelling the login.
						case 1001:
						case 2002:
						{
							Util.toastMessage(dzpoker.instance, "取消登录 ");
							Util.dismissDialog();
							break;
						}
						case 1004:
							Util.toastMessage(dzpoker.instance, "您未安装QQ客户端，无法使用登录 ");
							Util.dismissDialog();
							break;
						case 2000:
							Util.toastMessage(dzpoker.instance, "您未安装微信客户端，无法使用登录 ");
							Util.dismissDialog();
							break;
						default:
						{
							Util.toastMessage(dzpoker.instance, "登录失败 ");
							Util.dismissDialog();
						}
						}
		   				// Reached for every non-zero flag, including default, so native code sees
		   				// -1 with placeholder strings after any failed or cancelled login.
		   				QQLoginCallBack("xxx", "xxx", -1);
		   			}

		   			@Override
		   			public void OnRelationNotify(RelationRet relationRet) {
		   			}

		   			@Override
					public void OnShareNotify(ShareRet shareRet) {
		   				
		   				switch (shareRet.flag)
		   				{
		   				default:
		   					break;
		   				}
		   				
		   			}

		   	        @Override
		   			public String OnCrashExtMessageNotify() {
		   				return null;
		   			}

		            @Override
		            public void OnLocationNotify(RelationRet relationRet)
		            {
		            }

		    		@Override
		            public void OnWakeupNotify(WakeupRet wakeupRet)
		            {   
		            }

		            @Override
		            public void OnLocationGotNotify(LocationRet locationRet) {
		            }
	});	
				
	}
	/**
	 * Hands a newly delivered intent to MSDK. Unlike the rest of the class this method is an
	 * instance method, so the caller needs a platformSDK object.
	 */
	protected void onNewIntent(Intent intent)
	{
		WGPlatform.handleCallback(intent);
	}
	//支付完成回调
	public static void JavaOnPayFinish(int payAmount){
		// Judging by the native parameter names, access_token is passed as the openkey and
		// pay_token as the session id.
		OnPayFinish(payAmount, openid, access_token, 
				pay_token, pf, pfkey);
	}
	public static int getPlatformSDKType()
	{
		return 1;
	}
	
	// 游戏服务器回调登录信息
	public static void loginCallbackFormGameServer(int nSDKUserID, String strToken, String szData)
	{
    }
	
	 private static void updateUserInfo() {
		 if (mTencent != null && mTencent.isSessionValid()) {
			    IUiListener listener = new IUiListener() {
	                @Override
	                public void onError(UiError e) {

	                }

	                @Override
	                public void onComplete(final Object response) {
	                                Message msg = new Message();
	                                msg.obj = response;
	                                msg.what = 0;
	                            }

	                @Override
	                public void onCancel() {

	                }
	            };
                // The UserInfo request uses mTencent's current QQ token, which initOpenidAndToken
                // has just set.
                mInfo = new UserInfo(dzpoker.instance, mTencent.getQQToken());
	            mInfo.getUserInfo(listener);

	        }
	}
	  /**
	   * The three required keys are read with getString, which throws when a key is missing. The
	   * catch then skips every later assignment, so the static fields keep their old values.
	   * optString gives "" for an absent key: with no "pf" key, pf becomes "" and is still saved.
	   * The token is set on mTencent and persisted only when token, expires and openid are all
	   * non-empty.
	   */
	  private static void initOpenidAndToken(JSONObject jsonObject) {
	        try {
	            String token = jsonObject.getString("access_token");
	            String expires = jsonObject.getString("expires_in");
	            String openId = jsonObject.getString("openid");
				pf           = jsonObject.optString("pf");
				access_token = token;
				openid       = openId;
				pay_token    = jsonObject.optString("pay_token");
				pfkey        = jsonObject.optString("pfkey");
	            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
	                    && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);
                    AccessTokenKeeper.writeQQAccessToken(dzpoker.instance,access_token, openid, expires,pf,pay_token,pfkey);

	            }
	        } catch(Exception e) {
	        }
	    }
	  
	 /**
	  * initOpenidAndToken runs first so that mTencent holds the token and openid before
	  * updateUserInfo checks isSessionValid.
	  */
	 static IUiListener loginListener = new BaseUiListener() {
		 @Override
		    protected void doComplete(JSONObject values) {
			 Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
			 initOpenidAndToken(values);
			 updateUserInfo();
		 }
	  };	
    
	/**
	 * nPlatform 1 selects WeChat and any other value selects QQ. bSwitch 1 logs out and forces a
	 * fresh login. Otherwise the cached record is reused, and a login is started only when that
	 * record is neither QQ/hall nor WeChat.
	 */
	public static void LoginByQQ(final int bSwitch,final int nPlatform)
	{
		  	dzpoker.instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				 EPlatform eplatform = EPlatform.ePlatform_QQ;
        		if(nPlatform == 1)
        		{
        			eplatform = EPlatform.ePlatform_Weixin;
        		}
					
           	 if(bSwitch == 1) 
           	 {
              	WGPlatform.WGLogout();
               	WGPlatform.WGLogin(eplatform);
                 
            } else {
            	LoginRet ret = new LoginRet();
            	WGPlatform.WGGetLoginRecord(ret);
            	// Briefly holds the raw record platform, then the QQ and WeChat branches replace
            	// it with an EPlatform value. In the else branch it keeps the raw value until
            	// OnLoginNotify overwrites it.
            	platform = ret.platform;
            	if(ret.platform == WeGame.QQPLATID || ret.platform == WeGame.QQHALL) {
    				openid       = ret.open_id;
    				pf           = ret.pf;
    				pfkey        = WGPlatform.WGGetPfKey();
    				pay_token    = ret.getTokenByType(2);
    				access_token = ret.getTokenByType(1);
    				platform     = EPlatform.ePlatform_QQ.val();
                    QQLoginCallBack(ret.getTokenByType(1), 
    						ret.open_id, 0);
    			}
    			else if(ret.platform == WeGame.WXPLATID) {
    				openid       = ret.open_id;
    				pf           = ret.pf;
    				pfkey        = WGPlatform.WGGetPfKey();
    				pay_token    = ret.getTokenByType(3);
    				access_token = ret.getTokenByType(3);
    				platform     = EPlatform.ePlatform_Weixin.val();
                    QQLoginCallBack(access_token, 
    						openid, 1);
    			}
    			else {
    				WGPlatform.WGLogin(eplatform);
    			}
            }
    		}
		  	});
 	}
	
	public static void LoginBySina(int bSwitch)
	{
	 
	}
	

	/**
	 * The download runs off the UI thread. If getbitmap returns null nothing is saved and no
	 * callback is made, so the native side never hears about a failed download. The callback runs
	 * on this background thread.
	 */
	public static void DownLoadImage(final String szUrl,final String szSavePath,final String szFileName) {
		new Thread() {
			public void run() {
				Bitmap bitmap = Util.getbitmap(szUrl);
				if (bitmap != null) {
					ImageTools.savePhotoToSDCard(bitmap, szSavePath, szFileName);
					DownloadImageCallBack(szFileName);
				}
			}
		}.start();
	}
    
	public static void OnShowNotice()
	{
		dzpoker.instance.runOnUiThread
		(
    		new Runnable()
    		{
    			@Override
    			public void run()
    			{
    				WGPlatform.WGShowNotice(eMSG_NOTICETYPE.eMSG_NOTICETYPE_ALERT,"1");
    			}
    		}
    	);
			
	}
	
	public static void login(int bSwitch)
	{
	
	}
	
	public static void InviteFriend()
	{
 		// A WeChat login invites through the activity. Otherwise a QQ invite is sent only when
 		// mTencent's session is valid, and with no valid session nothing happens.
 		dzpoker.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(platform == EPlatform.ePlatform_Weixin.val())
				{
					dzpoker.instance.InviteWXFriend();
				} else if (mTencent.isSessionValid())	{
					Bundle params = new Bundle();
					params.putString("picurl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
					params.putString("desc", "福安510K,大家都玩疯了!");
					params.putString("act", "进入应用");
					mTencent.invite(dzpoker.instance, params, new BaseUiListener());
				}
			}
		});
		
	}
	
	public static void QQShare(final String shareText)
	{
	}
  
	public static void QQPay(int money)
    {
		if(platform == EPlatform.ePlatform_QQ.val())
		{
			// The amount is scaled by 10 and passed as a string, so money 6 becomes "60". A QQ
			// login pays with pay_token and "kp_actoken"; any other platform uses access_token and
			// "wc_actoken".
			dzpoker.instance.Unipay(openid,pay_token,"openid","kp_actoken" ,"1",pf,pfkey,"common",(money*10)+"");
		}
		else 
		{
			dzpoker.instance.Unipay(openid, access_token,"hy_gameid","wc_actoken","1",pf,pfkey,"common",(money*10)+"");
		}
		
     
    }
	
	public static void OnPay( final String strRoleId  ,
							  final String strRoleName,
							  final String strLevel   ,
							  final String strServerName,
							  final int    nServerId,
							  final int    idGame,
							  final int    idAccount,
							  final int    nGoodsType
						   )
    {
	}
	
	public static void OnPayByMoney( final String strRoleId  ,
			  						 final String strRoleName,
			  						 final String strLevel   ,
			  						 final String strServerName,
			  						 final int    nServerId,
			  						 final int    idGame,
			  						 final int    idAccount,
			  						 final int    nGoodsType,
			  						 final int    nMoney
								   )
    {
		
	 
	 // Every call uses the same order number. The price is scaled by 100, so nMoney 5 gives 500.
	 exOrderNo = "test00006";
	 startPay(waresID,9,1,exOrderNo,nMoney*100,1);
	}
	public static String IsLogin()
	{
		return "0 0 0 0";
	    
	}
	
	public static void enterUserCenter()
	{
	}
	
	public static boolean IsNeedUpdateVersion()
	{
		return false;
	}
	
	//版本更新
	public static void AppVersionUpdate()
	{
		
	}
	
	//支付
	public static void startPay(String WaresId,int ChargePoint,int Quantity,String exOrderNo,int price,final int keyFlag)
	{
		// Only posts a runnable to the UI thread, and none of the arguments are used.
		dzpoker.instance.runOnUiThread
		(
    		new Runnable()
    		{
    			@Override
    			public void run()
    			{
				
                }
			}
    	);
		
	}
	/**
	 * onComplete casts the response to JSONObject, so a response of any other type throws
	 * ClassCastException. Subclasses override doComplete, while errors and cancels show a toast
	 * and close the dialog.
	 */
	private static class BaseUiListener implements IUiListener
	  {

	         @Override
	         public void onComplete(Object response) {
	              doComplete((JSONObject)response);
	         }
	         protected void doComplete(JSONObject values) {
	         }

	        @Override
	         public void onError(UiError e) {
	              Util.toastMessage(dzpoker.instance,"onError: " + e.errorDetail);
	              Util.dismissDialog();
	         }

	        @Override
	         public void onCancel() {
	              Util.toastMessage(dzpoker.instance,"取消操作 ");
	              Util.dismissDialog();
	         }

	  }
	    
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static int getFenbaoId()
    {
    	return 1;
    }
    /**
     * These are native methods, so the library that implements them must be loaded before any
     * call, or the JVM throws UnsatisfiedLinkError.
     */
    private static native void EnterGame (String strUserID,String strSessionId,int isCMCC);
    //原生的支付事件回调
    private static native void OnPayFinish(int payAmount, String openid_m, String openkey_m, 
            String sessionId_m, String pf_m, String pfkey_m);
    /**
     * The int is 0 for QQ, 1 for WeChat and -1 for a failed login, as passed in OnLoginNotify and
     * LoginByQQ.
     */
    private static native void QQLoginCallBack(String strAccessToken,String openid,int platform);
    private static native void SinaLoginCallBack(String strAccessToken);  
    private static native void DownloadImageCallBack(String szFileName);  
    private static native void startGame();
    private static native void logout();
    public static String getClientMacString()
    {
    	// Reads the MAC from the Wi-Fi manager's current connection info.
    	WifiManager wifi = (WifiManager)dzpoker.instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
    }
}
