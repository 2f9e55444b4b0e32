package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Hot search words: key is the hint of the search box.
 */
public class SearchHotBean {

    public int code;
    public String msg;
    public String key;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getKey() {
        return key;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public List<String> data;

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }
}
