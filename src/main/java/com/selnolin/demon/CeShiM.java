/*
 * Holds a status code, a message and an object with an int total score and a list of questions.
 * Analysis, answer and options are read-only. choose_answer and showts also have setters, so state
 * can be written back onto a parsed question.
 */
package com.selnolin.demon;

import java.util.List;

public class CeShiM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private int totalScore;
        private List<TiMuBean> tiMu;

        public int getTotalScore() {
            return totalScore;
        }

        public List<TiMuBean> getTiMu() {
            return tiMu;
        }

        public static class TiMuBean {

            private String analysis;
            private String answer;
            private List<ChoiceBean> choice;
            /**
             * Stays null until a setter or whatever fills the fields gives it a value.
             */
            private String choose_answer;
            /**
             * An int field that is never assigned reads 0, so a fresh question reports showts 0.
             */
            private int showts;

            public String getAnalysis() {
                return analysis;
            }

            public String getAnswer() {
                return answer;
            }

            public List<ChoiceBean> getChoice() {
                return choice;
            }

            public String getChoose_answer() {
                return choose_answer;
            }

            public void setChoose_answer(String choose_answer) {
                this.choose_answer = choose_answer;
            }

            public int getShowts() {
                return showts;
            }

            public void setShowts(int showts) {
                this.showts = showts;
            }

            /**
             * Has the same shape as CeShiJieXiM's ChoiceBean but is a distinct type.
             */
            public static class ChoiceBean {

                private String choice;
                private String choiceContent;

                public String getChoice() {
                    return choice;
                }

                public String getChoiceContent() {
                    return choiceContent;
                }
            }
        }
    }
}
