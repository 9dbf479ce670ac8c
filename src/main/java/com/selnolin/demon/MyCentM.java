/*
 * Holds a status code, a message and an object with a cent string and a list of log entries. Each
 * entry has id, title, type, amount and creation date as strings.
 */
package com.selnolin.demon;

import java.util.List;

public class MyCentM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * cent is text and is not computed from the log entries.
         */
        private String cent;
        private List<CentLogBean> centLog;

        public String getCent() {
            return cent;
        }

        public List<CentLogBean> getCentLog() {
            return centLog;
        }

        /**
         * Log entries have setters for id, title, amount and date but not for type. The id can be
         * set but not read here.
         */
        public static class CentLogBean {

            private String centLogId;
            private String title;
            private String type;
            private String ammount;
            private String createDate;

            public void setCentLogId(String centLogId) {
                this.centLogId = centLogId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public String getAmmount() {
                return ammount;
            }

            public void setAmmount(String ammount) {
                this.ammount = ammount;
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
