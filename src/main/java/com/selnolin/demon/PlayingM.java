/*
 * Holds only a numeric code and a message text, with no payload object.
 */
package com.selnolin.demon;

public class PlayingM {

    private int msgcode;
    private String msg;
}
