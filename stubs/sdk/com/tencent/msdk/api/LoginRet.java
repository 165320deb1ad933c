package com.tencent.msdk.api;

import java.util.HashMap;

/**
 * Stand-in for Tencent MSDK's login answer and login record: flag 0 is a login, tokens are kept
 * by type (1 QQ access, 2 QQ pay, 3 Weixin access).
 */
public class LoginRet {
	public int flag;
	public int platform;
	public String open_id;
	public String pf;
	public String pf_key;
	public final HashMap<Integer, String> token = new HashMap<Integer, String>();

	public String getTokenByType(int type) {
		return token.get(type);
	}
}
