/*
 * Holds a status code, a message and an object with a token, nickName, userhead, an int vipLevel
 * and a list of train entries.
 */
package com.selnolin.demon;

import java.util.List;

public class LoginM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String token;
        private String nickName;
        private String userhead;
        /**
         * Reads 0 when never assigned.
         */
        private int vipLevel;
        private List<TrainListBean> trainList;

        public String getToken() {
            return token;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserhead() {
            return userhead;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public List<TrainListBean> getTrainList() {
            return trainList;
        }

        /**
         * Stored by ToolUtils.getJson under List_Trains; read back as TrainM.ListBean.
         */
        public static class TrainListBean {

            /**
             * TrainListBean has no accessors, so its two fields reach other code only through
             * something that reads fields directly, such as the serialization named above.
             */
            private String trainId;
            private String trainName;
        }
    }
}
