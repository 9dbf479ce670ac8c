/*
 * Models a top-level rows list of courses, each with id, title, cover, brief, a text total price
 * and a buy count.
 */
package com.selnolin.demon;

import java.util.List;

public class ZLMoreM {

    private int msgcode;
    private String msg;
    /**
     * Null if absent.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String courseId;
        private String courseTitle;
        private String courseCover;
        private String brief;
        /**
         * totalPrice is text, unlike the int buyCount beside it.
         */
        private String totalPrice;
        private int buyCount;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getBrief() {
            return brief;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getBuyCount() {
            return buyCount;
        }
    }
}
