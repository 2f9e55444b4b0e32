/*
 * Holds a response with an int code, a message and two String fields, target and award, each a
 * public field with a plain getter and setter; nothing is validated or defaulted, so unset strings
 * are null.
 */
package com.pelritec.readbook.bean;

public class InviteCodeBean {



    public int code;
    public String target;
    public String award;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getTarget() {
        return target;
    }

    public String getAward() {
        return award;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
