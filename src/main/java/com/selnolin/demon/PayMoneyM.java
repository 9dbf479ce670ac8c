/*
 * Models a bare response of a numeric code and a message, with no payload.
 */
package com.selnolin.demon;

public class PayMoneyM {

    private int msgcode;
    private String msg;
}
