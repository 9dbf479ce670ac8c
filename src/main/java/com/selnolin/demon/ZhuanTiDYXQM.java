/*
 * Holds one parsed reply: a status code, a message, and an object with a lesson's text fields, two
 * int flags and a list of books, each book with a cover and a price. None of the classes has a
 * setter or a constructor that takes values, so the private fields can be filled only by
 * reflection, as a JSON parser does. After that they are read through the getters.
 */
package com.selnolin.demon;

import java.util.List;

public class ZhuanTiDYXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String lessonId;
        private String lessonTitle;
        private String lessonIntro;
        private String lessonPrice;
        private String link;
        private String q_R_Code;
        private int isPay;
        private int ifCollect;
        /**
         * getBooks returns this list itself, not a copy, so a caller that changes it changes the
         * data held here.
         */
        private List<BooksBean> books;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getLessonIntro() {
            return lessonIntro;
        }

        public String getLessonPrice() {
            return lessonPrice;
        }

        public String getLink() {
            return link;
        }

        public String getQ_R_Code() {
            return q_R_Code;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getIfCollect() {
            return ifCollect;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean {

            private String bookCover;
            private String bookPrice;

            public String getBookCover() {
                return bookCover;
            }

            public String getBookPrice() {
                return bookPrice;
            }
        }
    }
}
