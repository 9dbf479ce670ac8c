/* Stand-in for the Umeng share SDK's PlatformConfig: the app keys are taken and not used. */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
