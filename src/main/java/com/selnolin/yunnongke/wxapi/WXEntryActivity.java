/*
 * Exposes the inherited WeChat callback activity under this package without changes.
 */
package com.selnolin.yunnongke.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
