/*
 * Holds a status code and a message, with no accessors for either.
 */
package com.selnolin.demon;

public class ForgetPSWM {

    private int msgcode;
    private String msg;
}
