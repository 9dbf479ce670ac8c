/*
 * Holds a status code, a message and a list of address rows. Each row has id, receiver, mobile,
 * areaId, areaName and detail as strings and an int isDefault.
 */
package com.selnolin.demon;

import java.util.List;

public class MyAddressM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String addressId;
        private String receiver;
        private String mobile;
        private String areaId;
        private String areaName;
        private String detail;
        /**
         * isDefault is the only field with a setter, so callers can change which row counts as
         * default on the parsed list. Nothing here ensures that only one row is set.
         */
        private int isDefault;

        public String getAddressId() {
            return addressId;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDetail() {
            return detail;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
