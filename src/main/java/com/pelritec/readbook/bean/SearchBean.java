package com.pelritec.readbook.bean;

/**
 * One saved search keyword; the keyword itself is the row's key, so saving it again only
 * renews its time.
 */
public class SearchBean {
    public String name;
    public int tag;
    public long searchTime;

    public SearchBean(String name, int tag, long searchTime) {
        this.name = name;
        this.tag = tag;
        this.searchTime = searchTime;
    }

    public SearchBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
