/*
 * A single check: the string is non-null, has at least one character, and every character lies in
 * the range of its pattern.
 */
package com.selnolin.utils;

/**
 * 输入校验
 */
public class Tools {

    // 是否全部是汉字
    public static boolean ishanzi(String str) {
        return str != null && str.matches("^[\\u4e00-\\u9fa5]+$");
    }
}
