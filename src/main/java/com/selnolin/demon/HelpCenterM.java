/*
 * Holds a status code, a message and a list of rows, each a question string and an answer string,
 * all read-only here.
 */
package com.selnolin.demon;

import java.util.List;

public class HelpCenterM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
