package com.pelritec.readbook.bean;

/**
 * Reply to a read-time upload: data is the points earned; readTask -1 means no task.
 */
public class ReadTimeBean {

    public int code;
    public String msg;
    public int data;
    public int readTask;
    public int duration;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }

    public int getReadTask() {
        return readTask;
    }

    public int getDuration() {
        return duration;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setReadTask(int readTask) {
        this.readTask = readTask;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
