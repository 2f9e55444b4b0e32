/*
 * Mutable category entry holding a name, a code, a selection flag and a list of child categories.
 */
package com.pelritec.readbook.bean;

import java.util.ArrayList;
import java.util.List;

public class BookCategoryBean {
    public String name;
    public int code;
    /**
     * UI selection state, false until setClick is called.
     */
    public boolean isClick = false;
    /**
     * Starts empty so getChileList is non-null, unless setChileList is given null.
     */
    public List<BookChildCategoryBean> chileList = new ArrayList<>() ;//子类

    public BookCategoryBean() {
    }

    /**
     * Leaves code at 0, isClick false and the child list empty.
     */
    public BookCategoryBean(String name) {
        this.name = name;
    }

    public List<BookChildCategoryBean> getChileList() {
        return chileList;
    }

    public void setChileList(List<BookChildCategoryBean> chileList) {
        this.chileList = chileList;
    }

    public boolean getClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
