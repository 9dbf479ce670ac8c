/*
 * Holds a status code, a message and an object listing trains, each a trainId and trainName
 * string. Unlike LoginM's TrainListBean, these fields have getters.
 */
package com.selnolin.demon;

import java.util.List;

public class MyTrainM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<TrainsBean> trains;

        public List<TrainsBean> getTrains() {
            return trains;
        }

        public static class TrainsBean {

            private String trainId;
            private String trainName;

            public String getTrainId() {
                return trainId;
            }

            public String getTrainName() {
                return trainName;
            }
        }
    }
}
