/*
 * Pairs an int type with a list of strings. The list starts as an empty ArrayList, so getmList is
 * non-null unless setmList(null) is called.
 */
package com.pelritec.readbook.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryMingXiSelectBean {
   public int type;
    public List<String> mList=new ArrayList<>();

    public int getType() {
        return type;
    }

    public List<String> getmList() {
        return mList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmList(List<String> mList) {
        this.mList = mList;
    }

}
