/*
 * Models a test result: overall and current scores, a pass score, a smile value, and two lists
 * holding answer strings and choice rows.
 */
package com.selnolin.demon;

import java.util.List;

public class PCCeShiResultM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private int score;
        /**
         * All four counts are ints that default to 0, so a missing passScore reads as 0.
         */
        private int currentScore;
        private int passScore;
        private int smile;
        /**
         * answers and choices are separate lists, and nothing here ties an answer to a choice by
         * index.
         */
        private List<AnswersBean> answers;
        private List<ChoicesBean> choices;

        public int getScore() {
            return score;
        }

        public int getCurrentScore() {
            return currentScore;
        }

        public int getPassScore() {
            return passScore;
        }

        public int getSmile() {
            return smile;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public List<ChoicesBean> getChoices() {
            return choices;
        }

        public static class AnswersBean {

            private String answer;

            public String getAnswer() {
                return answer;
            }
        }

        public static class ChoicesBean {

            private String choice;
            /**
             * isRight is an int, not a boolean, and the class attaches no fixed meaning to its
             * values.
             */
            private int isRight;

            public String getChoice() {
                return choice;
            }

            public int getIsRight() {
                return isRight;
            }
        }
    }
}
