package com.selnolin.demon;

import java.util.List;

/**
 * The training list kept under the preference List_Trains: ToolUtils.getJson writes
 * LoginM's train list as {"list":[{"trainId":..,"trainName":..}]}, the form read back here.
 */
public class TrainM {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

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
