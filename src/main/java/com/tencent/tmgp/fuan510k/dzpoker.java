/*
 * Hosts the Cocos2d-x game in an Android activity and wires it to the platform SDK, self-update,
 * payment and WeChat sharing. On creation the activity stores itself in a static field,
 * initialises the helper kits, registers an update observer and starts the update check. The
 * observer's results are posted to a main-thread handler, which may open the update dialog; later
 * download progress fills that dialog's views. Payment runs through a Unipay service bound in
 * onStart and unbound in onStop; a successful payment forwards the saved amount back to
 * platformSDK.
 */
package com.tencent.tmgp.fuan510k;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.myapp.autoupdate.WGSaveUpdateObserver;
import com.tencent.msdk.tools.CommonUtil;
import com.tencent.msdk.tools.Logger;
import com.tencent.qqgamemi.Cocos2dxGameJoyAssistant;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.dorlatix.util.cameraImage;
import com.dorlatix.util.javaMapKit;
import com.dorlatix.util.platformSDK;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class dzpoker extends Cocos2dxActivity {
	
	/**
	 * Set only by startWaiting and hidden by stopWaiting.
	 */
	private ProgressDialog 	mAutoLoginWaitingDlg;
	/**
	 * A new dialog is built on each onUpdateClicked call, so this field holds only the latest one,
	 * which onDestroy dismisses.
	 */
	private Dialog 			mUpdateDlg;
	/**
	 * These four views come from the update dialog and stay null until onUpdateClicked has run.
	 */
	private ProgressBar     mMyappDldProcess;
    private ProgressBar     mGameUpdateProcess;
    private RelativeLayout  mDldMyApp;
    private RelativeLayout  mUpdateGame;
    /**
     * Bound to the looper of the thread that ran onCreate, so runnables posted by the update
     * observer execute on that thread.
     */
    private Handler         mhandler;
    
    private String mProviderName = "";

    /**
     * Replaced with a fresh instance on every onStart; it is valid only between onStart and
     * onStop.
     */
    private UnipayPlugAPI unipayAPI = null;
	/**
	 * Assigned only for the non-duplicate activity, so GetAppContext and the observer see null
	 * until that onCreate has run.
	 */
	public static dzpoker instance=null;
	public static Context GetAppContext()
	{
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A duplicate game activity is finished right away
		if (WGPlatform.IsDifferentActivity(this)) {
			Logger.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			// Super is still called before finish, because an Activity must pass through
			// super.onCreate even when it closes at once.
			super.onCreate(savedInstanceState);
			finish();
		} else {
			super.onCreate(savedInstanceState);
			instance = this;
			Looper looper=Looper.myLooper();
			mhandler=new Handler(looper);	
			
			
			platformSDK.initSDK();
	
			// The observer is registered before the check starts, so the check's result callback
			// has a receiver.
			WGPlatform.WGSetSaveUpdateObserver(new SaveUpdateDemoObserver());
			WGPlatform.WGCheckNeedUpdate();
			
			Cocos2dxGameJoyAssistant.showAssistant(this);


			javaMapKit.initJavaMapKit();
			// The method body is empty, so this call has no effect.
			setLocationOption();
					
		}		
	}
	//版本更新接口
	public void onUpdateClicked()
    {
        mUpdateDlg = new Dialog(this);
        mUpdateDlg.setTitle("版本更新");
        mUpdateDlg.setContentView(R.layout.update_dlg);
        Button smallUpdate = mUpdateDlg.findViewById(R.id.smallSizeUpdate);
        mMyappDldProcess = mUpdateDlg.findViewById(R.id.myapp_dld_process);
        mGameUpdateProcess = mUpdateDlg.findViewById(R.id.gameUpdateProgress);
        mDldMyApp=mUpdateDlg.findViewById(R.id.dldMyApp);
        mUpdateGame=mUpdateDlg.findViewById(R.id.updateGame);
        smallUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts the save-update download; its progress comes back through
                // SaveUpdateDemoObserver.
                WGPlatform.WGStartSaveUpdate();
            }

        });

        mUpdateDlg.show();
    }
	@Override
    protected void onNewIntent(Intent intent)
    {
        Logger.d("onNewIntent");
        super.onNewIntent(intent);
        // Both branches pass the intent to handleCallback; only the log text differs.
        if (WGPlatform.wakeUpFromHall(intent))
        {
            Logger.d("LoginPlatform is Hall");
            Logger.d(intent);
            WGPlatform.handleCallback(intent);
        }else
        {
            Logger.d("LoginPlatform is not Hall");
            Logger.d(intent);
            WGPlatform.handleCallback(intent);
        }
    }
	@Override
    protected void onStart()
    {
        // The callback is attached before binding, so service events reach unipayStubCallBack.
        unipayAPI = new UnipayPlugAPI(this);
        unipayAPI.setCallBack(unipayStubCallBack);
        unipayAPI.bindUnipayService();
        super.onStart();
    }
    @Override
    protected void onStop()
    {
        unipayAPI.unbindUnipayService();
        super.onStop();
    }
	private void startWaiting() {
		Logger.d("startWaiting");
		// An earlier dialog is dismissed first, so repeated calls leave only one dialog showing.
		stopWaiting();
		mAutoLoginWaitingDlg = new ProgressDialog(this);
		mAutoLoginWaitingDlg.setTitle("自动登录中...");
		mAutoLoginWaitingDlg.show();
	}
	private void stopWaiting() {
		Logger.d("stopWaiting");
		// The null check covers the case where startWaiting was never called.
		if (mAutoLoginWaitingDlg != null && mAutoLoginWaitingDlg.isShowing()) {
			mAutoLoginWaitingDlg.dismiss();
		}
	}

	private long pauseTime = System.currentTimeMillis()/10000;
	@Override
	protected void onPause() {
		super.onPause();
		WGPlatform.onPause();
		// Stores whole seconds since the epoch; for example, 1,700,000,000,500 ms becomes
		// 1,700,000,000.
		pauseTime=System.currentTimeMillis()/1000;
	}

	@Override
	protected void onResume() {
		super.onResume();
		WGPlatform.onResume();   
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		WGPlatform.onDestory(this);
		if (mUpdateDlg != null) {
			mUpdateDlg.dismiss();
		}

		Logger.d("onDestroy");
		Cocos2dxGameJoyAssistant.hideAssistant(this);
	}

    /**
     * All nine arguments pass unchanged to SaveGameCoinsWithNum on the UI thread; the call depends
     * on unipayAPI, which exists only while the activity is started.
     */
    public  void Unipay(String userId,String userKey,String sessionId,String sessionType,String zoneId,String pf,String pfKey,String acctType,String saveValue)
    {
    	System.out.println("userId:"+userId);
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                unipayAPI.setEnv("release");
                unipayAPI.setOfferId("YOUR_OFFER_ID");
                unipayAPI.setLogEnable(true);
                // The game_yuanbao drawable is encoded as PNG at quality 100, and those bytes go
                // to the payment screen as app resource data.
                Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.game_yuanbao);  
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos); 
                byte [] appResData=baos.toByteArray();  
            try
            {
                unipayAPI.SaveGameCoinsWithNum(userId,userKey,sessionId,sessionType,zoneId,pf,pfKey,acctType,saveValue,true,appResData);
            }catch(RemoteException e){
                e.printStackTrace();
            }
            }
        });
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// platformSDK receives every result, while cameraImage receives only results with
		// RESULT_OK.
		platformSDK.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		//cameraImage onActivityResult.
		if(resultCode == RESULT_OK)
		{
			cameraImage.onActivityResult(requestCode, resultCode, data);
		}
    }

	static{
		// Runs once when the class is initialised, so the native "game" library is loaded before
		// any native Cocos2d-x call.
		System.loadLibrary("game");
	}

	private void setLocationOption(){
    
    }
	

    /**
     * Receives update-check and download events; UI work is posted to mhandler rather than done
     * inside the callback.
     */
    class SaveUpdateDemoObserver extends WGSaveUpdateObserver 
    {
        @Override
        public void OnCheckNeedUpdateInfo(long newApkSize, String newFeature, long patchSize, final int status, String updateDownloadUrl, final int updateMethod)
        {
            Logger.d("called");
            mhandler.post(new Runnable(){

                @Override
                public void run() {
                    String statusDesc = "";
                    // Only status codes 0, 1 and 2 get a description; any other code leaves it
                    // empty.
                    switch (status) {
                    case 0:
                        statusDesc = "Check success!";
                        break;
                    case 1:
                        statusDesc = "CheckNeedUpdate FAILURE!";
                        break;
                    case 2:
                        statusDesc = "Response is null!";
                        break;
                    }
                    if (status == 0)
                    {
                        // Only a successful check reaches this switch. For example, status 0 with
                        // updateMethod 2 opens the update dialog, while method 0 only extends the
                        // text and methods 3 and 4 do nothing.
                        switch (updateMethod)
                        {
                        case 0:
                            statusDesc = statusDesc + "But no update package.";
                            break;
                        case 1:
                            dzpoker.instance.onUpdateClicked();
                            break;
                        case 2:
                            dzpoker.instance.onUpdateClicked();
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        }
                    }
                }
        
                    
            });

        }
    
        @Override
        public void OnDownloadAppStateChanged(int nStateCode, int nErrCode, String errMsg)
        {
            switch (nStateCode)
            {
            default:
                // Every state code takes the default branch, so this only logs text such as "3, 0,
                // msg".
                String stateMsg = String.format("%d, %d, %s", nStateCode, nErrCode, errMsg);
                Logger.d(stateMsg);
                break;
            }
        }
    
        @Override
        public void OnDownloadAppProgressChanged(long receiveDataLen, long totalDataLen)
        {
            Logger.d("called");
            // The posted runnable is empty; app download progress is only logged.
            mhandler.post(new Runnable(){

                @Override
                public void run() {
                }});
                
        }
                                
        @Override
        public void OnDownloadYYBStateChanged(String appName,  final int nStateCode, final int nErrCode, final String errMsg)
        {
            Logger.d("called");
            Logger.d("OnDownloadAppStateChanged");

            Logger.d("arg0: " + nStateCode);
            Logger.d("arg1: " + nErrCode);
            Logger.d("arg1: " + errMsg);
            mhandler.post(new Runnable(){

                @Override
                public void run() {
                    // Shows the state, error code and message as a short toast, using the
                    // application context.
                    Toast.makeText(getApplicationContext(),"state =" + nStateCode +";"+" errorCode="+nErrCode +"; "+"errorMsg="+errMsg ,Toast.LENGTH_SHORT).show();
                    Logger.d("yyb or app state: state =" + nStateCode +"; errorCode="+nErrCode +"; errorMsg="+errMsg);
                }
            });
        }

        @Override
        public void OnDownloadYYBProgressChanged(String appName, final long receiveDataLen, final long totalDataLen)
        {
            Logger.d("called");
            mhandler.post(new Runnable(){

                @Override
                public void run() {
                    // Depends on onUpdateClicked having built the dialog; otherwise these fields
                    // are null. The long sizes are cast to int, so values above 2^31-1 bytes wrap.
                    mDldMyApp.setVisibility(View.VISIBLE);
                    mMyappDldProcess.setMax((int) totalDataLen);
                    mMyappDldProcess.setProgress((int) receiveDataLen);
                }});
        }   
    }
    

	 /**
	  * Attached to unipayAPI in onStart, so it receives results of calls made through Unipay.
	  */
	 IUnipayServiceCallBack.Stub unipayStubCallBack = new IUnipayServiceCallBack.Stub()
     {
         @Override
         public void UnipayNeedLogin() throws RemoteException
         {
             Log.i("UnipayPlugAPI", "UnipayNeedLogin");
         }

         @Override
         public void UnipayCallBack(int resultCode, int payChannel,
                 int payState, int providerState, int saveNum, String resultMsg,
                 String extendInfo) throws RemoteException
         {
             Log.i("UnipayPlugAPI",
                     "UnipayCallBack " + "\n\nresultCode = " + resultCode
                             + "\npayChannel = " + payChannel + "\npayState = "
                             + payState + "\nproviderState = " + providerState);
             // The saved amount is forwarded only when both resultCode and payState are 0; for
             // example, resultCode 0 with payState 1 forwards nothing.
             if(resultCode==0){
            	 if(payState==0){
                     platformSDK.JavaOnPayFinish(saveNum);
            	 }
             }
        }
    };

    /**
     * Shares a link to the WeChat timeline, using the icon drawable converted to bytes as the
     * thumbnail and passing that array's length alongside it.
     */
    public void InviteWXFriend() {
        String title = "福安510k，大家都玩疯啦！";
        String desc = "desc";
        String mediaTagName = "MSG_INVITE";
        String messageExt = "快来玩福安510k吧，都玩疯啦！";
        //设置icon.png为分享到微信朋友圈的图片
        Bitmap shareBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        byte[] thumbData = CommonUtil.bitmap2Bytes(shareBmp);
        String url = "http://android.myapp.com/myapp/detail.htm?apkName=com.tencent.tmgp.fuan510k";
        WGPlatform.WGSendToWeixinWithUrl(eWechatScene.WechatScene_Timeline, title, desc, url, mediaTagName, thumbData, thumbData.length, messageExt);
    }


}
