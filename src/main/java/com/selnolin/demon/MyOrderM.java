/*
 * Holds a status code, a message and a list of order rows with an int count. The strings are order
 * id, number, type and type value, status, target id, name, intro and cover, price, total amount
 * and creation date.
 */
package com.selnolin.demon;

import java.util.List;

public class MyOrderM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String orderId;
        private String orderNo;
        private String orderType;
        private String orderType_value;
        /**
         * status is the only field with a setter, so an order's state can be changed on the parsed
         * row.
         */
        private String status;
        private String targetId;
        private String targetName;
        private String targetIntro;
        private String targetCover;
        /**
         * strPrice, totalAmount and count are independent; nothing here checks that price times
         * count matches the total.
         */
        private String strPrice;
        private String totalAmount;
        private int count;
        private String createDate;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderType_value() {
            return orderType_value;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getTargetIntro() {
            return targetIntro;
        }

        public String getTargetCover() {
            return targetCover;
        }

        public String getStrPrice() {
            return strPrice;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public int getCount() {
            return count;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
