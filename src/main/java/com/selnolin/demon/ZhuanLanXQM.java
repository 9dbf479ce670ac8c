/*
 * Models a course detail: title, cover, intro, notice, a text total price, update and buy counts,
 * an isPay value, and two lists of updates and lessons. The update rows are read-only, while the
 * lesson rows can have their id, title and date replaced after loading.
 */
package com.selnolin.demon;

import java.util.List;

public class ZhuanLanXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String courseTitle;
        private String courseCover;
        private String courseIntro;
        private String notice;
        /**
         * The price is kept as text, as in ZLMoreM.RowsBean's totalPrice.
         */
        private String totalPrice;
        /**
         * updateCount is reported on its own and is not checked against the size of the updates
         * list.
         */
        private int updateCount;
        private int buyCount;
        /**
         * isPay is an int, and this class attaches no meaning to its values.
         */
        private int isPay;
        /**
         * Either list may be null, so check before iterating.
         */
        private List<UpdatesBean> updates;
        private List<LessonListBean> lessonList;

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getCourseIntro() {
            return courseIntro;
        }

        public String getNotice() {
            return notice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getUpdateCount() {
            return updateCount;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public int getIsPay() {
            return isPay;
        }

        public List<UpdatesBean> getUpdates() {
            return updates;
        }

        public List<LessonListBean> getLessonList() {
            return lessonList;
        }

        /**
         * Update rows carry no id, so they cannot be matched to lessonList entries by key.
         */
        public static class UpdatesBean {

            private String lessonTitle;
            private String lessonIntro;
            private String createDate;

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getLessonIntro() {
                return lessonIntro;
            }

            public String getCreateDate() {
                return createDate;
            }
        }

        public static class LessonListBean {

            private String lessonId;
            private String lessonTitle;
            private String createDate;
            /**
             * sumRead has no setter, so it stays as loaded even when the other lesson fields are
             * rewritten.
             */
            private int sumRead;

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getSumRead() {
                return sumRead;
            }
        }
    }
}
