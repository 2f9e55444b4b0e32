/*
 * Models a three-level response in which a top-level code and message wrap a DataBeanX summary of
 * point counts, which in turn holds a DetailBean page of DataBean entries. Every level only stores
 * what its setters are given, and nothing is computed, checked or defaulted, so any object or list
 * field stays null until set. To reach the entry list, callers go through getData, then getDetail,
 * then getData, and must guard each step against null.
 */
package com.pelritec.readbook.bean;

import java.util.List;

public class HaiDouBean {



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

        /**
         * The counters at this level are ints, while each entry's points in DataBean is a String,
         * so summing entries needs parsing first.
         */
        public int points;
        public String exchange;
        public int today;
        /**
         * Separate from DetailBean.total; the two totals live in different objects and nothing
         * keeps them in step.
         */
        public int total;
        public DetailBean detail;

        public int getPoints() {
            return points;
        }

        public String getExchange() {
            return exchange;
        }

        public int getToday() {
            return today;
        }

        public int getTotal() {
            return total;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            /**
             * current_page and last_page are ints and can be compared directly, while per_page is
             * a String that needs parsing before any arithmetic.
             */
            public int current_page;
            public int last_page;
            public String per_page;
            public int total;
            /**
             * The list reference is stored as given, not copied, so changes made through the list
             * returned by getData show up in this object.
             */
            public List<DataBean> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public String getPer_page() {
                return per_page;
            }

            public int getTotal() {
                return total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public void setPer_page(String per_page) {
                this.per_page = per_page;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                /**
                 * Every entry field, time and points included, is stored as a String with no
                 * parsing or format check.
                 */
                public String type;
                public String time;
                public String points;
                public String description;

                public String getType() {
                    return type;
                }

                public String getTime() {
                    return time;
                }

                public String getPoints() {
                    return points;
                }

                public String getDescription() {
                    return description;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setPoints(String points) {
                    this.points = points;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }
    }
}
