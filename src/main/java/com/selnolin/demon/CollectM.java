/*
 * Holds a status code, a message and a nested object with one int, ifCollect, which reads 0 if
 * never assigned.
 */
package com.selnolin.demon;

public class CollectM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private int ifCollect;

        public int getIfCollect() {
            return ifCollect;
        }
    }
}
