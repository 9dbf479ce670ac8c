/*
 * Models one order's detail: identifiers, the purchased item's name and cover, money amounts,
 * quantity, contact fields and a list of traces. All values are read through getObject(), and the
 * class itself never assigns them.
 */
package com.selnolin.demon;

import java.util.List;

public class OrderDetilesM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String orderId;
        private String orderNo;
        private String createDate;
        private String targetName;
        private String targetCover;
        /**
         * amount and carriage are Strings, so any arithmetic on them needs parsing by the caller.
         */
        private String amount;
        /**
         * Item quantity, 0 if missing.
         */
        private int count;
        private String carriage;
        private String remark;
        /**
         * These four contact fields match PaperBookDetailsM.ObjectBean.AddressListBean's fields by
         * name.
         */
        private String receiver;
        private String mobile;
        private String areaName;
        private String detail;
        /**
         * Null when no traces were supplied, so callers check before iterating.
         */
        private List<TracesBean> traces;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getTargetCover() {
            return targetCover;
        }

        public String getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public String getCarriage() {
            return carriage;
        }

        public String getRemark() {
            return remark;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDetail() {
            return detail;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        /**
         * One trace step: a station text and its time, both kept as raw strings with no parsing.
         */
        public static class TracesBean {

            private String acceptStation;
            private String acceptTime;

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }
        }
    }
}
