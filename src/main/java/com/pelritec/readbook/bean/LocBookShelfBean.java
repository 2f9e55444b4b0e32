/*
 * Pairs a BookShelfBean with a boxed Boolean marker, both given at construction; because isNew is
 * a Boolean object, getNew can return null rather than false.
 */
package com.pelritec.readbook.bean;

public class LocBookShelfBean {
    public Boolean isNew;
    public BookShelfBean bookShelfBean;

    public LocBookShelfBean(Boolean isNew, BookShelfBean bookShelfBean) {
        this.isNew = isNew;
        this.bookShelfBean = bookShelfBean;
    }

    public BookShelfBean getBookShelfBean() {
        return bookShelfBean;
    }

    public Boolean getNew() {
        return isNew;
    }

    public void setBookShelfBean(BookShelfBean bookShelfBean) {
        this.bookShelfBean = bookShelfBean;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }
}
