/*
 * Models a user profile response: nickname, head image string, trade name, address, email and
 * telephone, all plain strings read through getObject().
 */
package com.selnolin.demon;

public class UserInfoM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Any of these six strings is null if absent, and nothing here supplies a default.
         */
        private String nickName;
        private String userhead;
        private String tradeName;
        private String address;
        private String email;
        private String telephone;

        public String getNickName() {
            return nickName;
        }

        public String getUserhead() {
            return userhead;
        }

        public String getTradeName() {
            return tradeName;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
