package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Books of one rank.
 */
public class RankBook {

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

    public static class DataBean {

        public int book_id;
        public String book_title;
        public String cover_img;
        public String serial_status;
        public String heatrate;
        public AuthorBean author;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_title() {
            return book_title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getSerial_status() {
            return serial_status;
        }

        public String getHeatrate() {
            return heatrate;
        }

        public AuthorBean getAuthor() {
            return author;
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

        public void setSerial_status(String serial_status) {
            this.serial_status = serial_status;
        }

        public void setHeatrate(String heatrate) {
            this.heatrate = heatrate;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public static class AuthorBean {

            public String author_name;

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }
        }
    }
}
