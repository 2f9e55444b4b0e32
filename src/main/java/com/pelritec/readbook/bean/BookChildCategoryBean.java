/*
 * Mutable child-category node that carries its parent's name, its own name, an image path and a
 * list of further sub-entries. The image path is stored raw and resolved through AdConfig when
 * read.
 */
package com.pelritec.readbook.bean;

import app.ads.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class BookChildCategoryBean {
    public  String parentName ;
    public String name ;
    public  String imgUrl  ;
    /**
     * Starts empty, so getChileList returns a list unless setChileList is given null.
     */
    public List<BookChildCategoryMXiBean> chileList = new ArrayList<>() ;//子类

    /**
     * Stores imgUrl unchanged; resolution happens only in getImgUrl.
     */
    public BookChildCategoryBean(String parentName, String name, String imgUrl) {
        this.parentName = parentName;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public BookChildCategoryBean() {

    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<BookChildCategoryMXiBean> getChileList() {
        return chileList;
    }

    public void setChileList(List<BookChildCategoryMXiBean> chileList) {
        this.chileList = chileList;
    }

    public String getImgUrl() {
        // A null path yields an empty string rather than null. Otherwise the stored path goes
        // through AdConfig's getImageUrl on every call.
        if (imgUrl != null) {
            return AdConfig.Companion.getInstance().getImageUrl(this.imgUrl);
        }
        return "";
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
