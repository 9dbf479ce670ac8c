/*
 * Holds a status code, a message and an object with title, content and creation date strings. Only
 * the object and its three strings can be read.
 */
package com.selnolin.demon;

public class GGXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String title;
        private String content;
        private String createDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
