/*
 * Plain leaf-category holder with a parent name and a name.
 */
package com.pelritec.readbook.bean;

public class BookChildCategoryMXiBean {

    public  String prentName ;
    public String name ;

    /**
     * Both fields are stored unchanged, and nothing is validated.
     */
    public BookChildCategoryMXiBean(String prentName, String name) {
        this.prentName = prentName;
        this.name = name;
    }

    public BookChildCategoryMXiBean() {

    }

    public String getPrentName() {
        return prentName;
    }

    public void setPrentName(String prentName) {
        this.prentName = prentName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
