/*
 * Data holder for a payment-information reply: msgcode plus an ObjectBean giving isEnough, the
 * balance and the price as strings, and an orderType.
 */
package com.selnolin.demon;

public class PayPcMessM {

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
         * An int flag with no range enforced here; it is 0 when never set.
         */
        private int isEnough;
        /**
         * Balance and price are Strings, so comparing them as amounts needs parsing by the caller.
         */
        private String strBalance;
        private String strPrice;
        /**
         * orderType is a free String; no fixed set of values is checked.
         */
        private String orderType;

        public int getIsEnough() {
            return isEnough;
        }

        public void setIsEnough(int isEnough) {
            this.isEnough = isEnough;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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
    }
}
