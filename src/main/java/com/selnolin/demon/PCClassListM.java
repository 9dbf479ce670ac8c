/*
 * Models a list of courses, each with id, title, intro, a video count, a total score and its own
 * nested list of lessons, reached as getObject().getCourses() and then getLessonList().
 */
package com.selnolin.demon;

import java.util.List;

public class PCClassListM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Null if absent, and each course's lessonList can be null independently as well.
         */
        private List<CoursesBean> courses;

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public static class CoursesBean {

            private String courseId;
            private String courseTitle;
            private String courseIntro;
            /**
             * videoCount is reported separately and is not checked against lessonList's size.
             */
            private int videoCount;
            private int totalScore;
            private List<LessonListBean> lessonList;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getCourseIntro() {
                return courseIntro;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public List<LessonListBean> getLessonList() {
                return lessonList;
            }

            /**
             * Lesson row nested three levels deep, so its full name is
             * PCClassListM.ObjectBean.CoursesBean.LessonListBean.
             */
            public static class LessonListBean {

                private String lessonId;
                private String lessonTitle;
                /**
                 * status is a raw int per lesson, and its values are not interpreted in this
                 * class.
                 */
                private int status;

                public String getLessonId() {
                    return lessonId;
                }

                public String getLessonTitle() {
                    return lessonTitle;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
