/*
 * Models a response that exposes its message text and an object holding one trade name.
 */
package com.selnolin.demon;

public class MyjobM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String tradeName;

        /**
         * Returns null if no trade name was set.
         */
        public String getTradeName() {
            return tradeName;
        }
    }
}
