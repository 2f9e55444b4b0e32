package com.pelritec.readbook.bean;

/**
 * Reply to a request for an SMS code.
 */
public class YanZhengMaBean {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
