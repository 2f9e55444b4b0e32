package com.pelritec.readbook.bean;

/**
 * Plain reply of a backend call: code 1 is success, msg carries the server's text.
 */
public class ServerStatus {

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
