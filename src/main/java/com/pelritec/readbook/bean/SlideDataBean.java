package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Slides of a banner.
 */
public class SlideDataBean {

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
     * type "book" (target is the book id), "camp" (target is a web address) or "ting_book".
     */
    public static class DataBean {

        public String src;
        public String type;
        public String target;
        public String bookId;
        public String name;

        public String getSrc() {
            return src;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }

        public String getBookId() {
            return bookId;
        }

        public String getName() {
            return name;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
