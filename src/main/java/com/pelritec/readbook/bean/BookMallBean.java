package com.pelritec.readbook.bean;

/**
 * One mall tab stored in BOOK_MALL_BEAN; the id is the row's key.
 */
public class BookMallBean {
    public int id;
    public String name;
    public int style;

    public BookMallBean(int id, String name, int style) {
        this.id = id;
        this.name = name;
        this.style = style;
    }

    public BookMallBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
