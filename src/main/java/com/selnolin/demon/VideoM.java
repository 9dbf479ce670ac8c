/*
 * Defines a mutable entry type with id, link and name, each with a setter, so entries can be built
 * field by field rather than only loaded.
 */
package com.selnolin.demon;

/**
 * Holds the play list entries (Params.List_Video) that the screens build from their lessons.
 */
public class VideoM {

    /**
     * Nested and static, so it is created without a VideoM instance, as new VideoM.VideoData().
     */
    public static class VideoData {

        private String id;
        private String link;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
