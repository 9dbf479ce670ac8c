/*
 * Holds a status code, a message and one detail object. Its strings are lessonId, lessonTitle,
 * lessonCover, link, draft, createDate, lecName, lecImage and stPrice; isPay, isPraise and
 * praiseCount are ints, and questions is a list. The outer object is read-only here, while each
 * question has setters for most fields.
 */
package com.selnolin.demon;

import java.util.List;

public class FreeLearnXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String lessonId;
        private String lessonTitle;
        private String lessonCover;
        private String link;
        private String draft;
        private String createDate;
        private String lecName;
        private String lecImage;
        /**
         * stPrice is a string that callers show or parse; nothing here links it to isPay.
         */
        private String stPrice;
        /**
         * These ints read 0 when never assigned, and this class does not keep isPraise and
         * praiseCount in step.
         */
        private int isPay;
        private int isPraise;
        private int praiseCount;
        /**
         * The list stays null when nothing fills it; this class gives it no empty default.
         */
        private List<QuestionsBean> questions;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getLessonCover() {
            return lessonCover;
        }

        public String getLink() {
            return link;
        }

        public String getDraft() {
            return draft;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getLecName() {
            return lecName;
        }

        public String getLecImage() {
            return lecImage;
        }

        public String getStPrice() {
            return stPrice;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * Setters cover questionId, userInfoId, userName, userhead and createDate but not content.
         * The two ids can be set but not read through this class.
         */
        public static class QuestionsBean {

            private String questionId;
            private String userInfoId;
            private String userName;
            private String userhead;
            private String content;
            private String createDate;

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public void setUserInfoId(String userInfoId) {
                this.userInfoId = userInfoId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserhead() {
                return userhead;
            }

            public void setUserhead(String userhead) {
                this.userhead = userhead;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
