/*
 * Models search results split into three top-level lists, videos, audios and books, held directly
 * on the class rather than under an object wrapper.
 */
package com.selnolin.demon;

import java.util.List;

public class SearchListM {

    private int msgcode;
    private String msg;
    /**
     * Each list may be null if the source omitted it.
     */
    private List<VideosBean> videos;
    private List<AudiosBean> audios;
    private List<BooksBean> books;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<AudiosBean> getAudios() {
        return audios;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    /**
     * Videos and audios have identical fields but are separate types, so code handling both must
     * treat them separately.
     */
    public static class VideosBean {

        private String lessonId;
        private String lessonTitle;
        /**
         * Each row in all three lists carries its own searchType int alongside its id.
         */
        private int searchType;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public int getSearchType() {
            return searchType;
        }
    }

    public static class AudiosBean {

        private String lessonId;
        private String lessonTitle;
        private int searchType;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public int getSearchType() {
            return searchType;
        }
    }

    /**
     * Book rows use bookId and bookTitle in place of the lesson fields.
     */
    public static class BooksBean {

        private String bookId;
        private String bookTitle;
        private int searchType;

        public String getBookId() {
            return bookId;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public int getSearchType() {
            return searchType;
        }
    }
}
