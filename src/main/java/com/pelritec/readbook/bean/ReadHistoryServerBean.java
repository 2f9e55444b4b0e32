package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Reading history kept on the server.
 */
public class ReadHistoryServerBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * book_type 2 is a PDF book; shelf is "yes" when the book is on the shelf; readtime is a date-time text.
     */
    public static class DataBean {

        public int book_id;
        public String book_title;
        public String cover_img;
        public String author_name;
        public String book_content;
        public int book_type;
        public String readtime;
        public String shelf;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_title() {
            return book_title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getBook_content() {
            return book_content;
        }

        public int getBook_type() {
            return book_type;
        }

        public String getReadtime() {
            return readtime;
        }

        public String getShelf() {
            return shelf;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setBook_title(String book_title) {
            this.book_title = book_title;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public void setBook_content(String book_content) {
            this.book_content = book_content;
        }

        public void setBook_type(int book_type) {
            this.book_type = book_type;
        }

        public void setReadtime(String readtime) {
            this.readtime = readtime;
        }

        public void setShelf(String shelf) {
            this.shelf = shelf;
        }
    }
}
