package com.pelritec.readbook.bean;

/**
 * Reply to a withdrawal: target names what the user must do next when it fails.
 */
public class CashBean {

    public int code;
    public String msg;
    public String target;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTarget() {
        return target;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
