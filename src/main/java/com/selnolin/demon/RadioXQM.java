/*
 * Models one lesson's detail: title, a link, a draft text, a read count, and a praise state and
 * count given as two ints.
 */
package com.selnolin.demon;

public class RadioXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String lessonTitle;
        private String link;
        private String draft;
        private int sumRead;
        /**
         * ifPraise holds the praise state as an int, and ZanM.ObjectBean carries the same pair
         * under the name isPraise.
         */
        private int ifPraise;
        private int praiseCount;

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getLink() {
            return link;
        }

        public String getDraft() {
            return draft;
        }

        public int getSumRead() {
            return sumRead;
        }

        public int getIfPraise() {
            return ifPraise;
        }

        public int getPraiseCount() {
            return praiseCount;
        }
    }
}
