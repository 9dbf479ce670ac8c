/*
 * Holds a status code, a message and an object with a list of balance log entries. Each entry
 * carries title, type, amount and creation date as strings.
 */
package com.selnolin.demon;

import java.util.List;

public class DealDetailM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<BalanceLogBean> balanceLog;

        public List<BalanceLogBean> getBalanceLog() {
            return balanceLog;
        }

        public static class BalanceLogBean {

            private String title;
            private String type;
            /**
             * Amount is text, so sums or sign handling are up to callers.
             */
            private String amount;
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
