package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Cash detail: the balance and the total as text, with a page of entries.
 */
public class CashMingXiBean {

    public int code;
    public String msg;
    public String cash;
    public String total;
    public DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCash() {
        return cash;
    }

    public String getTotal() {
        return total;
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

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * total is the number of entries.
     */
    public static class DataBeanX {

        public int total;
        public List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            public String name;
            public String time;
            public String num;

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getNum() {
                return num;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
