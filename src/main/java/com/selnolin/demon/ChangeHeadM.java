/*
 * Holds a status code plus a readable message and string object.
 */
package com.selnolin.demon;

public class ChangeHeadM {

    private int msgcode;
    private String msg;
    private String object;

    public String getMsg() {
        return msg;
    }

    public String getObject() {
        return object;
    }
}
