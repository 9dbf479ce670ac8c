/*
 * Data holder shaped like PayPcMessM, except that its ObjectBean carries a vipTypeId in place of
 * orderType, next to isEnough and the balance and price strings.
 */
package com.selnolin.demon;

public class PayVipMessM {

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
         * An int flag without any enforced range; it reads 0 if never set.
         */
        private int isEnough;
        /**
         * Balance and price stay as text; numeric use requires parsing by the caller.
         */
        private String strBalance;
        private String strPrice;
        /**
         * A String id, the same type PayVip sends as its vipTypeId parameter.
         */
        private String vipTypeId;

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

        public String getStrPrice() {
            return strPrice;
        }

        public void setStrPrice(String strPrice) {
            this.strPrice = strPrice;
        }

        public String getVipTypeId() {
            return vipTypeId;
        }

        public void setVipTypeId(String vipTypeId) {
            this.vipTypeId = vipTypeId;
        }
    }
}
