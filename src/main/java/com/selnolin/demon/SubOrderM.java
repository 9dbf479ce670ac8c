/*
 * Models a response whose object carries one order id string, null if absent.
 */
package com.selnolin.demon;

public class SubOrderM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
