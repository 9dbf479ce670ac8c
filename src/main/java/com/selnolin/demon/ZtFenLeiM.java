/*
 * Holds one parsed reply whose object carries a list of themes, each with a course id, a title and
 * an int check. Every field is filled by reflection and read through getters. check is the only
 * value with a setter, so it is the one field callers can change after the data is loaded.
 */
package com.selnolin.demon;

import java.util.List;

public class ZtFenLeiM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<ThemesBean> themes;

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public static class ThemesBean {

            private String courseId;
            private String courseTitle;
            private int check;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public int getCheck() {
                return check;
            }

            /**
             * The only mutator in the file; it sets the value for this theme alone and leaves the
             * others in the list untouched.
             */
            public void setCheck(int check) {
                this.check = check;
            }
        }
    }
}
