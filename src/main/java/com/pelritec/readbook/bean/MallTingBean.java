/*
 * Groups a String key, an int type and a list of BrowseColumnBean.ValuesBean items, and orders
 * instances by the key parsed as an integer.
 */
package com.pelritec.readbook.bean;

import java.util.List;

public class MallTingBean implements Comparable<MallTingBean>{

    public String key;
    public int type;
    public List<BrowseColumnBean.ValuesBean> browseColumnBeans;

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public List<BrowseColumnBean.ValuesBean> getBrowseColumnBeans() {
        return browseColumnBeans;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBrowseColumnBeans(List<BrowseColumnBean.ValuesBean> browseColumnBeans) {
        this.browseColumnBeans = browseColumnBeans;
    }

    /**
     * Compares keys as numbers, so key "10" sorts after "9", where string order would put it
     * first. A key that is not a parseable integer, null included, makes parseInt throw
     * NumberFormatException, which fails any sort that includes it.
     */
    @Override
    public int compareTo(MallTingBean o) {
        int returnValue;
        if (Integer.parseInt(key) > Integer.parseInt(o.key)) {
            returnValue = 1;
        } else if (Integer.parseInt(key) < Integer.parseInt(o.key)) {
            returnValue = -1;
        } else {
            returnValue = 0;
        }
        return returnValue;
    }


}
