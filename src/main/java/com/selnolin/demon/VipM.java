/*
 * Models vip data: nickname, head image, an int vipType, an end date, three button ints and a list
 * of vip types, each holding an int price and a rights string.
 */
package com.selnolin.demon;

import java.util.List;

public class VipM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String nickName;
        private String userhead;
        /**
         * vipType is a raw int and endDate is plain text; neither is interpreted here.
         */
        private int vipType;
        private String endDate;
        /**
         * button_common, button_iron and button_vip are separate ints, and their getters keep the
         * underscores in their names.
         */
        private int button_common;
        private int button_iron;
        private int button_vip;
        private List<VipTypesBean> vipTypes;

        public String getNickName() {
            return nickName;
        }

        public String getUserhead() {
            return userhead;
        }

        public int getVipType() {
            return vipType;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getButton_common() {
            return button_common;
        }

        public int getButton_iron() {
            return button_iron;
        }

        public int getButton_vip() {
            return button_vip;
        }

        public List<VipTypesBean> getVipTypes() {
            return vipTypes;
        }

        public static class VipTypesBean {

            /**
             * price is an int here while other models hold prices as strings, so it needs no
             * parsing.
             */
            private int price;
            private String rights;

            public int getPrice() {
                return price;
            }

            public String getRights() {
                return rights;
            }
        }
    }
}
