package com.pelritec.readbook.bean;

/**
 * One rank list entry stored in PAI_HANG_BANG_BEAN; the table has no key.
 */
public class PaiHangBangBean {
    public String categoryName;
    public String name;
    public int rank;
    public int id;

    public PaiHangBangBean(String categoryName, String name, int rank, int id) {
        this.categoryName = categoryName;
        this.name = name;
        this.rank = rank;
        this.id = id;
    }

    public PaiHangBangBean() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
