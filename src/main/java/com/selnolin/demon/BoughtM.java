/*
 * Holds a status code, a message and a list of rows. Each row has order id and number, order type
 * value, target name, intro and cover, price and creation date, all as strings. Only the list and
 * the row fields are readable, and no code here assigns any field.
 */
package com.selnolin.demon;

import java.util.List;

public class BoughtM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String orderId;
        private String orderNo;
        private String orderType_value;
        private String targetName;
        private String targetIntro;
        private String targetCover;
        /**
         * Price and date are kept as text, so parsing or formatting them is left to callers.
         */
        private String strPrice;
        private String createDate;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType_value() {
            return orderType_value;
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

        public String getCreateDate() {
            return createDate;
        }
    }
}
