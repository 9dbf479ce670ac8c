/*
 * Models a list of trades, each with id, name and a check value, reached through
 * getObject().getTradeList().
 */
package com.selnolin.demon;

import java.util.List;

public class TradeListM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Null if absent.
         */
        private List<TradeListBean> tradeList;

        public List<TradeListBean> getTradeList() {
            return tradeList;
        }

        public static class TradeListBean {

            private String tradeId;
            private String tradeName;
            /**
             * check has a setter, so it can be changed after loading; id and name cannot, because
             * they have only getters.
             */
            private int check;

            public String getTradeId() {
                return tradeId;
            }

            public String getTradeName() {
                return tradeName;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
