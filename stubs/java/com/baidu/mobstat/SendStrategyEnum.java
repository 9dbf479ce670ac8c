/* Stand-in for Baidu mobstat: when logs would be sent (BaseActivity names the time interval). */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    SET_TIME_INTERVAL
}
