/*
 * Holds a status code, a message and an object with int hour and minute values and a list of
 * records. Each record has lessonTitle, createDate and an int isToday.
 */
package com.selnolin.demon;

import java.util.List;

public class MyLearnM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Hours and minutes arrive as two ints; 1 h and 25 min make 85 minutes only if a caller
         * combines them.
         */
        private int hour;
        private int minute;
        private List<RecordsBean> records;

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * A record's title and date can be reset through setters, while isToday stays read-only.
         */
        public static class RecordsBean {

            private String lessonTitle;
            private String createDate;
            private int isToday;

            public String getLessonTitle() {
                return lessonTitle;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getIsToday() {
                return isToday;
            }
        }
    }
}
