package com.pelritec.readbook.bean;

/**
 * Address of the partner page in data; code is text: "1" success, "2" nothing to show.
 */
public class XMBean {

    public String code;
    public String msg;
    public String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
