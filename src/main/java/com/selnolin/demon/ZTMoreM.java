/*
 * Models a top-level rows list of topics, each holding id, name, intro and cover as strings.
 */
package com.selnolin.demon;

import java.util.List;

public class ZTMoreM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String topicId;
        private String topicName;
        /**
         * topicIntro is the field this row has beyond the topic beans in SYM and OrderClassM.
         */
        private String topicIntro;
        private String topicCover;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTopicIntro() {
            return topicIntro;
        }

        public String getTopicCover() {
            return topicCover;
        }
    }
}
