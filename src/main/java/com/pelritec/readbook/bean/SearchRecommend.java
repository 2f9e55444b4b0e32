package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Recommended books of the search page, paged.
 */
public class SearchRecommend {

    public int code;
    public String msg;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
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

    public static class DataBeanX {

        public int current_page;
        public int last_page;
        public List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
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

            public int getBook_id() {
                return book_id;
            }

            public String getBook_title() {
                return book_title;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public void setBook_title(String book_title) {
                this.book_title = book_title;
            }
        }
    }
}
