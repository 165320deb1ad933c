/*
 * Uses MSDK's BaseWXEntryActivity unchanged to receive WeChat callbacks.
 */
package com.tencent.tmgp.fuan510k.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {

}
