package com.selnolin.demon;

/**
 * One row of the merged search result list: the id to open and its search type.
 */
public class SearchTempListM {

    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
