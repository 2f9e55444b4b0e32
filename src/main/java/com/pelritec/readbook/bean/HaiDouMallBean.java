package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Points mall: the user's points and the tickets on offer.
 */
public class HaiDouMallBean {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public int points;
        public List<TicketsBean> tickets;

        public int getPoints() {
            return points;
        }

        public List<TicketsBean> getTickets() {
            return tickets;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setTickets(List<TicketsBean> tickets) {
            this.tickets = tickets;
        }

        /**
         * points is the price as text, e.g. "100嗨豆".
         */
        public static class TicketsBean {

            public int id;
            public String name;
            public String content;
            public String points;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getPoints() {
                return points;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setPoints(String points) {
                this.points = points;
            }
        }
    }
}
