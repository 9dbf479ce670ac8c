/*
 * Holds a status code, a message and an object whose single string, balance, is the only readable
 * value.
 */
package com.selnolin.demon;

public class MyBalanceM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
