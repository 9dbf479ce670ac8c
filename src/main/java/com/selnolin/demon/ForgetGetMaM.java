/*
 * Holds a status code and a message; only the message has a getter.
 */
package com.selnolin.demon;

public class ForgetGetMaM {

    private int msgcode;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
