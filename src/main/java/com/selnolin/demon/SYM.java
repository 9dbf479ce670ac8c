/*
 * Models a response that bundles six sections: slider images, notices, broadcasts, one image
 * string, expert courses and topics. Each section except ggkcImage is a list of its own nested
 * bean. The course and topic beans match those in OrderClassM field for field but are distinct
 * types.
 */
package com.selnolin.demon;

import java.util.List;

public class SYM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Any of the five lists can be null independently, so each section needs its own null
         * check before use.
         */
        private List<SlidersBean> sliders;
        private List<NoticesBean> notices;
        private List<BroadcastsBean> broadcasts;
        /**
         * ggkcImage is a single string, not a list.
         */
        private String ggkcImage;
        private List<ExpertCoursesBean> expertCourses;
        private List<TopicsBean> topics;

        public List<SlidersBean> getSliders() {
            return sliders;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public List<BroadcastsBean> getBroadcasts() {
            return broadcasts;
        }

        public String getGgkcImage() {
            return ggkcImage;
        }

        public List<ExpertCoursesBean> getExpertCourses() {
            return expertCourses;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public static class SlidersBean {

            private String sliderImg;
            /**
             * sliderType is an int kept beside href, and this class does not decide from them how
             * a slider is opened.
             */
            private int sliderType;
            private String href;

            public String getSliderImg() {
                return sliderImg;
            }

            public int getSliderType() {
                return sliderType;
            }

            public String getHref() {
                return href;
            }
        }

        /**
         * A notice row of id and title only, with no body text carried here.
         */
        public static class NoticesBean {

            private String noticeId;
            private String title;

            public String getNoticeId() {
                return noticeId;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BroadcastsBean {

            private String lessonId;
            private String lessonTitle;
            private String link;
            /**
             * check is the only writable field among these nested beans, so a caller can mark a
             * broadcast row after loading.
             */
            private int check;

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getLink() {
                return link;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }

        /**
         * Expert course row whose field names match ZLMoreM.RowsBean, except that ZLMoreM uses
         * totalPrice where this one uses strPrice.
         */
        public static class ExpertCoursesBean {

            private String courseId;
            private String courseTitle;
            private String courseCover;
            private String brief;
            /**
             * strPrice holds the price as text, not as a number.
             */
            private String strPrice;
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
         * Topic row with id, name and cover; ZTMoreM.RowsBean has these three fields plus an
         * intro.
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
