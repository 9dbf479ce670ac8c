/*
 * Holds a status code, a message and an object with an int total score and a list of questions.
 * Each question has analysis, answer, userChoice and a list of options made of two strings. Every
 * field is read-only here.
 */
package com.selnolin.demon;

import java.util.List;

public class CeShiJieXiM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private int totalScore;
        private List<TiMusBean> tiMus;

        public int getTotalScore() {
            return totalScore;
        }

        public List<TiMusBean> getTiMus() {
            return tiMus;
        }

        public static class TiMusBean {

            private String analysis;
            private String answer;
            /**
             * answer and userChoice are both plain strings; any comparison between them happens in
             * callers.
             */
            private String userChoice;
            private List<ChoiceBean> choice;

            public String getAnalysis() {
                return analysis;
            }

            public String getAnswer() {
                return answer;
            }

            public String getUserChoice() {
                return userChoice;
            }

            public List<ChoiceBean> getChoice() {
                return choice;
            }

            /**
             * Has the same two fields as CeShiM's ChoiceBean but is a separate type, so the two
             * can't be swapped for each other.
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
