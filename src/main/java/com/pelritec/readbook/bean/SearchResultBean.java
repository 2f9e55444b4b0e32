package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Search result, paged, with recommended books, paged on their own.
 */
public class SearchResultBean {

    public int code;
    public String msg;
    public DataBeanX data;
    public RecommendBean recommend;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    /**
     * current_page comes as text.
     */
    public static class DataBeanX {

        public String current_page;
        public int last_page;
        public List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            public int book_id;
            public String book_title;
            public String cover_img;
            public String serial_status;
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

    /**
     * current_page comes as text.
     */
    public static class RecommendBean {

        public String current_page;
        public int last_page;
        public List<DataBeanXX> data;

        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanXX> getData() {
            return data;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBeanXX> data) {
            this.data = data;
        }

        public static class DataBeanXX {

            public int book_id;
            public String book_title;
            public String cover_img;
            public String serial_status;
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
}
