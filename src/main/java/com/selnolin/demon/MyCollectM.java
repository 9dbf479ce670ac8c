/*
 * Holds a status code, a message and a list of rows, all read-only here. Each row has lesson and
 * course ids, title, intro, cover and lesson_strPrice as strings, and an int isPay.
 */
package com.selnolin.demon;

import java.util.List;

public class MyCollectM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String lessonId;
        private String courseId;
        private String lessonTitle;
        private String lessonIntro;
        private String lessonCover;
        private String lesson_strPrice;
        /**
         * isPay reads 0 when never assigned; nothing here ties it to the price string.
         */
        private int isPay;

        public String getLessonId() {
            return lessonId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getLessonIntro() {
            return lessonIntro;
        }

        public String getLessonCover() {
            return lessonCover;
        }

        public String getLesson_strPrice() {
            return lesson_strPrice;
        }

        public int getIsPay() {
            return isPay;
        }
    }
}
