/*
 * Models a top-level rows list of live entries, each with id, title, cover, lecName, lecPosition,
 * start time, a status and an onLine value.
 */
package com.selnolin.demon;

import java.util.List;

public class ZhiBoListM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String liveId;
        private String liveTitle;
        private String liveCover;
        private String lecName;
        private String lecPosition;
        /**
         * startTime stays a string, and nothing here parses or orders it.
         */
        private String startTime;
        /**
         * status and onLine are raw ints, and their values are not interpreted in this class.
         */
        private int status;
        private int onLine;

        public String getLiveId() {
            return liveId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public String getLecName() {
            return lecName;
        }

        public String getLecPosition() {
            return lecPosition;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getOnLine() {
            return onLine;
        }
    }
}
