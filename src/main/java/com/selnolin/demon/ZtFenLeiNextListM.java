/*
 * Data holder for a reply listing lessons: msgcode, an ObjectBean with a list-level strPrice and a
 * lessons list, and LessonsBean entries. Each LessonsBean has an id, title, intro, cover, link,
 * two prices and a paid marker. Every LessonsBean field is a String, including the prices and the
 * paid marker, and the class only stores and returns them.
 */
package com.selnolin.demon;

import java.util.List;

public class ZtFenLeiNextListM {

    /**
     * A String here, unlike the int msgcode of the other reply classes, so checks compare text
     * with equals and not numbers with ==.
     */
    private String msgcode;
    private ObjectBean object;

    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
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
         * Null when the reply has no lessons; the getter returns the stored list itself, not a copy.
         */
        private List<LessonsBean> lessons;

        /**
         * A price at the list level, separate from each lesson's strPrice; nothing links the two.
         */
        private String strPrice;

        public String getStrPrice() {
            return strPrice;
        }

        public void setStrPrice(String strPrice) {
            this.strPrice = strPrice;
        }

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public void setLessons(List<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        public static class LessonsBean {

            /**
             * lessonPrice is a String here, whereas PCclassXQM keeps lessonPrice as a double, so
             * the same name has different types across classes.
             */
            private String lessonPrice;
            private String lessonCover;
            private String lessonId;
            private String lessonIntro;
            private String lessonTitle;


            /**
             * Declared among the methods and not with the other fields; its position makes no
             * difference to the accessors.
             */
            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }



            private String strPrice;

            public String getStrPrice() {
                return strPrice;
            }

            public void setStrPrice(String strPrice) {
                this.strPrice = strPrice;
            }

            /**
             * isPay is a String and not a boolean, so callers compare its text; it is null if
             * never set.
             */
            private String isPay;

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getLessonPrice() {
                return lessonPrice;
            }

            public void setLessonPrice(String lessonPrice) {
                this.lessonPrice = lessonPrice;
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
        }
    }
}
