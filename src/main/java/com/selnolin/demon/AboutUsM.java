/*
 * Holds a status code, a message and a nested object of image, title and content strings. No code
 * here assigns them, and only the nested object and its strings can be read.
 */
package com.selnolin.demon;

public class AboutUsM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String image;
        private String title;
        private String content;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
