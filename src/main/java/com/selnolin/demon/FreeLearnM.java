/*
 * Plain data holder for a reply listing free lessons: msgcode at the top, object wrapping
 * freeList, and each FreeListBean carrying one lesson's id, title, intro, cover, creation date and
 * counters. It has no logic; every field has only a getter and a setter, so the values are
 * whatever the caller set.
 */
package com.selnolin.demon;

import java.util.List;

public class FreeLearnM {

    /**
     * Kept as an int here, while ZtFenLeiNextListM stores msgcode as a String, so the two are
     * compared differently.
     */
    private int msgcode;
    /**
     * Null until set; getObject does not create one, so callers check it before reading freeList.
     */
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        /**
         * Stays null when the reply has none; no empty list is supplied by default, so check
         * before iterating.
         */
        private List<FreeListBean> freeList;

        public List<FreeListBean> getFreeList() {
            return freeList;
        }

        public void setFreeList(List<FreeListBean> freeList) {
            this.freeList = freeList;
        }

        public static class FreeListBean {

            /**
             * An int and not a boolean; the class puts no range on it, so any number the reply
             * holds is kept.
             */
            private int ifPraise;
            /**
             * Kept as raw text; no date parsing or format check happens here.
             */
            private String createDate;
            private String lessonCover;
            private String lessonId;
            private String lessonIntro;
            private String lessonTitle;
            /**
             * These primitive counters default to 0 when never set, so a missing count reads the
             * same as a real zero.
             */
            private int praiseCount;
            private int sumRead;

            public int getIfPraise() {
                return ifPraise;
            }

            public void setIfPraise(int ifPraise) {
                this.ifPraise = ifPraise;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getLessonCover() {
                return lessonCover;
            }

            public void setLessonCover(String lessonCover) {
                this.lessonCover = lessonCover;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonIntro() {
                return lessonIntro;
            }

            public void setLessonIntro(String lessonIntro) {
                this.lessonIntro = lessonIntro;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getSumRead() {
                return sumRead;
            }

            public void setSumRead(int sumRead) {
                this.sumRead = sumRead;
            }
        }
    }
}
