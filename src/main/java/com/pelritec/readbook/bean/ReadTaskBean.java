package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Reading tasks of the reader: award_time is the reading time in seconds a task asks for.
 */
public class ReadTaskBean {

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

    public static class DataBean {

        public int task_id;
        public String type;
        public int award_time;
        public String points;

        public int getTask_id() {
            return task_id;
        }

        public String getType() {
            return type;
        }

        public int getAward_time() {
            return award_time;
        }

        public String getPoints() {
            return points;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAward_time(int award_time) {
            this.award_time = award_time;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
