/*
 * Holds a status code, a message and one object with lesson and course ids, a per-lesson price, a
 * total price and a list of lesson titles. Only the object side is readable.
 */
package com.selnolin.demon;

import java.util.List;

public class BuyClassM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String lessonId;
        private String courseId;
        private String lessonPrice;
        /**
         * Both prices are strings, and nothing here derives the total from the lesson price or
         * from the list.
         */
        private String totalPrice;
        private List<LessonsBean> lessons;

        public String getLessonId() {
            return lessonId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getLessonPrice() {
            return lessonPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public static class LessonsBean {

            private String lessonTitle;

            public String getLessonTitle() {
                return lessonTitle;
            }
        }
    }
}
