/*
 * Stand-in for the Umeng share SDK's UMShareAPI (third-party sign-in). No QQ or WeChat sign-in
 * exists in this build: getPlatformInfo signs nobody in and reports an error, never a profile.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code of a profile request, as LoginActivity's onComplete checks it. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("no " + platform + " sign-in in this build"));
    }

    /** No sign-in or share screen is ever opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
