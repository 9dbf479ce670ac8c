/*
 * Holds a status code, a message and an object with a list of broadcast entries. Each entry has
 * lesson id, title, link and time length as strings, and sumRead, ifPraise and isToday as ints.
 */
package com.selnolin.demon;

import java.util.List;

public class EveryDayGBM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<BroadcastBean> broadcast;

        public List<BroadcastBean> getBroadcast() {
            return broadcast;
        }

        public static class BroadcastBean {

            private String lessonId;
            private String lessonTitle;
            private String link;
            private String timeLength;
            /**
             * These int fields read 0 when never assigned.
             */
            private int sumRead;
            /**
             * ifPraise is the only field with a setter, so it can be changed on an already parsed
             * entry while the others stay as received.
             */
            private int ifPraise;
            private int isToday;

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getLink() {
                return link;
            }

            public String getTimeLength() {
                return timeLength;
            }

            public int getSumRead() {
                return sumRead;
            }

            public int getIfPraise() {
                return ifPraise;
            }

            public void setIfPraise(int ifPraise) {
                this.ifPraise = ifPraise;
            }

            public int getIsToday() {
                return isToday;
            }
        }
    }
}
