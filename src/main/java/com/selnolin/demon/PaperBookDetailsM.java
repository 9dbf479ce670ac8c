/*
 * Models the data for ordering a paper book: title, cover, price, postage, balance, an isEnough
 * value and a list of address rows.
 */
package com.selnolin.demon;

import java.util.List;

public class PaperBookDetailsM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String bookTitle;
        private String bookCover;
        /**
         * bookPrice, postage and balance are all text, so comparing balance against price plus
         * postage needs parsing by the caller.
         */
        private String bookPrice;
        private String postage;
        private String balance;
        /**
         * isEnough arrives as a ready int rather than being derived here from balance and price.
         */
        private int isEnough;
        /**
         * May be null, and each entry is identified by its own addressId.
         */
        private List<AddressListBean> addressList;

        public String getBookTitle() {
            return bookTitle;
        }

        public String getBookCover() {
            return bookCover;
        }

        public String getBookPrice() {
            return bookPrice;
        }

        public String getPostage() {
            return postage;
        }

        public String getBalance() {
            return balance;
        }

        public int getIsEnough() {
            return isEnough;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        /**
         * Has the same contact fields as OrderDetilesM.ObjectBean, plus an addressId.
         */
        public static class AddressListBean {

            private String addressId;
            private String receiver;
            private String mobile;
            private String areaName;
            private String detail;

            public String getAddressId() {
                return addressId;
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
        }
    }
}
