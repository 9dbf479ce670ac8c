/* Stand-in for the Umeng share SDK's Config: DEBUG switches utils.Log on; isNeedAuth is kept only. */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG;

    public static boolean isNeedAuth;
}
