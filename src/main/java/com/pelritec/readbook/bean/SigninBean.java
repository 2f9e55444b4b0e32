package com.pelritec.readbook.bean;

/**
 * Reply to a sign-in: days is the sign-in streak, points the reward.
 */
public class SigninBean {

    public int code;
    public String msg;
    public int days;
    public int points;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getDays() {
        return days;
    }

    public int getPoints() {
        return points;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
