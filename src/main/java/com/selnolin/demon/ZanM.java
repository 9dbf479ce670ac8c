/*
 * Models a praise response: its message text and an object holding the praise state and count as
 * ints.
 */
package com.selnolin.demon;

public class ZanM {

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

        /**
         * Both default to 0 if absent.
         */
        private int isPraise;
        private int praiseCount;

        public int getIsPraise() {
            return isPraise;
        }

        public int getPraiseCount() {
            return praiseCount;
        }
    }
}
