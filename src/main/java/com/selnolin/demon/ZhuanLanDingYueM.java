/*
 * Data holder for a reply with msgcode and an ObjectBean holding isEnough plus the balance and
 * course price as strings; it is PayPcMessM's shape without orderType, with strCoursePrice in
 * place of strPrice.
 */
package com.selnolin.demon;

public class ZhuanLanDingYueM {

    private int msgcode;
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * An int flag that defaults to 0 when unset; nothing here limits its values.
         */
        private int isEnough;
        private String strBalance;
        /**
         * Kept as text; this class has no numeric form of the course price.
         */
        private String strCoursePrice;

        public int getIsEnough() {
            return isEnough;
        }

        public void setIsEnough(int isEnough) {
            this.isEnough = isEnough;
        }

        public String getStrBalance() {
            return strBalance;
        }

        public void setStrBalance(String strBalance) {
            this.strBalance = strBalance;
        }

        public String getStrCoursePrice() {
            return strCoursePrice;
        }

        public void setStrCoursePrice(String strCoursePrice) {
            this.strCoursePrice = strCoursePrice;
        }
    }
}
