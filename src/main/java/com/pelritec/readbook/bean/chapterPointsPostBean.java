package com.pelritec.readbook.bean;

/**
 * Reply to a chapter points upload: chapters left to read, points ready (-1 when finished).
 */
public class chapterPointsPostBean {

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

    /**
     * last_stage 1 means the last stage of the day.
     */
    public static class DataBean {

        public int chapters;
        public int points;
        public int last_stage;

        public int getChapters() {
            return chapters;
        }

        public int getPoints() {
            return points;
        }

        public int getLast_stage() {
            return last_stage;
        }

        public void setChapters(int chapters) {
            this.chapters = chapters;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setLast_stage(int last_stage) {
            this.last_stage = last_stage;
        }
    }
}
