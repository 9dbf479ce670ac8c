/*
 * Models a response whose object carries a training score, a pass line and a list of lesson
 * records, which callers reach through getObject().getRecords().
 */
package com.selnolin.demon;

import java.util.List;

public class MyTrainXQM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Both scores are plain ints, so a value absent from the source stays 0 rather than null.
         */
        private int trainScore;
        private int passLine;
        /**
         * Null until assigned, so a caller iterating it must check for null first.
         */
        private List<RecordsBean> records;

        public int getTrainScore() {
            return trainScore;
        }

        public int getPassLine() {
            return passLine;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One lesson row: lessonTitle, userScore and createDate are readable, and the title and
         * date can also be overwritten after loading.
         */
        public static class RecordsBean {

            private String userLessonId;
            private String lessonId;
            private String lessonTitle;
            private int userScore;
            private String createDate;

            public void setUserLessonId(String userLessonId) {
                this.userLessonId = userLessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public int getUserScore() {
                return userScore;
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
