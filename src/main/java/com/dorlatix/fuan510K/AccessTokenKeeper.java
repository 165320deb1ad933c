package com.dorlatix.fuan510K;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores QQ login data in its own preference file.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_gameworm_fuan510k";
    private static final String PREFERENCES_QQ_NAME = "com_qq_sdk_gameworm_fuan510k";
    public static final String QQKEY_UID = "qquid";
	public static final String QQKEY_ACCESS_TOKEN = "qqaccess_token";
	public static final String QQKEY_EXPIRES_IN = "qqexpires_in";
	public static final String QQKEY_PF        = "qqpf";
	public static final String QQKEY_PFKEY     = "qqpfkey";
	public static final String QQKEY_PAYTOKEN  = "qqpay_token";

    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

     /**
     * 保存 QQ Token 到 SharedPreferences。
     * 
     * @param context 应用程序上下文环境
     * @param token Token
     * @param uid Token 对应的 uid
     * @param expires Token 的过期时间
     */
    public static void writeQQAccessToken(Context context,String token, String uid, String expires,String pf ,String paytoken,String pfkey) {
        // A null context writes nothing and fails silently, so callers get no sign that nothing
        // was stored.
        if (null == context) {    	
        	return;
        }
        
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_QQ_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(QQKEY_UID, uid);
        editor.putString(QQKEY_ACCESS_TOKEN, token);
        editor.putString(QQKEY_EXPIRES_IN, expires);
        editor.putString(QQKEY_PF       , pf);
        editor.putString(QQKEY_PFKEY    , pfkey);
        editor.putString(QQKEY_PAYTOKEN , paytoken);
        // commit() writes synchronously, so the values are on disk before this returns.
        editor.commit();
    }

     /**
     * 读取 QQ Token 对象。
     * 
     * @param context 应用程序上下文环境
     * 
     * @return 返回 QQ Token 对象
     */
    public static SharedPreferences readQQAccessToken(Context context) {
        // Callers must check for null, because a null context yields no preferences object.
        if (null == context) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_QQ_NAME,
                Context.MODE_APPEND);

        return pref;
    }
    
     /**
     * 读取 QQ Token 的过期时间。
     * 
     * @param context 应用程序上下文环境
     * 
     * @return 返回 Token 的过期时间
     */
    public static long readQQExpiresIn(Context context) {
        if (null == context) {
            return 0;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_QQ_NAME,
                Context.MODE_APPEND);
        return Long.parseLong(pref.getString(QQKEY_EXPIRES_IN, "0"));
    }
    
     /**
     * 从 SharedPreferences 中移除 Token 信息。
     * 
     * @param context 应用程序上下文环境
     */
    public static void clear(Context context) {
        if (null == context) {
            return;
        }
        
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_QQ_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }
}
