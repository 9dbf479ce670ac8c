/*
 * Holds a status code, a message and a nested object with one address id, which is the only
 * readable value.
 */
package com.selnolin.demon;

public class AddOrChangeAddressM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String addressId;

        public String getAddressId() {
            return addressId;
        }
    }
}
