/*
 * Holds a status code, a message and an object with a list of areas, each an id and a name as
 * strings. Nothing here sorts or filters the list.
 */
package com.selnolin.demon;

import java.util.List;

public class GetShengM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public static class AreaListBean {

            private String areaId;
            private String areaName;

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }
}
