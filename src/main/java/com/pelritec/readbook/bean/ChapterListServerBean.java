package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Chapter list of a book from the server.
 */
public class ChapterListServerBean {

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

    /**
     * chapter is the chapter number, type "content" or empty for a readable chapter.
     */
    public static class DataBean {

        public int chapter;
        public String title;
        public String type;
        public int volume;

        public int getChapter() {
            return chapter;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getVolume() {
            return volume;
        }

        public void setChapter(int chapter) {
            this.chapter = chapter;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
