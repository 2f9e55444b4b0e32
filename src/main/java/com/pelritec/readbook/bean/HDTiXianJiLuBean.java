package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Points withdrawal records.
 */
public class HDTiXianJiLuBean {

    public int code;
    public String msg;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            public String name;
            public String status;
            public String points;
            public String time;

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getPoints() {
                return points;
            }

            public String getTime() {
                return time;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
