/*
 * Models a response holding a code string and a list of books, each with id, title, intro, cover,
 * link, a text price and a mutable check value.
 */
package com.selnolin.demon;

import java.util.List;

public class PCCanKaoZLM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Returned as is by getQ_R_Code, and null if absent.
         */
        private String q_R_Code;
        private List<BooksBean> books;

        public String getQ_R_Code() {
            return q_R_Code;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public static class BooksBean {

            private String bookId;
            private String bookTitle;
            private String bookIntro;
            private String bookCover;
            private String bookLink;
            /**
             * The price is kept as text.
             */
            private String strPrice;
            /**
             * check is the only field with a setter, so callers can change it after loading while
             * every other book field stays as loaded.
             */
            private int check;

            public String getBookId() {
                return bookId;
            }

            public String getBookTitle() {
                return bookTitle;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getBookLink() {
                return bookLink;
            }

            public String getStrPrice() {
                return strPrice;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
