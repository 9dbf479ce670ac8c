/*
 * Models one live entry's detail: title, intro, cover, an androidLink, a start time and an int
 * status.
 */
package com.selnolin.demon;

public class ZhiBoXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String liveTitle;
        private String liveIntro;
        private String liveCover;
        /**
         * androidLink is the only link field, and ZhiBoListM.RowsBean carries no link at all.
         */
        private String androidLink;
        private String startTime;
        /**
         * The same kind of int status as in the list rows, not interpreted here.
         */
        private int status;

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getLiveIntro() {
            return liveIntro;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public String getAndroidLink() {
            return androidLink;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
