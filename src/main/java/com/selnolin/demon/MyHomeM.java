/*
 * Holds a status code, a message and an object with nickName, userhead, vipType and orderNews, all
 * strings and all read-only here. vipType is text, unlike LoginM's int vipLevel.
 */
package com.selnolin.demon;

public class MyHomeM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String nickName;
        private String userhead;
        private String vipType;
        private String orderNews;

        public String getNickName() {
            return nickName;
        }

        public String getUserhead() {
            return userhead;
        }

        public String getVipType() {
            return vipType;
        }

        public String getOrderNews() {
            return orderNews;
        }
    }
}
