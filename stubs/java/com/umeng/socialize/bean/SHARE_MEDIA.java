/* Stand-in for the Umeng share SDK: the platforms the app names for sign-in and share. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
