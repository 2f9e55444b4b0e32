/*
 * Groups one page of shelf data: a status code and message, paging counters, three lists of
 * BookShelfBean and one single BookShelfBean. It only holds what callers set. Nothing here fills,
 * sorts or checks the lists, and all of them start null.
 */
package com.pelritec.readbook.bean;

import java.util.List;

public class BookShelfListBean {


    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public List<BookShelfBean> getGuessLoveBeanList() {
        return guessLoveBeanList;
    }

    public void setGuessLoveBeanList(List<BookShelfBean> guessLoveBeanList) {
        this.guessLoveBeanList = guessLoveBeanList;
    }

    public BookShelfBean getTopBookShelfBean() {
        return topBookShelfBean;
    }

    public void setTopBookShelfBean(BookShelfBean topBookShelfBean) {
        this.topBookShelfBean = topBookShelfBean;
    }

    public List<BookShelfBean> getRecommendBeanList() {
        return recommendBeanList;
    }

    public void setRecommendBeanList(List<BookShelfBean> recommendBeanList) {
        this.recommendBeanList = recommendBeanList;
    }

    public List<BookShelfBean> getShelfBeanList() {
        return shelfBeanList;
    }

    public void setShelfBeanList(List<BookShelfBean> shelfBeanList) {
        this.shelfBeanList = shelfBeanList;
    }


    public String msg;
    public int current_page;
    public int last_page;
    public int total;
    /**
     * per_page is a String here, as in the server beans, while the other three counters are ints.
     */
    public String per_page;

    /**
     * Each list can be null or empty on its own, so check each one before iterating.
     */
    public List<BookShelfBean> recommendBeanList;//推荐的

    public List<BookShelfBean> shelfBeanList;

    public List<BookShelfBean> guessLoveBeanList;//猜你喜欢

    public BookShelfBean topBookShelfBean;//置顶的


}
