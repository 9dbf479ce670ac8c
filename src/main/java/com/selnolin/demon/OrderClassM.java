/*
 * Models a response whose object holds two lists, expert courses and topics, each element a
 * read-only bean of id, title and cover strings plus a few extra fields.
 */
package com.selnolin.demon;

import java.util.List;

public class OrderClassM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Either list is null until filled, so a screen must guard before iterating or sizing it.
         */
        private List<ExpertCoursesBean> expertCourses;
        private List<TopicsBean> topics;

        public List<ExpertCoursesBean> getExpertCourses() {
            return expertCourses;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        /**
         * The price is kept as text in strPrice, so it is shown as received and not parsed into a
         * number here.
         */
        public static class ExpertCoursesBean {

            private String courseId;
            private String courseTitle;
            private String courseCover;
            private String brief;
            private String strPrice;
            /**
             * Purchase count as an int, 0 when the source gave none.
             */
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

            public String getStrPrice() {
                return strPrice;
            }

            public int getBuyCount() {
                return buyCount;
            }
        }

        /**
         * Topic row with id, name and cover; it has the same shape as SYM.ObjectBean.TopicsBean
         * but is a separate type, so the two cannot be passed for each other.
         */
        public static class TopicsBean {

            private String topicId;
            private String topicName;
            private String topicCover;

            public String getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getTopicCover() {
                return topicCover;
            }
        }
    }
}
