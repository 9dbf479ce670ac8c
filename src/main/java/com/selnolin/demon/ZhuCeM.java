/*
 * Models a response whose object carries a single token string, null if absent.
 */
package com.selnolin.demon;

public class ZhuCeM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
